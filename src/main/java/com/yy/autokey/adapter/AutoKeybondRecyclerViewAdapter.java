/*
 * Shows the list of paired keys from GetDevResp entries, one row per key with the vehicle name,
 * the plate in parentheses and the MAC. A click anywhere on the row goes to the first listener. A
 * click on the unbind button goes to the second listener. Both views are tagged with the row
 * position.
 */
package com.yy.autokey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.GetDevResp;

import java.util.List;

/**
 * 配对钥匙列表
 * 1车牌号 2车辆名称（别名） 3【删除】配对
 */
public class AutoKeybondRecyclerViewAdapter extends RecyclerView.Adapter<AutoKeybondRecyclerViewAdapter.RecyclerViewHolders> {
    private Context context;
    private List<GetDevResp> itemBeanList;
    View.OnClickListener onItemClickListener;
    /**
     * Handles clicks on the unbind button.
     */
    View.OnClickListener onItemViewClickListener;

    public AutoKeybondRecyclerViewAdapter(List<GetDevResp> itemBeanList, Context context, View.OnClickListener onItemClickListener, View.OnClickListener onItemViewClickListener) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.onItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dev_info2, parent, false);

        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        // Both tags and the unbind listener are set only when the row listener is non-null; the
        // unbind listener itself may be null.
        if (onItemClickListener != null) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onItemClickListener);
            holder.tv_oper_unbond.setTag(position);
            holder.tv_oper_unbond.setOnClickListener(onItemViewClickListener);
        }

        GetDevResp bean = itemBeanList.get(position);
        if (bean == null) return;

        // For example, name "Car" with plate "X1" gives "Car(X1)"; a null field is concatenated as
        // "null".
        String name = bean.getName() + "(" +  bean.getHphm() + ")";
        String mac = bean.getMac();
        holder.tv_key_name.setText(name);
        holder.tv_key_mac.setText(mac);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return this.itemBeanList.size();
    }


    /**
     * Caches the name, MAC and unbind views found in item_dev_info2.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        private TextView tv_key_name;
        private TextView tv_key_mac, tv_oper_unbond;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_key_name = itemView.findViewById(R.id.tv_label_key_name);
            tv_key_mac = itemView.findViewById(R.id.tv_label_key_mac);
            tv_oper_unbond = itemView.findViewById(R.id.iv_oper_dev_unbind);
        }

    }

}

/*
 * Lists the shares the user has created, from ShareDevInfo records. Each row shows the recipient,
 * the share type in parentheses, the MAC, the expiry and a state label, with cancel and confirm
 * buttons. Both buttons carry the row position as a tag and go to the two listeners. The cancel
 * button is visible only for the share and sharing states, and every bind sets its visibility
 * again so reused holders do not keep an old state.
 */
package com.yy.autokey.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.R;
import com.yy.autokey.domain.model.AutoKeyItemBean;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.utils.CommonUtil;

import java.util.List;

public class MyShareDevdRecyclerViewAdapter extends RecyclerView.Adapter<MyShareDevdRecyclerViewAdapter.RecyclerViewHolders> {
    private Context context;
    private List<ShareDevInfo> itemBeanList;
    View.OnClickListener onItemClickListener1; //分享取消
    View.OnClickListener onItemClickListener2; //分享确认

    public MyShareDevdRecyclerViewAdapter(List<ShareDevInfo> itemBeanList, Context context, View.OnClickListener onItemClickListener1, View.OnClickListener onItemClickListener2) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener1 = onItemClickListener1;
        this.onItemClickListener2 = onItemClickListener2;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dev_info_my_share1, parent, false);

        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        // Tags are set only for listeners that exist, but both listeners are assigned further down
        // on every bind.
        if (onItemClickListener1 != null) {
            holder.itemView.setTag(position);
             holder.tv_oper_cancel.setTag(position);
        }

        if (onItemClickListener2 != null) {
            holder.itemView.setTag(position);
            holder.tv_oper_ok.setTag(position);
        }

        ShareDevInfo bean = itemBeanList.get(position);
        String name = bean.getFriendName();

        String temp = "";
        // The type label stays empty for types other than super or normal, so the row shows "()".
        if (ShareDevRequest.share_type_super.equals(bean.getType())) {
            temp = context.getString(R.string.shareType_super);
        } else if (ShareDevRequest.share_type_normal.equals(bean.getType())) {
            temp = context.getString(R.string.str_key_share_type_normal);
        }


        //[待添加的微信好友]
        if (TextUtils.isEmpty(bean.getFriendId())) {
            // A record with an empty friend id shows the wx_friend placeholder in place of a name.
            holder.tv_name.setText(R.string.wx_friend);
        } else {
            holder.tv_name.setText(name);
        }
        holder.tv_dev_share_type.setText("(" + temp + ")");
        holder.tv_mac.setText(bean.getDeviceMac());

        // With no expiry, the row shows the share_text12 prefix plus share_date_5; otherwise it
        // shows the prefix plus the expiry formatted to the minute.
        if (TextUtils.isEmpty(bean.getExpireTime())) {
            holder.tv_time.setText(context.getString(R.string.share_text12) + context.getString(R.string.share_date_5));
        } else {
            String expireTime = CommonUtil.formatToMinute(bean.getExpireTime());
            holder.tv_time.setText(context.getString(R.string.share_text12) + expireTime);
        }

        // Assigned on every bind, so a null listener also clears any listener left on a reused
        // holder.
        holder.tv_oper_cancel.setOnClickListener(onItemClickListener1);
        holder.tv_oper_ok.setOnClickListener(onItemClickListener2);

        // The label resource comes from AutoKeyItemBean.shareStateStr for each of the three known
        // states.
        if (ShareDevInfo.shareState_share.equals(bean.getState())) {
            holder.tv_dev_state.setText(AutoKeyItemBean.shareStateStr.get(ShareDevInfo.shareState_share));
            holder.tv_oper_cancel.setVisibility(View.VISIBLE);
        } else if (ShareDevInfo.shareState_cancel.equals(bean.getState())) {
            holder.tv_dev_state.setText(AutoKeyItemBean.shareStateStr.get(ShareDevInfo.shareState_cancel));
            // INVISIBLE hides the cancel button but keeps its space, so the row layout does not
            // shift between states.
            holder.tv_oper_cancel.setVisibility(View.INVISIBLE);
        } else if (ShareDevInfo.shareState_sharing.equals(bean.getState())) {

            holder.tv_dev_state.setText(AutoKeyItemBean.shareStateStr.get(ShareDevInfo.shareState_sharing));

            holder.tv_oper_cancel.setVisibility(View.VISIBLE);
        } else {
            holder.tv_dev_state.setText("");
            holder.tv_oper_cancel.setVisibility(View.INVISIBLE);
        }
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
     * Caches the row's views; the confirm button's visibility is never changed here, so it shows
     * whatever the layout gives it.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        private ImageView im_head;
        private TextView tv_name;
        private TextView tv_mac;
        private TextView tv_time;
        private TextView tv_dev_share_type;
        private TextView tv_dev_state;

        private TextView tv_oper_cancel;
        private TextView tv_oper_ok;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            im_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_label_key_name);
            tv_mac = itemView.findViewById(R.id.tv_label_key_mac);
            tv_time = itemView.findViewById(R.id.tv_date_mac1ddd222);
            tv_dev_share_type = itemView.findViewById(R.id.tv_label_key_share_type);
            tv_dev_state = itemView.findViewById(R.id.ivMyShareDevState);

            tv_oper_cancel = itemView.findViewById(R.id.ivMyShareDevCancel);
            tv_oper_ok = itemView.findViewById(R.id.tv_name_state2111);

        }

    }

}

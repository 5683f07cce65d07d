/*
 * Shows friend-request entries from ApplyFriendInfo, one row per entry with a display name and the
 * raw state string. The display name is the friend name, plus the remark name in parentheses when
 * a remark exists. Row clicks go to one listener tagged with the row position, and the per-row
 * delete control is hidden.
 */
package com.yy.autokey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;

import java.util.List;

/***
 * 添加好友列表
 */
public class MyFriendRecyclerViewAdapter extends RecyclerView.Adapter<MyFriendRecyclerViewAdapter.RecyclerViewHolders> {
    private Context context;
    private List<ApplyFriendInfo> itemBeanList;
    View.OnClickListener onItemClickListener;

    public MyFriendRecyclerViewAdapter(List<ApplyFriendInfo> itemBeanList, Context context, View.OnClickListener onItemClickListener) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so its root layout_* attributes are not applied
        // and RecyclerView supplies default layout params.
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_friend_3, null);

        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onItemClickListener);

        }

        ApplyFriendInfo bean = itemBeanList.get(position);
        // A remark counts only when it is non-null and non-empty; for example, friend "A" with
        // remark "B" shows "A(B)", and without a remark only "A".
        String tempNickName = bean.getRemarkName();
        if (tempNickName != null && !tempNickName.isEmpty()) {
            String nickName = bean.getFriendName() + "(" + bean.getRemarkName() + ")";
            holder.tv_name.setText(nickName);

        } else {
            holder.tv_name.setText(bean.getFriendName());
        }


        // The state is shown as received, with no mapping to a string resource.
        holder.tv_state.setText(bean.getState());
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
     * Holds one row's views; iv_head is looked up but not set during binding.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_state;

        private ImageView iv_head;

        private TextView iv_del;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tvDialogTitle);
            tv_state = itemView.findViewById(R.id.tvDialogTitle2);
            iv_head = itemView.findViewById(R.id.ivFriendHead);
            iv_del = itemView.findViewById(R.id.ivOperDelFriend);
            // This list has no delete action, and no bind path shows the control, so it is hidden
            // once when the holder is created.
            iv_del.setVisibility(View.GONE);

        }

    }


}

/*
 * Fills a RecyclerView with friend requests. Each row inflates item_friend_request, shows the
 * applicant's name and creation time, and gives its approve and delete views one shared click
 * listener. Both views carry the row's position as their tag, so the listener finds the item by
 * reading the tag and tells approve from delete by which view was clicked.
 */
package com.yy.autokey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;

import java.util.List;

/**
 * The friend requests received (item_friend_request): the applicant, when, approve and delete
 * buttons tagged with the row's position.
 */
public class ApplyFriendRecyclerViewAdapter extends RecyclerView.Adapter<ApplyFriendRecyclerViewAdapter.RecyclerViewHolders> {

    /**
     * Held by reference, so the caller edits this list and then notifies the adapter to rebind the
     * rows.
     */
    private final List<ApplyFriendInfo> itemBeanList;
    private final View.OnClickListener onItemClickListener;

    public ApplyFriendRecyclerViewAdapter(List<ApplyFriendInfo> itemBeanList, Context context, View.OnClickListener onItemClickListener) {
        this.itemBeanList = itemBeanList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's layout_ attributes from the
        // XML apply and RecyclerView adds the view itself.
        return new RecyclerViewHolders(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_friend_request, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        ApplyFriendInfo bean = itemBeanList.get(position);
        holder.tv_name.setText(bean.getFriendName());
        holder.tv_time.setText(bean.getCreateTime());
        // The tag is the position at this bind; after rows are inserted or removed, the rows must
        // be rebound for the tags to match itemBeanList again.
        holder.tv_approve.setTag(position);
        holder.tv_approve.setOnClickListener(onItemClickListener);
        holder.tv_del.setTag(position);
        holder.tv_del.setOnClickListener(onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return itemBeanList.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_time;
        private final TextView tv_approve;
        private final TextView tv_del;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tvDialogTitle);
            tv_time = itemView.findViewById(R.id.tvDialogTitle2);
            tv_approve = itemView.findViewById(R.id.iv_friend_request_approve);
            tv_del = itemView.findViewById(R.id.iv_friend_request_del);
        }
    }
}

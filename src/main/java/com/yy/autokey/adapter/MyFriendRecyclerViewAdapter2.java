/*
 * Lists the user's friends, with action views revealed by a sideways swipe. Each row shows the
 * friend name, with the remark in parentheses when one is set, and its remark and delete views
 * carry the row position as a tag and share one click listener. On attach the adapter registers an
 * ItemSlideHelper with itself as the callback. The helper then asks it through getHorizontalRange,
 * getChildViewHolder and findTargetView how far a row may slide and which row is under a touch.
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
import com.yy.autokey.view.ItemSlideHelper;

import java.util.List;

/**
 * The user's friends (item_friend_2), name with remark; swiping a row left shows its remark and
 * delete buttons, tagged with the row's position.
 */
public class MyFriendRecyclerViewAdapter2 extends RecyclerView.Adapter<MyFriendRecyclerViewAdapter2.RecyclerViewHolders>
        implements ItemSlideHelper.Callback {

    /**
     * Set in onAttachedToRecyclerView; the three callback methods dereference it, so they rely on
     * the adapter being attached first.
     */
    private RecyclerView mRecyclerView;
    private final List<ApplyFriendInfo> itemBeanList;
    private final View.OnClickListener onItemClickListener;

    public MyFriendRecyclerViewAdapter2(List<ApplyFriendInfo> itemBeanList, Context context, View.OnClickListener onItemClickListener) {
        this.itemBeanList = itemBeanList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolders(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_friend_2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        ApplyFriendInfo bean = itemBeanList.get(position);
        String remark = bean.getRemarkName();
        // Example: name N with remark R shows "N(R)", while a null or empty remark shows only "N".
        holder.tv_name.setText(remark == null || remark.isEmpty() ? bean.getFriendName()
                : bean.getFriendName() + "(" + remark + ")");
        // Resets any sideways scroll on a recycled row, so a row that was left open comes back
        // closed for its new item.
        holder.itemView.scrollTo(0, 0);
        holder.tv_oper_remark.setTag(position);
        holder.tv_oper_remark.setOnClickListener(onItemClickListener);
        holder.tv_delete.setTag(position);
        holder.tv_delete.setOnClickListener(onItemClickListener);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(mRecyclerView.getContext(), this));
    }

    @Override
    public int getItemCount() {
        return itemBeanList.size();
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        ViewGroup row = (ViewGroup) holder.itemView;
        // Takes the row root as a ViewGroup whose children at index 1 and 2 are the action views,
        // and adds their layout widths: 80 px + 80 px gives a range of 160 px. The widths must be
        // fixed sizes, because MATCH_PARENT (-1) or WRAP_CONTENT (-2) would be summed as
        // negatives.
        return row.getChildAt(1).getLayoutParams().width + row.getChildAt(2).getLayoutParams().width;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        // Returns the top-most row under the point, or null when the point lies between or beyond
        // rows.
        return mRecyclerView.findChildViewUnder(x, y);
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_oper_remark;
        private final TextView tv_delete;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tvDialogTitle);
            tv_oper_remark = itemView.findViewById(R.id.tv_oper_remark);
            tv_delete = itemView.findViewById(R.id.tv_msg_remind_delete);
        }
    }
}

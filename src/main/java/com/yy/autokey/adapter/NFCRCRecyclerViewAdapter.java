/*
 * Lists NFC remote entries from GetnfcRcResp, labelling each row with the alias prefix and number,
 * and the alias on a second line when one exists. The adapter also acts as the
 * ItemSlideHelper.Callback for swipe-left actions. onAttachedToRecyclerView stores the
 * RecyclerView and registers the helper. The callback methods use that stored view, so they work
 * only after attachment. The delete and remark views revealed by the swipe carry the row position
 * as a tag and share one click listener.
 */
package com.yy.autokey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.GetnfcRcResp;
import com.yy.autokey.view.ItemSlideHelper;

import java.util.List;

/**
 * NFC远程设置
 */
public class NFCRCRecyclerViewAdapter extends RecyclerView.Adapter<NFCRCRecyclerViewAdapter.RecyclerViewHolders> implements ItemSlideHelper.Callback{
    /**
     * Set in onAttachedToRecyclerView; it is null until the adapter is attached.
     */
    private RecyclerView mRecyclerView;
    private Context context;
    private List<GetnfcRcResp> itemBeanList;
    private View.OnClickListener onItemClickListener;

    public NFCRCRecyclerViewAdapter(List<GetnfcRcResp> itemBeanList, Context context, View.OnClickListener onItemClickListener) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nfc_rc, null);

        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        if (onItemClickListener != null) {
            // iv_del gets a position tag but no listener; only the slide-revealed delete view and
            // the remark view are clickable.
            holder.itemView.setTag(position);

            // 删除
            holder.iv_del.setTag(position);
            holder.iv_del_left_slide.setTag(position);
            holder.iv_del_left_slide.setOnClickListener(onItemClickListener);

            holder.tv_oper_remark.setTag(position);
            holder.tv_oper_remark.setOnClickListener(onItemClickListener);
        }

        GetnfcRcResp bean = itemBeanList.get(position);

        String name;
        String tempName1 = bean.getAlias();
        if (tempName1 != null && !(tempName1.isEmpty())) {
            // For example, prefix "P", number 3 and alias "A" give "P3" on one line and "A" below
            // it; with no alias the text is just "P3".
            name = bean.getAliasNamePre() + bean.getNo() + "\n" + tempName1;
        } else {
            name = bean.getAliasNamePre()  + bean.getNo();
        }

        holder.tv_name.setText(name);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The view is stored before the helper is created because the helper calls back into
        // findTargetView and getChildViewHolder.
        mRecyclerView = recyclerView;
        // A new helper is added on each attach, and the callback is this adapter.
        mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(mRecyclerView.getContext(), this));
    }

    @Override
    public int getItemCount() {
        return this.itemBeanList.size();
    }

    /**
     * 左滑删除：可滑动宽度为第二、三个子视图宽度之和
     */
    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // Only LinearLayout rows can slide; any other row returns 0. The children at index 1 and 2
        // need explicit pixel widths, because MATCH_PARENT (-1) or WRAP_CONTENT (-2) would be
        // summed as negative numbers.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            return viewGroup.getChildAt(1).getLayoutParams().width + viewGroup.getChildAt(2).getLayoutParams().width;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        // Returns null when no row lies under the touch point.
        return mRecyclerView.findChildViewUnder(x, y);
    }


    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        private TextView tv_name;

        private ImageView iv_head;
        private LinearLayout llLeftOperLayout;
        private TextView iv_del;

        private TextView iv_del_left_slide;

        private TextView tv_oper_remark;
        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tvDialogTitle);
            iv_head = itemView.findViewById(R.id.ivFriendHead);
            iv_del = itemView.findViewById(R.id.ivOperDelFriend);
            llLeftOperLayout = itemView.findViewById(R.id.llLeftLayout);
            iv_del_left_slide = itemView.findViewById(R.id.tv_msg_remind_delete);

            tv_oper_remark = itemView.findViewById(R.id.tv_oper_remark);
        }

        /**
         * Removes the entry from the caller's list and notifies the adapter. The range change
         * makes later rows rebind and refresh their position tags. For example, in a list of 5,
         * removing position 1 leaves 4 items and rebinds positions 1 to 3.
         */
        public void removeData(int position){
            if (itemBeanList != null) {
                itemBeanList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, itemBeanList.size() - position);
            }
        }

    }

}

/*
 * Binds a caller-supplied list of ShareDevInfo records to rows of the item_dev_info_share layout.
 * Each row shows the friend name with a share-type label, the device MAC, an expiry time and a
 * state text. The state text is first looked up in AutoKeyItemBean.shareStateStr, then overridden
 * by share type and state. A normal-type row in the "share" state becomes a delete button when a
 * button listener exists. Clickable views carry their adapter position as a tag so the listeners
 * can find the record, and the list is held by reference, so the caller must notify the adapter
 * after changing it.
 */
package com.yy.autokey.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.R;
import com.yy.autokey.domain.model.AutoKeyItemBean;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.utils.CommonUtil;

import java.util.List;

/**
 * 我分享的资源
 * 钥匙列表
 */
public class AutoKeyShareRecyclerViewAdapter extends RecyclerView.Adapter<AutoKeyShareRecyclerViewAdapter.RecyclerViewHolders> {

    private Context context;
    private List<ShareDevInfo> itemBeanList;
    /**
     * Receives every row click; the clicked view's tag is the row position.
     */
    View.OnClickListener onItemClickListener;
    View.OnClickListener onItemBtnClickListener;//分享状态切换

    public AutoKeyShareRecyclerViewAdapter(List<ShareDevInfo> itemBeanList, Context context, View.OnClickListener onItemClickListener, View.OnClickListener onItemBtnClickListener) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dev_info_share, parent, false);

        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        // The position tag is set on every bind because holders are reused for different rows.
        if (onItemClickListener != null) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onItemClickListener);
        }

        ShareDevInfo bean = itemBeanList.get(position);
        if (bean == null) return;
        // A recycled holder may still carry another row's delete action.
        holder.tvDevShareState.setTag(null);
        holder.tvDevShareState.setOnClickListener(null);

        // A state with no map entry yields a null resId, which is shown as an empty string.
        Integer resId = AutoKeyItemBean.shareStateStr.get(bean.getState());
        String tempStr = "";
        if (resId == null) {
            holder.tvDevShareState.setText(tempStr);
        } else {
            holder.tvDevShareState.setText(resId);
        }

        //超级管理员共享
        if (ShareDevRequest.share_type_super.equals(bean.getType())) {
            tempStr = context.getString(R.string.shareType_super);
            switch (bean.getState()) {
                case "share":
                    holder.tvDevShareState.setText(R.string.str_dev_share_state_share);
                    break;
                case "cancel":
                    holder.tvDevShareState.setText(R.string.str_dev_share_state_cancel);
                    break;
                case "sharing":
                    holder.tvDevShareState.setText(R.string.str_dev_share_state_sharing);
                    break;
            }

        } else if (ShareDevRequest.share_type_normal.equals(bean.getType())) {
            // For normal shares, "share" becomes a delete action only when a button listener was
            // given; otherwise the text from the map lookup stays.
            tempStr = context.getString(R.string.str_key_share_type_normal);
            switch (bean.getState()) {
                case "share":
                    if (onItemBtnClickListener != null) {
                        // The click is wired only when the state also equals
                        // ShareDevInfo.shareState_share; the view is tagged with the position so
                        // the listener can find the record.
                        if (bean.getState().equals(ShareDevInfo.shareState_share)) {
                            holder.tvDevShareState.setText(R.string.str_label_del);
                            holder.tvDevShareState.setTag(position);
                            holder.tvDevShareState.setOnClickListener(onItemBtnClickListener);
                        }
                    }
                    break;
                case "cancel":
                    holder.tvDevShareState.setText(R.string.str_dev_share_state_cancel);
                    break;
                case "sharing":
                    holder.tvDevShareState.setText(R.string.str_dev_share_state_sharing);
                    break;
            }
        }

        // tempStr is still empty when the type matches neither constant, so a friend "A" then
        // shows as "A()"; a normal share shows as "A(<normal label>)".
        String name = bean.getFriendName() + "(" + tempStr + ")";
        String mac = bean.getDeviceMac();
        holder.tv_key_name.setText(name);
        holder.tv_key_mac.setText(mac);

        // An empty formatted expiry shows the share_date_5 text instead of a time.
        String str = CommonUtil.formatToMinute(bean.getExpireTime());
        if (TextUtils.isEmpty(str)) {
            holder.tv_date_time.setText(context.getString(R.string.share_date_5));
        } else {
            holder.tv_date_time.setText(str);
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
     * Caches the row's views once per holder; the state text lives in the view with id
     * iv_friend_request_del, which also serves as the delete button.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        private TextView tv_key_name;
        private TextView tv_key_mac, tvDevShareState;
        private TextView tv_date_time;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_key_name = itemView.findViewById(R.id.tv_label_key_name);
            tv_key_mac = itemView.findViewById(R.id.tv_label_key_mac);
            tvDevShareState = itemView.findViewById(R.id.iv_friend_request_del);

            tv_date_time = itemView.findViewById(R.id.tv_device_date_time);
        }

    }

}

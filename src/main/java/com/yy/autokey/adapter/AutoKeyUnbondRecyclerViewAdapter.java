/*
 * Lists unpaired keys from AutoKeyItemBean entries, showing a name and MAC address per row. When
 * the entry has a live BluetoothDevice, its name and address replace the stored values and are
 * written back into the bean, so later reads of the list see the device's values. Row clicks go to
 * one listener, with the row position in the view tag.
 */
package com.yy.autokey.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.R;
import com.yy.autokey.domain.model.AutoKeyItemBean;

import java.util.List;

/**
 * 未配对钥匙列表
 */
public class AutoKeyUnbondRecyclerViewAdapter extends RecyclerView.Adapter<AutoKeyUnbondRecyclerViewAdapter.RecyclerViewHolders> {
    private Context context;
    private List<AutoKeyItemBean> itemBeanList;
    /**
     * Gets every row click; it reads the view tag to learn the row position.
     */
    View.OnClickListener onItemClickListener;

    public AutoKeyUnbondRecyclerViewAdapter(List<AutoKeyItemBean> itemBeanList, Context context, View.OnClickListener onItemClickListener) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dev_info_unbind, parent, false);

        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onItemClickListener);
        }

        AutoKeyItemBean bean = itemBeanList.get(position);
        if (bean == null) return;
        // Entries without a BLE device return before any text is set.
        if (bean.getBluetoothLeDevice() == null) return;

        // The stored name and MAC are kept as fallbacks when no BluetoothDevice is present.
        BluetoothDevice bluetoothDevice = bean.getBluetoothLeDevice().getDevice();
        String name = bean.getAutoKeyName();
        String mac = bean.getAutoKeyMac();
        if (bluetoothDevice != null) {
            // getName() can throw, for example a SecurityException when Bluetooth permission is
            // missing; the stored name is then kept.
            try {
                name = bluetoothDevice.getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mac = bluetoothDevice.getAddress();
            // Writing the values back updates the caller's list in place during binding.
            bean.setAutoKeyMac(mac);
            bean.setAutoKeyName(name);
        }

        holder.tv_key_info.setText(name);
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
     * Holds the name and MAC text views of one row.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        private TextView tv_key_info, tv_key_mac;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_key_info = itemView.findViewById(R.id.tv_label_key_name);
            tv_key_mac = itemView.findViewById(R.id.tv_label_key_mac);
        }

    }

}

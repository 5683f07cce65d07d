/*
 * Logs every Bluetooth adapter state-change broadcast it receives and ignores any other action.
 */
package com.yy.autokey.bletest;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vise.log.ViseLog;

/**
 * Logs the Bluetooth adapter's state changes (registered by SplashActivity).
 */
public class bleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            // ERROR is the default when the extra is absent; the state is logged as its raw int.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            ViseLog.i("bluetooth state " + state);
        }
    }
}

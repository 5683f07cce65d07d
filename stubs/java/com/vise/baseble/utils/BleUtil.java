// Stand-in for the vise BLE library (not served by any registry): whether location is on, which
// Android needs for BLE scans.
package com.vise.baseble.utils;

import android.content.Context;
import android.location.LocationManager;

public class BleUtil {
    public static boolean isLocationEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}

/*
 * Checks by package name whether a map app is installed, and starts it with an ACTION_VIEW intent
 * whose URI carries the route. AMap and Baidu Maps get a route plan from an optional start to a
 * destination; Google Maps gets a navigation target. open pins the intent to that package, so
 * callers should check the matching install method first; with no such app, startActivity throws
 * ActivityNotFoundException.
 */
package com.yy.autokey.map.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Hands a destination to an installed navigation app: AMap, Baidu Maps or Google Maps.
 */
public class MapNaviUtils {

    static final String PN_GAODE_MAP = "com.autonavi.minimap";
    static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    static final String PN_GOOGLE_MAP = "com.google.android.apps.maps";

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is turned into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isGdMapInstalled(Context context) {
        return isInstalled(context, PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstalled(context, PN_BAIDU_MAP);
    }

    public static boolean isGoogleMapInstalled(Context context) {
        return isInstalled(context, PN_GOOGLE_MAP);
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // The flag lets a Context that is not an Activity, such as the application context, start
        // the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A route in AMap from the start (0,0: where the phone is) to the destination. */
    public static void openGaoDeNavi(Context context, double sLat, double sLon, String sName,
                                     double dLat, double dLon, String dName) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(context.getPackageName());
        // The start is added only when both coordinates are nonzero; with either one at 0, the
        // start is left out of the URI.
        if (sLat != 0 && sLon != 0) {
            uri.append("&slat=").append(sLat).append("&slon=").append(sLon).append("&sname=").append(Uri.encode(sName));
        }
        // Names go through Uri.encode, so "North Gate" becomes North%20Gate; coordinates are
        // appended as Java prints doubles, e.g. 31.23.
        uri.append("&dlat=").append(dLat).append("&dlon=").append(dLon).append("&dname=").append(Uri.encode(dName))
                .append("&dev=0&t=0");
        open(context, PN_GAODE_MAP, uri.toString());
    }

    /** A route in Baidu Maps from the start (0,0: where the phone is) to the destination. */
    public static void openBaiDuNavi(Context context, double sLat, double sLon, String sName,
                                     double dLat, double dLon, String dName) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=gcj02");
        if (sLat != 0 && sLon != 0) {
            uri.append("&origin=name:").append(Uri.encode(sName)).append("|latlng:").append(sLat).append(",").append(sLon);
        }
        uri.append("&destination=name:").append(Uri.encode(dName)).append("|latlng:").append(dLat).append(",").append(dLon)
                .append("&src=").append(context.getPackageName());
        open(context, PN_BAIDU_MAP, uri.toString());
    }

    public static void startNaviGoogle(Context context, double lat, double lon) {
        // For lat 31.23 and lon 121.47 the URI is google.navigation:q=31.23,121.47.
        open(context, PN_GOOGLE_MAP, "google.navigation:q=" + lat + "," + lon);
    }
}

/*
 * Holds app-wide constants: preference keys, a broadcast action, notification channel strings,
 * values for an "other" brand or type, an OTA start type, log retention days and skin settings.
 */
package com.yy.autokey.utils;

/**
 * Every field is public static but not final, so any code can reassign a value at runtime and
 * every later reader sees the new one.
 */
public class ConstantConfig {

    public static String tag_current_autoInfo = "autoInfo_current";

    public static String tag_APP_UUID = "APP_UUID";

    /**
     * Action string used to tag the broadcast about device unlock.
     */
    public static String action_broadcast_notify_dev_unlock = "action_notify_unlock";

    /**
     * Name and id strings for the notification channel used for unlock state.
     */
    public static String Notification_channel_name_unlock = "auto_state_notify";

    public static String Notification_channel_id_unlock = "LIDU_auto_N_0126";

    /**
     * Paired by name with the "other" label below; both are kept as strings.
     */
    public static String tag_auto_brand_type_other_id = "9999";

    public static String tag_auto_type_other_str = "其它";

    public static String WX_PAY_APP_ID = "WX_PAY_APP_ID_PLACEHOLDER";

    /*配置界面启动标签*/
    public static String tag_configFragment_start_type = "config_start_type";

    /*分享设备标签*/
    public static String tag_shared_dev_list = "shareDevList";

    /*绑定设备标签*/
    public static String tag_binded_dev_list = "bindDevList";

    /*NFC 别名*/
    public static String tag_NFC_ALIAS_List = "nfc_alias";

    /*蓝牙遥控器 别名*/
    public static String tag_RC_ALIAS_List = "rc_alias";

    /*当前连接的设备 mac*/
    public static String tag_connected_dev_mac = "c_dev_mac";

    /*当前连接的设备 ver*/
    public static String tag_dev_ver = "dev_ver";

    /*自动连接设备 mac*/
    public static String tag_auto_connect_dev_mac_list = "auto_connect_mac_s";

    /*配置界面启动 OTA类型标签*/
    public static String tag_configFragment_OTA_TYPE = "config_ota_type";

    /*设备信息标签*/
    public static String tag_devInfo = "devInfo";

    /*配置界面启动 更新固件类型*/
    public static int tag_configFragment_start_type_home_update = 1;

    /*默认日志文件保存天数*/
    public static int LogMaxKeepDays = 4;

    /**
     * Preference key for the chosen skin, and the directory name that skin files are downloaded
     * into.
     */
    public static String tag_current_skin = "current_skin";
    public static String tag_skin_file_download_dir = "skinFiles";
}

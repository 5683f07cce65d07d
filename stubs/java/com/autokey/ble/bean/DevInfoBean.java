// Stand-in for the key's BLE library (com.autokey.ble, not served by any registry): the state a
// key reports (car-wash mode, proximity sensing, battery, firmware version).
package com.autokey.ble.bean;

public class DevInfoBean {
    public static final byte dev_auto_wash_mode_open = 1;
    public static final byte dev_auto_wash_mode_close = 0;
    /** Car-wash time when none is chosen, in half hours (one hour). */
    public static final byte dev_auto_wash_time_default = 2;
    public static final int dev_auto_sense_type_close = 0;
    public static final int dev_auto_sense_type_near = 1;
    public static final int dev_auto_sense_type_middle = 2;
    public static final int dev_auto_sense_type_far = 3;

    private byte data_str_wash_mode;
    private byte data_str_wash_time;
    private byte data_str_auto_sense;
    private boolean lowPower;
    private DevVersionBean devVersionBean;

    public DevInfoBean() {
    }

    public DevInfoBean(byte washMode, byte washTime, byte autoSense, boolean lowPower, DevVersionBean version) {
        data_str_wash_mode = washMode;
        data_str_wash_time = washTime;
        data_str_auto_sense = autoSense;
        this.lowPower = lowPower;
        devVersionBean = version;
    }

    public byte getData_str_wash_mode() {
        return data_str_wash_mode;
    }

    public void setData_str_wash_mode(byte washMode) {
        data_str_wash_mode = washMode;
    }

    public byte getData_str_auto_sense() {
        return data_str_auto_sense;
    }

    public boolean isLowPower() {
        return lowPower;
    }

    public boolean isWashModeOpen() {
        return data_str_wash_mode == dev_auto_wash_mode_open;
    }

    public DevVersionBean getDevVersionBean() {
        return devVersionBean;
    }

    public void setDevVersionBean(DevVersionBean devVersionBean) {
        this.devVersionBean = devVersionBean;
    }
}

// Stand-in for the key's BLE library (com.autokey.ble, not served by any registry): the car model
// command written to a key when it is bound.
package com.autokey.ble.bean;

public class DevConfigBean {
    public String model;
}

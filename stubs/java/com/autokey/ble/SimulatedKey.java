// Stand-in for the car key itself (a device, not rebuilt): the keys that the BLE stand-in
// answers for, read from keys.json beside it, with the state that commands change.
package com.autokey.ble;

import com.autokey.ble.bean.DevInfoBean;
import com.autokey.ble.bean.DevVersionBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SimulatedKey {
    public String name;
    public String mac;
    public int version;
    public String versionName;
    public byte autoSense;
    public boolean lowPower;
    public byte washMode = DevInfoBean.dev_auto_wash_mode_close;
    public byte washTime;
    public String model;
    /** Every command code executed, in order. */
    public final transient List<Integer> operations = new ArrayList<>();
    /** Every unbind written: "all", or the user id of an unbind of one user. */
    public final transient List<String> unbinds = new ArrayList<>();

    private static Map<String, SimulatedKey> keys;

    /** The simulated keys by MAC, as keys.json lists them. */
    public static synchronized Map<String, SimulatedKey> all() {
        if (keys == null) {
            keys = new LinkedHashMap<>();
            try (Reader reader = new InputStreamReader(
                    SimulatedKey.class.getResourceAsStream("keys.json"), StandardCharsets.UTF_8)) {
                List<SimulatedKey> list = new Gson().fromJson(reader, new TypeToken<List<SimulatedKey>>() { }.getType());
                for (SimulatedKey key : list) {
                    keys.put(key.mac, key);
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return keys;
    }

    /** Puts the keys back as keys.json lists them. */
    public static synchronized void reset() {
        keys = null;
    }

    DevInfoBean info() {
        DevVersionBean ver = new DevVersionBean();
        ver.data_str_app_ver = version;
        ver.devVerStr2 = versionName;
        return new DevInfoBean(washMode, washTime, autoSense, lowPower, ver);
    }
}

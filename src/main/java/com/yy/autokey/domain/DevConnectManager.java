package com.yy.autokey.domain;

import java.util.HashSet;

/**
 * The keys that may be reconnected in the background, kept in memory and filled from the set that
 * LocalDevInfoManager stores.
 */
public class DevConnectManager {

    private static final HashSet<String> canReconnectDevs = new HashSet<>();

    public static void initCanReconnectDev() {
        canReconnectDevs.clear();
        canReconnectDevs.addAll(LocalDevInfoManager.getConfigCanReconnectDevs());
    }

    public static void addCanReconnectDevsInCache(String mac) {
        canReconnectDevs.add(mac);
    }

    public static void removeCanReconnectDevsInCache(String mac) {
        canReconnectDevs.remove(mac);
    }
}

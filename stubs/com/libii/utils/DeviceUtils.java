/*
 * Stand-in for the maker's game framework: the device id, made once for this install and kept in
 * the app's preferences.
 */
package com.libii.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import wj.utils.BaseApplication;

public class DeviceUtils {

    public static String getDeviceIdV2() {
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = prefs.getString("id_v2", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id_v2", id).apply();
        }
        return id;
    }
}

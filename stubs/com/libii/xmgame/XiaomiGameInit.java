/*
 * Stand-in for the Xiaomi game SDK, which can't be had here: logs what it is given.
 */
package com.libii.xmgame;

import android.app.Application;
import android.util.Log;

public class XiaomiGameInit {

    public static void init(Application application, String appId, String appKey) {
        Log.i("XiaomiGameInit", "init " + application.getPackageName() + " app id " + appId + " app key " + appKey);
    }

    public static void onTerminate(Application application) {
        Log.i("XiaomiGameInit", "terminate " + application.getPackageName());
    }
}

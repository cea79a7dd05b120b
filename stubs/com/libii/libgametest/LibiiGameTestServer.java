/*
 * Stand-in for the maker's QA test tool, an app that testers install beside the game. It is not on
 * this machine: only a test's own call to setInstalled makes it be there and sets its switches.
 */
package com.libii.libgametest;

import android.content.Context;

public class LibiiGameTestServer {
    private static boolean sInstalled, sConnected, sAdIdsDialog, sAdmobTestId, sHuaweiIapTest;
    private static String sHuaweiIapTestAmount;

    public static void setInstalled(boolean installed, boolean adIdsDialog, boolean admobTestId, boolean huaweiIapTest, String huaweiIapTestAmount) {
        sInstalled = installed;
        sConnected = false;
        sAdIdsDialog = adIdsDialog;
        sAdmobTestId = admobTestId;
        sHuaweiIapTest = huaweiIapTest;
        sHuaweiIapTestAmount = huaweiIapTestAmount;
    }

    public static boolean isConnected() {
        return sConnected;
    }

    public static void connect(Context context, ServiceConnectionListener listener) {
        sConnected = sInstalled;
        if (sConnected) {
            listener.onConnected();
        } else {
            listener.onConnectFailed();
        }
    }

    public static void disConnect(Context context) {
        sConnected = false;
    }

    public static boolean enableAdIdsDialog() {
        return sConnected && sAdIdsDialog;
    }

    public static boolean enableAdmobTestId() {
        return sConnected && sAdmobTestId;
    }

    public static boolean enableHuaweiIapTest() {
        return sConnected && sHuaweiIapTest;
    }

    public static String getHuaweiIAPTestAmount() {
        return sConnected ? sHuaweiIapTestAmount : null;
    }
}

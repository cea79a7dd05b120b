/*
 * Stand-in for the maker's game framework: counts interstitial requests and keeps the time of the
 * last interstitial shown, in the app's preferences.
 */
package wj.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ExposureCounter {

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("exposure_counter", Context.MODE_PRIVATE);
    }

    public static void plus() {
        prefs().edit().putInt("count", getShowCount() + 1).apply();
    }

    public static int getShowCount() {
        return prefs().getInt("count", 0);
    }

    public static long getLastShowTime() {
        return prefs().getLong("last_show", 0);
    }

    static void recordShow() {
        prefs().edit().putLong("last_show", System.currentTimeMillis()).apply();
    }
}

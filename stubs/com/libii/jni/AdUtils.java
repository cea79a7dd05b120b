/*
 * Stand-in for the maker's game framework: the game's ad entry, which asks each registered handler.
 */
package com.libii.jni;

import java.util.ArrayList;
import java.util.List;

public class AdUtils {
    private static final List<JNIAdHandler> sListeners = new ArrayList<>();

    public static void addAdJniListener(JNIAdHandler listener) {
        sListeners.add(listener);
    }

    /** The game asks for an interstitial at a level. */
    public static void showChartboost(ChartboostLevel level) {
        for (JNIAdHandler listener : sListeners) {
            listener.showChartboost(level);
        }
    }
}

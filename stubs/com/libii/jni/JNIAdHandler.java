/*
 * Stand-in for the maker's game framework: a handler of the game's ad requests.
 */
package com.libii.jni;

public interface JNIAdHandler {
    void showChartboost(ChartboostLevel level);
}

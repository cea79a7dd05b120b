/*
 * Stand-in for the maker's game framework: the screen.
 */
package com.libii.utils;

import android.graphics.Point;
import android.util.DisplayMetrics;

import wj.utils.BaseApplication;

public class ScreenUtils {

    /** The screen's size in pixels. */
    public static Point getScreenMetrics() {
        DisplayMetrics metrics = BaseApplication.getContext().getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}

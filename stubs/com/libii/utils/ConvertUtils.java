/*
 * Stand-in for the maker's game framework: unit conversion.
 */
package com.libii.utils;

import wj.utils.BaseApplication;

public class ConvertUtils {

    public static int dip2px(float dp) {
        return (int) (dp * BaseApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}

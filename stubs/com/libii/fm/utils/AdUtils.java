/*
 * Stand-in for the maker's game framework: view helpers for ads.
 */
package com.libii.fm.utils;

import android.app.Activity;
import android.view.ViewGroup;

public class AdUtils {

    /** The activity's content root. */
    public static ViewGroup getActivityRootViewGroup(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}

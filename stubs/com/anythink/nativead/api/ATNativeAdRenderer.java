/*
 * Stand-in for the TopOn (AnyThink) SDK: the app's renderer of a native ad, which creates the ad's
 * view and binds the ad to it.
 */
package com.anythink.nativead.api;

import android.view.View;

public interface ATNativeAdRenderer {
    View createView();

    void renderAdView(View view, NativeAd ad);
}

/*
 * Stand-in for the TopOn (AnyThink) SDK: a splash ad. It loads on construction; a fill shows a
 * placeholder in the container, ticks each second and dismisses after SHOW_MILLIS.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATSplashAd {
    public static final long SHOW_MILLIS = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ATSplashAdListener mListener;
    private final ATAdInfo mInfo;
    private boolean mDestroyed;

    public ATSplashAd(Activity activity, ViewGroup container, String placementId, ATSplashAdListener listener) {
        mListener = listener;
        mInfo = new ATAdInfo(placementId);
        ATSDK.load(placementId, () -> {
            if (mDestroyed) {
                return;
            }
            listener.onAdLoaded();
            container.addView(ATSDK.placeholder(activity, "Splash ad", Color.rgb(0xe6, 0x51, 0x00), () -> listener.onAdClick(mInfo), null));
            listener.onAdShow(mInfo);
            tick(SHOW_MILLIS);
        }, error -> {
            if (!mDestroyed) {
                listener.onNoAdError(error);
            }
        });
    }

    private void tick(long left) {
        if (left <= 0) {
            mListener.onAdDismiss(mInfo);
            return;
        }
        mListener.onAdTick(left);
        mHandler.postDelayed(() -> tick(left - 1000), 1000);
    }

    public void onDestory() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}

/*
 * Stand-in for the TopOn (AnyThink) SDK: an interstitial, ready from a fill until shown, shown as
 * a full-screen placeholder.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATInterstitial {
    private final String mPlacementId;
    private ATInterstitialListener mListener;
    private boolean mReady;

    public ATInterstitial(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        ATSDK.load(mPlacementId, () -> {
            mReady = true;
            mListener.onInterstitialAdLoaded();
        }, mListener::onInterstitialAdLoadFail);
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show(Activity activity) {
        if (!mReady) {
            return;
        }
        mReady = false;
        ATAdInfo info = new ATAdInfo(mPlacementId);
        ATSDK.showFullScreen(activity, "Interstitial ad", Color.rgb(0x15, 0x65, 0xc0),
                () -> mListener.onInterstitialAdClicked(info), () -> mListener.onInterstitialAdClose(info));
        // Unlike the TopOn SDK, which calls onInterstitialAdVideoStart and
        // onInterstitialAdVideoEnd for video interstitials, this stub sends no video events.
        mListener.onInterstitialAdShow(info);
    }
}

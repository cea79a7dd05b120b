/*
 * Stand-in for the TopOn (AnyThink) SDK: native ad requests. A fill makes a placeholder ad that
 * getNativeAd hands out once.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATSDK;

import java.util.Map;

public class ATNative {
    private final String mPlacementId;
    private final ATNativeNetworkListener mListener;
    private NativeAd mLoaded;
    private int mServed;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        // This stub only logs the extras; the TopOn SDK passes them to the ad networks with its
        // requests.
        Log.d("ATNative", "local extra " + localExtra);
    }

    public void makeAdRequest() {
        ATSDK.load(mPlacementId, () -> {
            mServed++;
            mLoaded = new NativeAd(mPlacementId, "Native ad " + mServed, "Ad " + mServed + " of placement " + mPlacementId, "Open");
            mListener.onNativeAdLoaded();
        }, mListener::onNativeAdLoadFail);
    }

    public NativeAd getNativeAd() {
        NativeAd ad = mLoaded;
        mLoaded = null;
        return ad;
    }
}

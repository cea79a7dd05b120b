/*
 * Stand-in for the TopOn (AnyThink) SDK: a rewarded video, ready from a fill until shown, shown as
 * a full-screen placeholder; closing it rewards the player.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATRewardVideoAd {
    private final String mPlacementId;
    private ATRewardVideoListener mListener;
    private boolean mReady;

    public ATRewardVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        ATSDK.load(mPlacementId, () -> {
            mReady = true;
            mListener.onRewardedVideoAdLoaded();
        }, mListener::onRewardedVideoAdFailed);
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
        ATSDK.showFullScreen(activity, "Rewarded video", Color.rgb(0x6a, 0x1b, 0x9a),
                () -> mListener.onRewardedVideoAdPlayClicked(info), () -> {
                    // Rewards on every close, with no play-end event, unlike the TopOn SDK, which
                    // rewards only when the video meets its reward condition.
                    mListener.onReward(info);
                    mListener.onRewardedVideoAdClosed(info);
                });
        mListener.onRewardedVideoAdPlayStart(info);
    }
}

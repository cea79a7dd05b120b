/*
 * Stand-in for the TopOn (AnyThink) SDK: a banner view. A fill shows a placeholder that reports a
 * click, with a small close control; clean() releases it for good.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATBannerView extends FrameLayout {
    private String mUnitId;
    private ATBannerListener mListener;
    private boolean mCleaned;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        if (mCleaned) {
            return;
        }
        ATSDK.load(mUnitId, () -> {
            if (mCleaned) {
                return;
            }
            ATAdInfo info = new ATAdInfo(mUnitId);
            removeAllViews();
            addView(ATSDK.placeholder(getContext(), "Banner ad", Color.rgb(0x2e, 0x7d, 0x32),
                    () -> mListener.onBannerClicked(info), () -> mListener.onBannerClose(info)));
            mListener.onBannerLoaded();
        }, error -> {
            if (!mCleaned) {
                mListener.onBannerFailed(error);
            }
        });
    }

    public void clean() {
        mCleaned = true;
        removeAllViews();
    }
}

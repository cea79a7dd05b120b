/*
 * Stand-in for the TopOn (AnyThink) SDK: one loaded native ad, with its title, text and call to
 * action.
 */
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

import java.util.List;

public class NativeAd {
    private final ATAdInfo mInfo;
    private final String mTitle, mDescriptionText, mCallToActionText;
    private ATNativeEventListener mEventListener;
    private ATNativeDislikeListener mDislikeListener;

    NativeAd(String placementId, String title, String descriptionText, String callToActionText) {
        mInfo = new ATAdInfo(placementId);
        mTitle = title;
        mDescriptionText = descriptionText;
        mCallToActionText = callToActionText;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescriptionText() {
        return mDescriptionText;
    }

    public String getCallToActionText() {
        return mCallToActionText;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mEventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        mDislikeListener = listener;
    }

    /** Has the renderer create the ad's view and bind this ad to it, inside view. */
    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        View adView = renderer.createView();
        renderer.renderAdView(adView, this);
        view.removeAllViews();
        view.addView(adView);
    }

    /** Makes clickViews report the ad's click, and adds the ad's close control to view. */
    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                if (mEventListener != null) {
                    mEventListener.onAdClicked(view, mInfo);
                }
            });
        }
        ATSDK.addClose(view, closeParams, () -> {
            if (mDislikeListener != null) {
                mDislikeListener.onAdCloseButtonClick(view, mInfo);
            }
        });
        if (mEventListener != null) {
            mEventListener.onAdImpressed(view, mInfo);
        }
    }
}

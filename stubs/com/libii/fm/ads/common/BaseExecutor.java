/*
 * Stand-in for the maker's game framework: the base of a channel's ad executor. onCreate builds the
 * param, then has the channel create its banner, interstitials and rewarded video.
 */
package com.libii.fm.ads.common;

import android.app.Activity;

import com.libii.fm.ads.mg.AdParamInfo;
import com.libii.utils.LogUtils;

import java.util.Collections;
import java.util.List;

public abstract class BaseExecutor {
    protected Activity mHostActivity;
    protected AdParamInfo mAdParamInfo;

    public BaseExecutor(Activity activity) {
        mHostActivity = activity;
    }

    public void onCreate() {
        mAdParamInfo = buildDefaultParam();
        // The framework's own ad keys; a channel that brings its ids itself gets none.
        List<String> keys = Collections.emptyList();
        createBanner(keys);
        createInter(keys);
        createRewarded(keys);
    }

    /** The param of the game's latest message. */
    public void param(String param) {
        LogUtils.D("param: " + param);
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    protected abstract AdParamInfo buildDefaultParam();

    protected abstract void createBanner(List keys);

    protected abstract void createInter(List keys);

    protected abstract void createRewarded(List keys);

    public abstract void showInter();

    public abstract void showBanner();

    public abstract void hideBanner();

    public abstract void showRewarded();

    public abstract void removeAllAd();

    public abstract String bannerIsShown();

    public abstract String getBannerWH();

    public abstract String rewardedIsLoaded();
}

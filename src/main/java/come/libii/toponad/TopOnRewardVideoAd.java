/*
 * Wraps a TopOn reward video for one Activity. onCreate builds the ad for the given placement when
 * the manifest video id is in use, loadRewardVideo requests one, and showRewardVideo plays it once
 * the SDK reports it ready. The listener keeps rewardVideoIsLoaded in step with load results and
 * sends play-start, reward and close events to native code through WJUtils.call_cpp_back. It
 * starts a new load after each close.
 */
package come.libii.toponad;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.libii.utils.LogUtils;

import wj.utils.WJUtils;

public class TopOnRewardVideoAd {
    private Activity mActivity;
    private ATRewardVideoAd atRewardVideoAd;
    private boolean rewardVideoIsLoaded;

    public boolean isRewardVideoIsLoaded() {
        return rewardVideoIsLoaded;
    }

    public TopOnRewardVideoAd(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void onCreate(String posId) {
        // When the video id is not in use, atRewardVideoAd stays null, and loading and showing
        // become no-ops.
        if (!TopOnAdsUntil.topOnIdIsUse(TopOnId.VIDEO_ID)){
            LogUtils.W("Check Manifest Reward Video Id.");
            return;
        }
        atRewardVideoAd = new ATRewardVideoAd(mActivity, posId);
        atRewardVideoAd.setAdListener(rewardVideoListener);
    }

    public void loadRewardVideo(){
        if (atRewardVideoAd != null) {
            atRewardVideoAd.load();
        }
    }

    public boolean showRewardVideo(){
        // Readiness comes from the SDK's isAdReady, not from rewardVideoIsLoaded.
        if (atRewardVideoAd != null && atRewardVideoAd.isAdReady()){
            atRewardVideoAd.show(mActivity);
            return true;
        }
        // When no ad is ready, a load is started so a later call can succeed, and the caller still
        // gets false.
        loadRewardVideo();
        return false;
    }

    private ATRewardVideoListener rewardVideoListener = new ATRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            LogUtils.D("TopOn Reward Video OnRewardedVideoAdLoaded.");
            rewardVideoIsLoaded = true;
        }

        @Override
        public void onRewardedVideoAdFailed(AdError ad) {
            LogUtils.D("TopOn Reward Video OnRewardedVideoAdFailed." + ad.printStackTrace());
            rewardVideoIsLoaded = false;
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Reward Video OnRewardedVideoAdPlayStart."+ atAdInfo.toString());
            WJUtils.call_cpp_back(0, "3", 54);
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError ad, ATAdInfo atAdInfo) {

        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Reward Video OnRewardedVideoAdClosed." + atAdInfo.toString());
            WJUtils.call_cpp_back(0, "3", 55);
            // Loading the next video right after close readies it for the next showRewardVideo.
            loadRewardVideo();
        }


        // The reward event is reported separately from close, so native code receives both a
        // reward code and a close code when a video is watched.
        @Override
        public void onReward(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Reward Video OnReward."+ atAdInfo.toString());
            WJUtils.call_cpp_back(0, "3", 53);
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        }
    };
}

/*
 * Wraps a TopOn interstitial ad for one Activity. onCreate builds the ad for the given placement,
 * but only when the manifest interstitial id is in use; loadInterstitial then requests an ad and
 * showInter displays it once the SDK reports it ready. The listener keeps interIsLoaded in step
 * with load results and reports show, click and close to native code through
 * WJUtils.call_cpp_back. On close it also notifies the optional OnEventLisenter and starts the
 * next load. Load and show calls made before onCreate, or after onCreate returned early, do
 * nothing because atInterstitial stays null.
 */
package come.libii.toponad;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.libii.utils.LogUtils;

import wj.utils.WJUtils;

public class TopOnInterstitialAd {
    private Activity mActivity;
    private ATInterstitial atInterstitial;
    private boolean interIsLoaded;
    private OnEventLisenter listener;

    public void setListener(OnEventLisenter listener) {
        this.listener = listener;
    }

    public boolean isInterIsLoaded() {
        return interIsLoaded;
    }

    public TopOnInterstitialAd(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void onCreate(String posId) {
        // The gate checks only TopOnId.INTER_ID; the placement actually requested is the posId
        // argument.
        if (!TopOnAdsUntil.topOnIdIsUse(TopOnId.INTER_ID)){
            LogUtils.W("Check Manifest Interstitial Id.");
            return;
        }
        atInterstitial = new ATInterstitial(mActivity,posId);
        atInterstitial.setAdListener(interstitialListener);
    }

    public void loadInterstitial(){
        if (atInterstitial != null) {
            atInterstitial.load();
        }
    }

    public boolean showInter(){
        // Readiness comes from the SDK's isAdReady rather than interIsLoaded. A false return does
        // not start a load here, so the caller has to call loadInterstitial.
        if (atInterstitial != null && atInterstitial.isAdReady()){
            atInterstitial.show(mActivity);
            return true;
        }
        return false;
    }

    private ATInterstitialListener interstitialListener = new ATInterstitialListener(){

        @Override
        public void onInterstitialAdLoaded() {
            LogUtils.D("TopOn Interstitial OnInterstitialAdLoaded.");
            interIsLoaded = true;
        }

        @Override
        public void onInterstitialAdLoadFail(AdError ad) {
            LogUtils.E("TopOn Interstitial OnInterstitialAdLoadFail." + ad.printStackTrace());
            interIsLoaded = false;
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Interstitial OnInterstitialAdClicked." + atAdInfo.toString());
            WJUtils.call_cpp_back(0, "2", 122);
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Interstitial OnInterstitialAdShow." + atAdInfo.toString());
            WJUtils.call_cpp_back(0, "2", 119);
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Interstitial OnInterstitialAdClose." + atAdInfo.toString());
            WJUtils.call_cpp_back(0, "2", 120);
            // The flag is cleared before reloading, so isInterIsLoaded reports false until
            // onInterstitialAdLoaded fires for the next ad.
            interIsLoaded = false;
            if(listener != null){
                listener.onClose();
            }
            // Loading the next ad right after close lets the next showInter succeed without the
            // caller asking.
            loadInterstitial();
        }


        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Interstitial OnInterstitialAdVideoStart." + atAdInfo.toString());
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdVideoError(AdError ad) {

        }
    };
}

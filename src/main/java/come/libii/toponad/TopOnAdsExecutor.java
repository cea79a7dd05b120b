/*
 * Connects TopOn banner, interstitial, rewarded video and native feed ads, plus a promo
 * interstitial, to the host ad framework, and chooses what to show from rules read from AdManager.
 * onCreate calls getAdsStates before the base onCreate, so the cached intervals, flags and
 * rulesWrapper are set before that call. The viewGroup must be set with setViewGroup before
 * createBanner runs. showInter and interstitialIsLoaded share showInterType, which
 * setShowInterAction picks. Interstitial pacing is read from ExposureCounter, and ad events reach
 * the game through WJUtils.call_cpp_back event codes.
 */
package come.libii.toponad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.libii.ads.manager.AdManager;
import com.libii.ads.manager.BannerRulesBean;
import com.libii.ads.manager.InterstitialRulesBean;
import com.libii.ads.manager.RewardedAdRulesBean;
import com.libii.ads.manager.RulesWrapper;
import com.libii.fm.ads.common.BaseExecutor;
import com.libii.fm.ads.mg.AdParamInfo;
import com.libii.fm.utils.AdUtils;
import com.libii.libgametest.LibiiGameTestServer;
import com.libii.libgametest.ServiceConnectionListener;
import com.libii.libpromo.IPromoteAdListener;
import com.libii.libpromo.PromoteInterstitialAd;
import com.libii.utils.ConvertUtils;
import com.libii.utils.LogUtils;

import java.util.List;

import wj.utils.ExposureCounter;
import wj.utils.WJUtils;

/**
 * Implements ServiceConnectionListener so the test server's connect result arrives in onConnected
 * or onConnectFailed.
 */
public class TopOnAdsExecutor extends BaseExecutor implements ServiceConnectionListener {

    private TopOnRewardVideoAd mRewardedVideo;
    /**
     * Both interstitials are built the same way and differ only in placement ID. They share one
     * no-op listener.
     */
    private TopOnInterstitialAd mNativeInter, mVideoInter;
    private TopOnBannerAd mBanner;
    private PromoteInterstitialAd promoInter;

    /**
     * This is the parent that TopOnBannerAd adds its banner container to. It has to be set before
     * createBanner.
     */
    private RelativeLayout viewGroup;

    private boolean isEnableBannerClickRefresh;
    private boolean isUseInterReadyFunction;
    private boolean isEnableRewardImmediately;

    private String params = "";

    /**
     * Compared against the milliseconds since banCloseTime in showBanner. getAdsStates replaces it
     * with the banner rule value when that rule exists.
     */
    private long banShowInterval = 15000;
    /**
     * The banner listener's onClose sets this. TopOnBannerAd fires onClose on every hide, and on a
     * show attempt made before the ad has loaded.
     */
    private long banCloseTime = 0;
    /**
     * Holds "NATIVE", "SDK_VIDEO" or null, as set by setShowInterAction. null means probability
     * mode shows nothing.
     */
    private String showInterType = null;

    /**
     * Every promoShowTime-th showInter call tries the promo ad first. A value of 0 turns this off.
     */
    private int promoShowTime;

    private RulesWrapper rulesWrapper;

    private long banRefreshInterval = 10000;
    /**
     * The minimum gap that isCdFinish requires since ExposureCounter's last show.
     */
    private long exposureInterval = 45000;
    /**
     * Limits interstitialIsLoaded to re-picking the source at most once per second. Because it
     * starts at 0, the first call always picks.
     */
    private long lastLoadTime = 0;

    private BannerRulesBean bannerRulesBean;
    private InterstitialRulesBean interstitialRulesBean;
    private RewardedAdRulesBean rewardedAdRulesBean;

    private TopOnNativeFeedAds mFeedAds;

    public TopOnAdsExecutor(Activity context) {
        super(context);
    }

    public void setParams(String params) {
        this.params = params;
    }

    @Override
    public void onCreate() {
        // Rules are read first so the fields that the later creation steps read are already
        // filled.
        getAdsStates();
        super.onCreate();

        // If the test server is already connected, onConnected is called directly, so the ID
        // dialog check runs in both cases.
        if (!LibiiGameTestServer.isConnected()) {
            LibiiGameTestServer.connect(mHostActivity, this);
        } else {
            onConnected();
        }

        createPromo();
    }

    /**
     * 获取广告状态
     */
    private void getAdsStates() {
        // Defaults are registered with AdManager before the rules are read back below.
        BannerRulesBean defaultBanRules = new BannerRulesBean();
        defaultBanRules.setBannerShowInterval(15);
        defaultBanRules.setBannerRefreshInterval(10);
        defaultBanRules.setEnableBannerClickRefresh(true);
        AdManager.get().setDefaultBannerRules(defaultBanRules);

        InterstitialRulesBean defaultInterRules = new InterstitialRulesBean();
        defaultInterRules.setInterShowInterval(45);
        defaultInterRules.setPromoteAdShowTime(6);
        defaultInterRules.setInterRulesType("pro");
        defaultInterRules.setInterVacancyValue(5);
        defaultInterRules.setApiInterProbabilityValue(0);
        defaultInterRules.setNativeInterProbabilityValue(15);
        defaultInterRules.setSdkInterProbabilityValue(0);
        defaultInterRules.setVideoInterProbabilityValue(15);
        AdManager.get().setDefaultInterstitialRules(defaultInterRules);

        RewardedAdRulesBean defaultRewardRules = new RewardedAdRulesBean();
        defaultRewardRules.setEnableRewardImmediately(false);
        AdManager.get().setDefaultRewardedAdRules(defaultRewardRules);

        bannerRulesBean = AdManager.get().getBannerRules();
        interstitialRulesBean = AdManager.get().getInterstitialRules();
        rewardedAdRulesBean = AdManager.get().getRewardedAdRules();

        // When a bean is null, the fields keep their initial values.
        if (bannerRulesBean != null) {
            banShowInterval = bannerRulesBean.getBannerShowInterval();
            banRefreshInterval = bannerRulesBean.getBannerRefreshInterval();
            isEnableBannerClickRefresh = bannerRulesBean.isEnableBannerClickRefresh();
        }

        if (interstitialRulesBean != null) {
            // rulesWrapper exists only when interstitialRulesBean is non-null. That is why
            // showInter and interstitialIsLoaded test the bean before they use the wrapper.
            rulesWrapper = new RulesWrapper(interstitialRulesBean);
            exposureInterval = interstitialRulesBean.getInterShowInterval();
            promoShowTime = interstitialRulesBean.getPromoteAdShowTime();
        }
        if (rewardedAdRulesBean != null) {
            // This reads the rule again from AdManager instead of using the bean cached above.
            isEnableRewardImmediately = AdManager.get().getRewardedAdRules().isEnableRewardImmediately();
        }

    }

    @Override
    protected AdParamInfo buildDefaultParam() {
        LogUtils.D("buildDefaultParam------");
        AdParamInfo adParamInfo = new AdParamInfo();
        AdParamInfo.ChannelManageInfo channInfo = new AdParamInfo.ChannelManageInfo();
        AdParamInfo.SDKManageInfo sdkInfo = new AdParamInfo.SDKManageInfo();
        adParamInfo.setSdkManageInfo(sdkInfo);
        adParamInfo.setChannelManageInfo(channInfo);
        return adParamInfo;
    }

    @Override
    public void onDestroy() {
        // The banner SDK view is cleaned and the test server connection is released.
        super.onDestroy();
        if (mBanner != null) {
            mBanner.onDestory();
        }
        LibiiGameTestServer.disConnect(mHostActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 创建激励
     */
    @Override
    protected void createRewarded(List keys) {
        // The keys are ignored; the fixed VIDEO_ID placement is created and loaded at once.
        mRewardedVideo = new TopOnRewardVideoAd(mHostActivity);
        mRewardedVideo.onCreate(TopOnId.VIDEO_ID);
        mRewardedVideo.loadRewardVideo();
    }

    /**
     * 创建推广插屏
     */
    private void createPromo() {
        promoInter = new PromoteInterstitialAd(mHostActivity);
        promoInter.loadAd();
        promoInter.setClickClose(true);
        // When running under Unity, the promo's click, show and close are reported with channel
        // "2" and codes 122, 119 and 120.
        promoInter.setPromoteAdListener(new IPromoteAdListener.PromoteAdDefaultListener() {

            @Override
            public void onClick() {
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "2", 122);
                }
            }

            @Override
            public void onShown() {
                super.onShown();
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "2", 119);
                }
            }

            @Override
            public void onClose() {
                super.onClose();
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "2", 120);
                }
            }

        });

    }

    /**
     * 创建插屏
     */
    @Override
    protected void createInter(List keys) {
        // Feed ad events go to the game under Unity: click as "6"/122, close as 141/142 pair codes
        // 142 and show 141.
        OnEventLisenter feedListener = new OnEventLisenter() {
            @Override
            public void onClick() {
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "6", 122);
                }
            }

            @Override
            public void onClose() {
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "", 142);
                }
            }

            @Override
            public void onShow() {
                if (WJUtils.getInstance().getInterface().isUnity()) {
                    WJUtils.call_cpp_back(0, "", 141);
                }
            }

            @Override
            public void onRewarded() {
            }
        };

        // The interstitials use this no-op listener, so their show and close events are not
        // forwarded from here.
        OnEventLisenter lisenter = new OnEventLisenter() {

            @Override
            public void onShow() {
            }

            @Override
            public void onRewarded() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onClick() {
            }
        };
        mNativeInter = new TopOnInterstitialAd(mHostActivity);
        mNativeInter.onCreate(TopOnId.INTER_ID);
        mNativeInter.setListener(lisenter);
        mNativeInter.loadInterstitial();

        mVideoInter = new TopOnInterstitialAd(mHostActivity);
        mVideoInter.onCreate(TopOnId.INTER_VIDEO_ID);
        mVideoInter.setListener(lisenter);
        mVideoInter.loadInterstitial();

        // The feed ads attach to the activity's root view group, not to viewGroup.
        mFeedAds = new TopOnNativeFeedAds(mHostActivity, AdUtils.getActivityRootViewGroup(mHostActivity));
        mFeedAds.setLisenter(feedListener);
        mFeedAds.onCreate();
    }

    /**
     * 创建BANNER
     */
    @Override
    protected void createBanner(List keys) {
        // Recording banCloseTime here starts the showBanner cooldown after each hide.
        OnEventLisenter lisenter = new OnEventLisenter() {
            @Override
            public void onClose() {
                banCloseTime = System.currentTimeMillis();
                LogUtils.D("onClose" + banCloseTime);
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onRewarded() {
            }

            @Override
            public void onShow() {
            }
        };
        mBanner = new TopOnBannerAd(mHostActivity, viewGroup, WJUtils.getInstance().getInterface().isUnity());
        mBanner.onCreate(TopOnId.BANNER_ID);
        // The click-refresh flag is passed in before loadBanner, so it applies from the first
        // loaded ad.
        mBanner.setIsEnableBannerClickRefresh(isEnableBannerClickRefresh);
        mBanner.setLisenter(lisenter);
        mBanner.loadBanner();
    }

    public void setViewGroup(RelativeLayout viewGroup) {
        this.viewGroup = viewGroup;
    }

    /**
     * 显示
     */
    @Override
    public void showInter() {
        LogUtils.D("Chuan Shan Jia Show Inter Called  and PromoShowTime = ." + promoShowTime + "Show count = " + ExposureCounter.getShowCount());
        // The modulo test uses the count after this increment. With promoShowTime 6, counts 6, 12
        // and 18 choose the promo.
        ExposureCounter.plus();

        if (promoShowTime > 0 && ExposureCounter.getShowCount() % promoShowTime == 0) {
            LogUtils.D("show promo ad.");
            // If the promo is not loaded yet, it starts a reload and the call falls through to a
            // normal interstitial.
            if (promoInter.isLoaded()) {
                promoInter.show();
                return;
            } else {
                promoInter.loadAd();
            }
        }

        if (!AdManager.get().isEnableInterstitialAd()) {
            return;
        }

        if (interstitialRulesBean != null) {
            // In probability mode a single source is chosen. Otherwise sources are tried in
            // priority order behind a cooldown.
            if (rulesWrapper.enableInterProbabilityDisplay()) {
                // If the game never calls interstitialIsLoaded, the source is picked here.
                // Otherwise the type that check picked is reused, so the check and the show agree.
                if (!isUseInterReadyFunction) {
                    LogUtils.D("Family PRJ load inter..");
                    setShowInterAction();
                }
                if (showInterType != null) {
                    if (showInterType.equals("SDK_VIDEO")) {
                        if (mVideoInter != null)
                            mVideoInter.showInter();
                    }

                    if (showInterType.equals("NATIVE")) {
                        if (mNativeInter != null) {
                            mNativeInter.showInter();
                        }
                    }
                }
            } else {
                // The exposure cooldown applies only in priority mode.
                if (!isCdFinish()) return;//控制频次
                String[] adPriority = rulesWrapper.getAdSourcesPriority();
                if (adPriority != null) {
                    // The first source whose showInter returns true ends the loop. Source names
                    // other than the two listed are skipped.
                    for (String source : adPriority) {
                        switch (source) {
                            case "SDK_VIDEO":
                                if (mVideoInter.showInter()) {
                                    return;
                                }
                                break;
                            case "NATIVE":
                                if (mNativeInter.showInter()) {
                                    return;
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示bannner
     */
    @Override
    public void showBanner() {

        if (!AdManager.get().isEnableBannerAd())
            return;

        // banCloseTime starts at 0, so the first call always passes the cooldown.
        long retTime = System.currentTimeMillis() - banCloseTime;
        // With banShowInterval 15000, a banner hidden 10 s ago is not shown. The same call made 16
        // s after the hide shows it.
        if (retTime >= banShowInterval) {
            // TopOnBannerAd.showBanner reads the third comma-separated field of params to choose
            // top or bottom.
            mBanner.showBanner(params);
        } else {
            LogUtils.D("banner isn't cd finish.++" + banShowInterval);
        }
    }

    /**
     * 隐藏banner
     */
    @Override
    public void hideBanner() {
        if (!AdManager.get().isEnableBannerAd())
            return;

        // Hiding makes the banner listener's onClose run, which restarts the show cooldown.
        mBanner.hideBanner();
    }

    /**
     * 显示激励
     */
    @Override
    public void showRewarded() {
        // With immediate reward on, codes 54, 53 and 55 are sent on channel "3" without playing
        // any ad. This path also skips the isEnableRewardedAd check.
        if (isEnableRewardImmediately) {
            WJUtils.call_cpp_back(0, "3", 54);
            WJUtils.call_cpp_back(0, "3", 53);
            WJUtils.call_cpp_back(0, "3", 55);
        } else {
            if (!AdManager.get().isEnableRewardedAd())
                return;
            mRewardedVideo.showRewardVideo();
        }
    }

    @Override
    public void removeAllAd() {
        // Only the banner is removed. Interstitial, rewarded and feed objects stay.
        mBanner.removeBanner();
    }

    /**
     * banner是否准备好
     */
    @Override
    public String bannerIsShown() {
        if (!AdManager.get().isEnableBannerAd())
            return "N";

        // "Y" means the container is visible and an ad has loaded, not just that an ad is ready.
        if (mBanner.banIsReady()) {
            return "Y";
        } else {
            return "N";
        }
    }

    /**
     * 获取banner像素
     */
    @Override
    public String getBannerWH() {
        if (!AdManager.get().isEnableBannerAd())
            return "{0,0}";

        // Once loaded, this returns the container's laid-out size. Otherwise it falls back to
        // width 100 and a height of 66 dp converted to pixels.
        if (mBanner != null && mBanner.isBanIsLoaded()) {
            return mBanner.getSize();
        } else {
            return "{100," + ConvertUtils.dip2px(66f) + "}";
        }
    }

    /**
     * 激励是否已加载
     */
    @Override
    public String rewardedIsLoaded() {
        // Returns "1" when the rewarded video has loaded, "0" otherwise.
        return mRewardedVideo.isRewardVideoIsLoaded() ? "1" : "0";
    }

    /**
     * 插屏是否准备完毕
     */
    public String interstitialIsLoaded() {
        if (!AdManager.get().isEnableInterstitialAd()) {
            return "0";
        }
        // Setting this makes showInter stop re-picking and reuse showInterType from this check.
        isUseInterReadyFunction = true;
        if (interstitialRulesBean != null && rulesWrapper.enableInterProbabilityDisplay()) {
            long timeDiff = System.currentTimeMillis() - lastLoadTime;
            // Calls less than 1000 ms after the last pick keep the same source. For example,
            // polling every 400 ms re-picks on about every third call.
            if (timeDiff > 1000) {
                setShowInterAction();
                lastLoadTime = System.currentTimeMillis();
            }
            if (showInterType != null) {
                if (showInterType.equals("SDK_VIDEO")) {
                    if (mVideoInter.isInterIsLoaded()) {
                        return "1";
                    } else {
                        // A source that isn't ready is reloaded, and the method goes on to return
                        // "0".
                        mVideoInter.loadInterstitial();
                    }
                }

                if (showInterType.equals("NATIVE")) {
                    if (mNativeInter.isInterIsLoaded()) {
                        return "1";
                    } else {
                        mNativeInter.loadInterstitial();
                    }
                }
            }
        } else {
            // In priority mode, the answer is ready when the cooldown is over and either
            // interstitial has loaded.
            if (!isCdFinish()) return "0";
            if (mVideoInter.isInterIsLoaded()) {
                //视频插屏准备好了
                return "1";
            } else if (mNativeInter.isInterIsLoaded()) {
                //原生插屏准备好了
                return "1";
            }
        }
        return "0";
    }

    public boolean isShowToFeedAds() {
        if (mFeedAds == null) {
            return false;
        }
        if (mFeedAds.isShow()) {
            return true;
        }
        return false;
    }

    public void showFeedAds() {
        if (mFeedAds != null) {
            mFeedAds.show();
        }
    }

    public void dismissFeedAds() {
        if (mFeedAds != null) {
            mFeedAds.hide();
        }
    }

    public void setFeedParams(String param) {
        if (mFeedAds != null) {
            mFeedAds.setParam(param);
        }
    }

    private void showIdDialog() {
        // Only when the test server enables it, lists the app and placement IDs in a dialog.
        // Tapping an item does nothing.
        if (LibiiGameTestServer.enableAdIdsDialog()) {
            LogUtils.I("Show ID Dialog");
            final String[] items =
                    {

                            "app id ：" + TopOnId.APP_ID,
                            "app key ：" + TopOnId.APP_KEY,
                            "splash id : " + TopOnId.SPLASH_ID,
                            "banner id : " + TopOnId.BANNER_ID,
                            "inter id : " + TopOnId.INTER_ID,
                            "video id : " + TopOnId.VIDEO_ID,
                            "feed id : " + TopOnId.FEED_ADS
                    };
            AlertDialog.Builder builder = new AlertDialog.Builder(mHostActivity);
            builder.setIcon(R.drawable.ic_launcher);
            builder.setTitle("id 列表");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onConnected() {

        // These test flags are only logged here. Only the ID dialog acts on one of them.
        boolean enableAdmobTest = LibiiGameTestServer.enableAdmobTestId();
        boolean enableAdIdsDialog = LibiiGameTestServer.enableAdIdsDialog();
        boolean enableHuaweiIapTest = LibiiGameTestServer.enableHuaweiIapTest();
        String huaweiIapTestAmount = LibiiGameTestServer.getHuaweiIAPTestAmount();

        LogUtils.I("ALL Builder Info :" + "enable AdmobTest: " + enableAdmobTest +
                "\nenable AdIdsDialog: " + enableAdIdsDialog +
                "\nenable Huawei iap test: " + enableHuaweiIapTest +
                "\nhuawei iap test amount: " + huaweiIapTestAmount);

        showIdDialog();
    }

    @Override
    public void onConnectFailed() {
        LogUtils.I("connect failed.");
    }

    /**
     * 设置operation
     */
    private void setShowInterAction() {
        // Any source other than "NATIVE" or "SDK_VIDEO" clears showInterType, so probability mode
        // then shows nothing.
        if (interstitialRulesBean != null) {
            String source = rulesWrapper.getInterProbabilityAd();
            LogUtils.D("---" + source);
            switch (source) {
                case "NATIVE":
                    showInterType = "NATIVE";
                    break;
                case "SDK_VIDEO":
                    showInterType = "SDK_VIDEO";
                    break;
                default:
                    showInterType = null;
                    break;
            }
        }

    }

    /**
     * 插屏的频次
     */
    private boolean isCdFinish() {
        // With exposureInterval 45000 and the last show 30000 ms ago, this returns false. At 45000
        // ms or more it returns true.
        long retTime = System.currentTimeMillis() - ExposureCounter.getLastShowTime();
        return retTime >= exposureInterval;
    }

}

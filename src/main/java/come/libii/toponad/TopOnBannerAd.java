/*
 * Wraps one TopOn ATBannerView in a FrameLayout that is added to a parent RelativeLayout. The
 * expected order of calls is the constructor, onCreate(placementId), loadBanner, then showBanner
 * and hideBanner. The SDK listener keeps banIsLoaded current and retries failed loads through a
 * Handler with a growing delay. Show and hide switch the container's visibility, report codes 153
 * and 154 to Unity on channel "1", and hiding calls the owner's onClose. If onCreate returns
 * early, the view and container stay null, and most later calls then do nothing.
 */
package come.libii.toponad;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.libii.utils.LogUtils;

import java.util.Locale;

import wj.utils.WJUtils;

public class TopOnBannerAd {

    private OnEventLisenter lisenter;

    private Activity mActivity;
    private boolean isUnity;
    private FrameLayout mBannerViewContainer;
    private RelativeLayout mParentContainer;
    private boolean isEnableBannerClickRefresh;

    private ATBannerView atBannerView;
    /**
     * A load sets banIsLoaded and resets the retry counter. A failure clears banIsLoaded and
     * schedules a retry.
     */
    private ATBannerListener bannerListener = new ATBannerListener() {

        @Override
        public void onBannerLoaded() {
            LogUtils.D("TopOn Banner OnBannerLoaded.");
            banIsLoaded = true;
            retryLoad = 1;
        }

        @Override
        public void onBannerFailed(AdError adError) {
            LogUtils.E("TopOn Banner OnBannerFailed." + adError.printStackTrace());
            banIsLoaded = false;
            retryLoad();
        }

        @Override
        public void onBannerClicked(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Banner OnBannerClicked." + atAdInfo.toString());
            // The click code 122 is sent whether or not the game runs under Unity.
            WJUtils.call_cpp_back(0, "1", 122);
            if (isEnableBannerClickRefresh) {
                LogUtils.D("Banner Click Refresh is true");
                // With click refresh on, the click hides the banner, which also fires the owner's
                // onClose, and loads a new ad.
                hideBanner();
                loadBanner();
            }
        }

        @Override
        public void onBannerShow(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Banner OnBannerShow.");
        }

        @Override
        public void onBannerClose(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Banner OnBannerClose." + atAdInfo.toString());
            // A close clears the loaded flag, hides the banner and starts loading its replacement.
            banIsLoaded = false;
            hideBanner();
            loadBanner();
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Banner OnBannerAutoRefreshed.");
        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {

        }
    };
    private boolean banIsLoaded;
    private Handler retryHandler;
    /**
     * The multiplier for the next retry delay, in steps of 5 s. It is 1 after a success or after
     * retries stop.
     */
    private int retryLoad = 1;

    public void setLisenter(OnEventLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public boolean isBanIsLoaded() {
        return banIsLoaded;
    }

    public TopOnBannerAd(Activity activity, RelativeLayout viewGroup, boolean isUnity) {
        this.mActivity = activity;
        this.mParentContainer = viewGroup;
        this.isUnity = isUnity;
        // new Handler() binds to the constructing thread's Looper, so retry loads run on that
        // thread.
        this.retryHandler = new Handler();
    }

    /**
     * 初始化
     */
    public void onCreate(String placementId) {
        // This checks BANNER_ID whatever placementId is passed. If the check fails, the view and
        // container stay null.
        if (!TopOnAdsUntil.topOnIdIsUse(TopOnId.BANNER_ID)) {
            LogUtils.W("Check Manifest Banner Id.");
            return;
        }
        atBannerView = new ATBannerView(mActivity);
        atBannerView.setUnitId(placementId);
        atBannerView.setBannerAdListener(bannerListener);
        initBannerContainer();
    }

    /**
     * banner销毁
     */
    public void onDestory() {
        if (atBannerView != null) {
            atBannerView.clean();
        }
        // Pending retry loads are dropped, so none runs after destroy.
        retryHandler.removeCallbacksAndMessages(null);

    }

    /**
     * 创建容器
     */
    private void initBannerContainer() {
        if (mBannerViewContainer != null)
            return;
        mBannerViewContainer = new FrameLayout(mActivity);
        int width = mActivity.getResources().getDisplayMetrics().widthPixels;
        // The banner is full screen width with height width/6.4. For example, 1080 px wide gives
        // 168 px high, as 168.75 is truncated.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (width / 6.4f));
        params.gravity = Gravity.CENTER;
        mBannerViewContainer.addView(atBannerView, params);
        // The container starts hidden and becomes visible only through showBanner.
        mBannerViewContainer.setVisibility(View.GONE);
        if (mBannerViewContainer.getParent() == null) {
            mParentContainer.addView(mBannerViewContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 加载广告
     */
    public void loadBanner() {
        if (atBannerView != null)
            atBannerView.loadAd();
    }

    /**
     * 展示广告
     */
    public void showBanner(String params) {
        if (params == null || mBannerViewContainer == null || atBannerView == null) return;
        LogUtils.D("TopOn Show Banner.");
        String[] arg = params.split(",");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A third field of "-1" puts the banner at the top, and any other value at the bottom. For
        // example, "0,0,-1" puts it at the top.
        layoutParams.addRule("-1".equals(arg[2]) ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mBannerViewContainer.setLayoutParams(layoutParams);
        // The banner becomes visible only once an ad has loaded. Otherwise the call is reported as
        // hidden, and the owner's onClose runs as well.
        if (banIsLoaded) {
            if (isUnity) {
                WJUtils.call_cpp_back(0, "1", 153);
            }
            mBannerViewContainer.setVisibility(View.VISIBLE);
        } else {
            if (isUnity) {
                WJUtils.call_cpp_back(0, "1", 154);
            }
            if (lisenter != null)
                lisenter.onClose();
            mBannerViewContainer.setVisibility(View.GONE);
        }

    }

    /**
     * banner关闭
     */
    public void hideBanner() {
        //banner关闭通知unity
        LogUtils.D("TopOn Hide Banner.");
        if (isUnity) {
            // Code 154 is sent even when the container is null.
            WJUtils.call_cpp_back(0, "1", 154);
        }
        if (mBannerViewContainer != null) {
            mBannerViewContainer.setVisibility(View.GONE);
            if (lisenter != null)
                lisenter.onClose();
        }
    }

    /**
     * 移除banner
     */
    public void removeBanner() {
        if (mBannerViewContainer != null) {
            hideBanner();
            // After this, showBanner returns early because the container is null. In the code
            // shown, only onCreate builds a new one.
            mParentContainer.removeView(mBannerViewContainer);
            if (atBannerView != null) {
                atBannerView.clean();
            }
            mBannerViewContainer = null;
            banIsLoaded = false;
        }
    }

    /**
     * banner是否准备好
     */
    public boolean banIsReady() {
        // The banner counts as ready only while it is both visible and loaded.
        return mBannerViewContainer != null && mBannerViewContainer.getVisibility() == View.VISIBLE && banIsLoaded;
    }

    private void retryLoad() {
        // Delays grow as 5 s, 10 s, … 30 s, about 105 s in total. The seventh failure resets the
        // counter and stops retrying. A successful load resets it too.
        if (retryLoad > 6) {
            retryLoad = 1;
            return;
        }
        // retryLoad++ uses the current value and then increases it. The first failure waits 5000
        // ms and leaves the counter at 2.
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        }, 5 * 1000 * retryLoad++);

    }

    public String getSize() {
        // Reports the container's current pixel size, which is 0 before layout. The fixed Locale
        // keeps the digits ASCII.
        return String.format(Locale.CHINA, "{%d,%d}", mBannerViewContainer.getWidth(), mBannerViewContainer.getHeight());
    }

    public void setIsEnableBannerClickRefresh(boolean isEnableBannerClickRefresh) {
        this.isEnableBannerClickRefresh = isEnableBannerClickRefresh;
    }
}

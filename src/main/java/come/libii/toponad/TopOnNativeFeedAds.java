/*
 * Shows one TopOn native feed ad inside a FrameLayout that is added to the caller's ViewGroup and
 * placed at a screen spot given by setParam. onCreate creates the container and the ATNative, with
 * this object as its load listener. setParam parses position and size and, until the first ad has
 * appeared, sets the render size and requests an ad. onNativeAdLoaded renders each ad into a fresh
 * ATNativeAdView, and it displays only the very first one at once. After that, hide clears the
 * container and preloads, and show displays the preloaded ad. The flags isFirst, isLoaded and
 * isShow gate these steps.
 */
package come.libii.toponad;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.libii.utils.LogUtils;
import com.libii.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class TopOnNativeFeedAds implements ATNativeNetworkListener {
    private OnEventLisenter lisenter;
    /**
     * Stays true until the first ad has loaded and been shown. While true, setParam triggers loads
     * and show() does nothing.
     */
    private boolean isFirst = true;
    private ATNative atNativeFeedAds;
    private ViewGroup mViewGroup;
    private Activity mActivity;
    /**
     * Set false at each request and true only when getNativeAd returns an ad.
     */
    private boolean isLoaded;

    private FrameLayout feedListContainer;
    private ATNativeAdView anyThinkNativeAdView;

    public void setLisenter(OnEventLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public TopOnNativeFeedAds(Activity activity, ViewGroup viewGroup) {
        mActivity = activity;
        mViewGroup = viewGroup;
    }

    /**
     * left and bottom are the pixel position of the ad's centre, scaled from screen fractions in
     * setParam. width and height are pixels, used both for the layout and as the render size.
     */
    private int left, bottom, width, height;

    public void onCreate() {
        if (!TopOnAdsUntil.topOnIdIsUse(TopOnId.FEED_ADS)) {
            LogUtils.D("Feed Ads ID is null..");
            return;
        }
        // The container starts out covering the whole parent; changeLayoutPosition later shrinks
        // and moves it.
        feedListContainer = new FrameLayout(mActivity);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        feedListContainer.setLayoutParams(containerParams);
        feedListContainer.setVisibility(View.VISIBLE);
        mViewGroup.addView(feedListContainer);
        atNativeFeedAds = new ATNative(mActivity, TopOnId.FEED_ADS, this);
    }

    /**
     * Hands the target view size to the SDK as local extras. load calls it before every request,
     * so the latest setParam values apply.
     */
    private void setFeedLocalExtra(int w, int h) {
        Map<String, Object> expressLocalExtra = new HashMap<>();
        expressLocalExtra.put("tt_image_width", w); //渲染时，view的宽度
        expressLocalExtra.put("tt_image_height", h); //渲染时，view的高度

        atNativeFeedAds.setLocalExtra(expressLocalExtra);
    }

    public void load() {
        if(atNativeFeedAds == null) return;
        isLoaded = false;
        // width and height are zero until setParam has run, so an earlier load requests with zero
        // size.
        setFeedLocalExtra(width,height);
        atNativeFeedAds.makeAdRequest();
    }

    public void show() {
        if(atNativeFeedAds == null) return;
        // Before the first ad, display happens inside onNativeAdLoaded, so calls made while
        // isFirst is true are ignored. After that, show() displays only an ad already loaded and
        // does nothing otherwise.
        if (isLoaded && !isFirst) {
            changeLayoutPosition();
            feedListContainer.setVisibility(View.VISIBLE);
            if (lisenter != null) {
                lisenter.onShow();
            }
            isShow = true;
        }
    }

    public void hide() {
        // Does nothing unless the ad is visible, so repeated close clicks or calls don't notify or
        // reload twice.
        if(!isShow) return;
        if (lisenter != null) {
            lisenter.onClose();
        }
        // Removing all views drops the rendered ATNativeAdView; the next onNativeAdLoaded adds a
        // new one.
        feedListContainer.removeAllViews();
        feedListContainer.setVisibility(View.GONE);
        isShow = false;
        // Preloads the next ad for a later show(). Because isFirst is already false, this load is
        // not shown automatically.
        load();
    }


    @Override
    public void onNativeAdLoaded() {
        LogUtils.D("TopOn FeedAds isLoaded..");
        // If getNativeAd returns null, isLoaded stays false from load() and nothing is rendered.
        NativeAd nativeAd = atNativeFeedAds.getNativeAd();
        if (nativeAd != null) {
            isLoaded = true;
            //Set some listeners.
            anyThinkNativeAdView = new ATNativeAdView(mActivity);
            feedListContainer.addView(anyThinkNativeAdView);
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    LogUtils.D("onAdImpressed");
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo) {
                    LogUtils.D("onAdClicked");
                    if (lisenter != null) {
                        lisenter.onClick();
                    }
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    LogUtils.D("onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    LogUtils.D("onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int i) {
                    LogUtils.D("onAdVideoProgress");
                }
            });
            // Tapping the ad's close button goes through hide, which notifies the listener and
            // preloads the next ad.
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    LogUtils.D("onAdCloseButtonClick");
                    hide();
                }
            });

            NativeDemoRender render = new NativeDemoRender(mActivity);
            nativeAd.renderAdView(anyThinkNativeAdView, render);
            anyThinkNativeAdView.setVisibility(View.VISIBLE);

            // prepare runs after renderAdView so it binds to the populated view, using the click
            // view that the render exposes.
            nativeAd.prepare(anyThinkNativeAdView, render.mClickView, null);

            // Only the first successful load is displayed immediately; later loads wait for
            // show().
            if (isFirst) {
                changeLayoutPosition();
                feedListContainer.setVisibility(View.VISIBLE);
                if (lisenter != null) {
                    lisenter.onShow();
                }
                isShow = true;
                isFirst = false;
            }
        }
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        LogUtils.E("TopOn FeedAds loadError,code is " + adError.getCode() + " msg:" + adError.getPlatformMSG());
        // With isLoaded false, show() stays inactive until a later load succeeds.
        isLoaded = false;
    }

    /**
     * Anchors the container to the bottom edge and centres it on (left, bottom). For example, left
     * 540, bottom 300, width 600 and height 400 give a left margin of 240 and a bottom margin of
     * 100, so the box spans x 240 to 840 and its centre sits 300 px above the bottom.
     */
    public void changeLayoutPosition() {
        LogUtils.D("changeLayoutPosition:   left:" + left + "bottom:" + bottom + "width:" + width + "height:" + height);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) feedListContainer.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.setMargins(left - layoutParams.width / 2, 0, 0, bottom - layoutParams.height / 2);
        feedListContainer.setLayoutParams(layoutParams);
    }

    private boolean isShow;

    /**
     * Expects four fields separated by "|||": x and y as fractions of the screen size, then width
     * and height in pixels. On a 1080x1920 screen, "0.5|||0.2|||600|||400" gives left 540, bottom
     * 384, width 600 and height 400. A non-numeric field throws NumberFormatException, and fewer
     * than four fields throws ArrayIndexOutOfBoundsException. setParam needs onCreate to have
     * created atNativeFeedAds, since setFeedLocalExtra does not check for null.
     */
    public void setParam(String sizeStr) {
        if (!TextUtils.isEmpty(sizeStr)) {
            String[] datas = sizeStr.split("\\|\\|\\|");
            left = (int) (Double.valueOf(datas[0]) * getScreenSize().x);
            bottom = (int) (Double.valueOf(datas[1]) * getScreenSize().y);
            width = (int) Double.parseDouble(datas[2]);
            height = (int) Double.parseDouble(datas[3]);
            // Only before the first display does a new size trigger a load. Afterwards the values
            // take effect at the next show() or at hide's reload.
            if(isFirst){
                LogUtils.D("setting AdSlot to this");
                setFeedLocalExtra(width,height);
                load();
            }
        }
    }

    /**
     * Screen size in pixels, used to scale the x and y fractions in setParam.
     */
    public Point getScreenSize() {
        return ScreenUtils.getScreenMetrics();
    }

    public boolean isShow() {
        return isShow;
    }
}

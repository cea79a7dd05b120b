/*
 * Routes the native game's ad requests to a TopOnAdsExecutor. start registers this object as the
 * ad JNI listener, installs TopOnHandle as the channel handler, and builds the executor on the
 * activity's layout. Ids from onHandleMessage and onHandleRetStringMessage that the base class
 * does not take become executor show, hide and status calls. Activity lifecycle callbacks are also
 * forwarded to the executor, so all of these need start to have run first.
 */
package come.libii.toponchannel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.libii.jni.AdUtils;
import com.libii.jni.ChartboostLevel;
import com.libii.jni.JNIAdHandler;
import com.libii.jni.JNICNChannelHandler;
import com.libii.utils.DeviceUtils;
import com.libii.utils.LogUtils;

import come.libii.toponad.TopOnAdsExecutor;

import wj.utils.WJUtils;
import wj.utils.WJUtilsInterface;

public class WJUtsTopOn extends WJUtils implements JNIAdHandler {
	/**
	 * Null until start creates it.
	 */
	private TopOnAdsExecutor mTopOnAd;
	@Override
	protected void onActivityCreate() {
		
	}

	@Override
	public void start(WJUtilsInterface context) {
		super.start(context);
		AdUtils.addAdJniListener(this);
		JNICNChannelHandler.setHandler(new TopOnHandle());
		// The executor gets its container from setViewGroup before onCreate runs.
		mTopOnAd = new TopOnAdsExecutor(getActivity());
		mTopOnAd.setViewGroup(getAbsLayout());
		mTopOnAd.onCreate();

	}
	@Override
	protected boolean onHandleMessage(Message message) {
		// The base class sees each message first; only ids it leaves unconsumed reach the ad
		// switch below.
		if (super.onHandleMessage(message))
			return true;

		int id = message.what;
		Bundle data = message.getData();
		// Bundle.getString gives null when "param" is absent, and that null is still handed to
		// param for every id, including ones the switch ignores.
		String param = data.getString("param");
		mTopOnAd.param(param);
		
		switch (id) {

			case 12: // show banner
				LogUtils.D("banner show TOP(-1) or bottom" + param);
				// param carries the banner position, stored by setParams before the banner is
				// shown.
				mTopOnAd.setParams(param);
				mTopOnAd.showBanner();
				return true;

			case 13: // hide banner
				mTopOnAd.hideBanner();
				return true;

			case 31: // show interstitial
				// Params "1" and "2" show nothing; any other value, including null or empty, shows
				// an interstitial. Either way the message is consumed.
				if (!TextUtils.isEmpty(param) && ("2".equals(param) || "1".equals(param))) {
					LogUtils.D("skip chartboost home screen ad location");
				} else {
					mTopOnAd.showInter();
				}
				return true;

			case 51: // show rewarded video
				// Without V2 support, a rewarded request falls back to an interstitial.
				if (nativeIsV2()) {
					mTopOnAd.showRewarded();
				} else {
					mTopOnAd.showInter();
				}
				return true;

			case 35: // remove all ads
				mTopOnAd.removeAllAd();
				return true;
				
			case 135: // show cross ad
				LogUtils.D("cross_inter"+nativeIsV2());
				mTopOnAd.showInter();
				return true;
				
			case 139: // show feed list ad
				LogUtils.D("_ACTION_VOID_SHOW_FEED_LIST_AD"+param);
				// A repeat show while the feed list is visible is ignored and keeps the current
				// feed params.
				if (mTopOnAd.isShowToFeedAds()) {
					LogUtils.D("feed list is showing");
				} else {
					mTopOnAd.setFeedParams(param);
					mTopOnAd.showFeedAds();
				}
				return true;
				
			case 140: // hide feed list ad
				LogUtils.D("_ACTION_VOID_HIDE_FEED_LIST_AD");
				mTopOnAd.dismissFeedAds();
				return true;
				
			default:

		}
		return false;
	}

	@Override
	protected String onHandleRetStringMessage(int id, String param) {

		// A null result means the id was not handled here, so the base class answers it instead.
		String result = null;
		switch (id) {

			case 36: // is banner visible
				result = mTopOnAd.bannerIsShown();
				break;
			case 118: // is interstitial ready
				result = mTopOnAd.interstitialIsLoaded();
				break;
			case 52: // is rewarded ready
				result = mTopOnAd.rewardedIsLoaded();
				break;
			case 136:
				// Id 136 is always answered Y without asking the executor.
				result = "Y";
				break;
			case 57: // is banner visible (new)
				result = mTopOnAd.bannerIsShown();
				break;
			case 105: // device id v2
				result = DeviceUtils.getDeviceIdV2();
				break;						
			case 102: // banner width and height
				result = mTopOnAd.getBannerWH();
				break;
		}

		if (result != null) {
			return result;
		}

		return super.onHandleRetStringMessage(id, param);
	}

	@Override
	public void showChartboost(ChartboostLevel level) {
		// Only the picture and in-game or out-of-game loading levels show an interstitial; null
		// and every other level do nothing.
		if(level !=  null){
			switch (level) {
			case LEVEL_PICTURE:
			case LEVEL_LOADING_IN_GAME:
			case LEVEL_LOADING_OUT_GAME:
				mTopOnAd.showInter();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void extractObbFile() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Coming back from another activity resumes the ads in the same way as onActivityResume.
		mTopOnAd.onResume();
	}

	@Override
	protected void onActivityStart() {
		mTopOnAd.onStart();
	}

	@Override
	protected void onActivityStop() {
		mTopOnAd.onStop();
	}

	@Override
	protected void onActivityPause() {
		mTopOnAd.onPause();
	}

	@Override
	protected void onActivityResume() {
		mTopOnAd.onResume();
	}

	@Override
	public void registerNotification() {
		
	}

	@Override
	public void registerIap() {
	}

	@Override
	public void unRegisterIap() {
	}

	@Override
	public void onDestroy() {
		// The base class is torn down before the executor is destroyed.
		super.onDestroy();
		unRegisterIap();
		mTopOnAd.onDestroy();
	}

	@Override
	public String getPlatformName() {
		return "";
	}

	@Override
	public String getStoreName() {
		return "";
	}

	@Override
	protected String getPlatformMoreGameUrl() {
		return null;
	}

	@Override
	protected void requestIap(String productId) {

	}
	
	@Override
	protected boolean canExitGame() {
		// 总是不拦截退出事件
		return true;  
	}

}

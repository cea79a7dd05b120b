/*
 * Initializes the TopOn ads and then XiaomiGameInit when the app is created, and passes
 * termination on to XiaomiGameInit after the base class has handled it.
 */
package come.libii.toponchannel;

import com.libii.xmgame.XiaomiGameInit;

import come.libii.toponad.TopOnAds;

import wj.utils.BaseApplication;

public class TopOnApplication extends BaseApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		TopOnAds.initTopOnAds(this);
		// 小米渠道初始化
		XiaomiGameInit.init(this, "YOUR_XIAOMI_APP_ID","YOUR_XIAOMI_APP_KEY");
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		XiaomiGameInit.onTerminate(this);
	}
}

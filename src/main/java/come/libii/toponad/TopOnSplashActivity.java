/*
 * Launch screen that shows a TopOn splash ad and then opens com.libii.AppActivity by name.
 * gotoNextAct acts as a two-step gate: canNext starts false, so a first call only arms it and a
 * second call navigates. onResume supplies one call and onPause disarms the gate; an ad dismissal,
 * a load error or a 3-second timeout supplies the other. The timeout is cancelled once the ad
 * shows, so a displayed ad leads on only when it is dismissed. If the splash id is not in use or
 * AdManager has splash ads disabled, the gate is armed in onCreate and navigation happens on the
 * first resume.
 */
package come.libii.toponad;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.libii.ads.manager.AdManager;
import com.libii.ads.manager.SplashRulesBean;
import com.libii.utils.LogUtils;

public class TopOnSplashActivity extends FragmentActivity implements ATSplashAdListener {
    private ViewGroup container;
    private Handler handler = new Handler();
    private ATSplashAd splashAd;
    /**
     * Arming flag for gotoNextAct. Navigation needs two calls with no pause between them.
     */
    private boolean canNext ;
    private Button bt_skip;
    private long skipTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        container = findViewById(R.id.splash_container);
        bt_skip = findViewById(R.id.bt_skip_view);
        // Keeps the skip button above the splash container so the ad cannot cover it.
        bt_skip.bringToFront();
        if (!TopOnAdsUntil.topOnIdIsUse(TopOnId.SPLASH_ID)){
            gotoNextAct();
            return;
        }
        if(!AdManager.get().isEnableSplashAd()){
            LogUtils.D("Splash Ads is close..");
            gotoNextAct();
            return;
        }
        SplashRulesBean bean = new SplashRulesBean();
        bean.setSplashCountdown(5);
        AdManager.get().setDefaultSplashRules(bean);
        // Read only after a default countdown of 5 has been registered with AdManager.
        skipTime = AdManager.get().getSplashRules().getSplashCountdown();
        //如果3秒还没加载出来，则进入下一页面
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.E("load splash more than 3 sec, next(). ");
                gotoNextAct();
            }
        }, 3000L);
        initSplash();
    }

    private void initSplash(){
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // The container is sized to the full display in pixels before the splash ad is created.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        splashAd = new ATSplashAd(this, container, TopOnId.SPLASH_ID, this);
    }

    private void gotoNextAct() {
        if (canNext){
            try {
                // Several paths (timeout, dismissal, skip button, resume) can reach here. This
                // check keeps a second call after finish() from starting AppActivity again.
                if (isFinishing()) {
                    return;
                }
                // The target is resolved by name at runtime. If the class is absent, the exception
                // is only printed and the splash stays open.
                Intent intent = new Intent(this, Class.forName("com.libii.AppActivity"));
                startActivity(intent);
                finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }else {
            canNext = true;
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtils.E("splash loaded..");
    }

    @Override
    public void onNoAdError(AdError adError) {
        LogUtils.E("load splash error "+adError.getCode() +" > "+adError.getPlatformMSG());
        // Clears the timeout so it cannot make a second call to gotoNextAct.
        handler.removeCallbacksAndMessages(null);
        gotoNextAct();
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        // Once the ad is showing the timeout no longer applies, and dismissal drives navigation.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {

    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        handler.removeCallbacksAndMessages(null);
        gotoNextAct();
    }

    @Override
    public void onAdTick(long l) {
    }

    private CountDownTimer countTimer;
    private void skipViewSetting(){
        countTimer = new CountDownTimer(skipTime,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds rounded up; for example, 4200 ms left gives 4200/1000 + 1 =
                // 5, so the button reads "5s | " followed by the skip text.
                bt_skip.setText((millisUntilFinished / 1000 + 1)  + "s | "+getString(R.string.jump_str));
            }

            @Override
            public void onFinish() {
                gotoNextAct();
            }
        };
        countTimer.start();
        bt_skip.setVisibility(View.VISIBLE);
        bt_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNextAct();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Either arms the gate or, when an ad event or the timeout already armed it, completes the
        // navigation. After the user returns from an ad click, resume re-arms the gate and the
        // later dismissal navigates.
        gotoNextAct();
    }

    @Override
    public void onPause() {
        super.onPause();
        // An event arriving while the screen is in the background only re-arms the gate.
        // AppActivity is then started on the next resume rather than behind the user's back.
        canNext = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout, stops any countdown and releases the splash ad, so no
        // callback can navigate after destruction.
        handler.removeCallbacksAndMessages(null);
        if (countTimer != null){
            countTimer.cancel();
        }
        if (splashAd != null) {
            splashAd.onDestory();
        }
    }
}

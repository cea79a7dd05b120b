package come.libii;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.anythink.core.api.ATSDK;
import com.libii.AppActivity;
import com.libii.ads.manager.AdManager;
import com.libii.ads.manager.InterstitialRulesBean;
import com.libii.jni.JNICNChannelHandler;
import com.libii.libgametest.LibiiGameTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import come.libii.toponad.TopOnAds;
import come.libii.toponad.TopOnSplashActivity;
import wj.utils.WJUtils;

/**
 * The host's part, as Android does it: the Application is already created from the manifest; the
 * launcher activity is started, time passes until it opens the game activity, which is then
 * started from that intent. Then the game's side: messages, queries, and its callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity the app started last, after letting up to ten seconds pass for it. */
    public static Intent nextStarted() {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle(100);
        }
        return null;
    }

    public static ActivityController<AppActivity> start() {
        Robolectric.buildActivity(TopOnSplashActivity.class).setup();
        return Robolectric.buildActivity(AppActivity.class, nextStarted()).setup();
    }

    /** Starts the game and lets its ads load. */
    static AppActivity startLoaded() {
        AppActivity game = start().get();
        idle(1000);
        return game;
    }

    /** Removes an id from the manifest's meta-data and reads the app's ids again. */
    static void dropManifestId(String key) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove(key);
        TopOnAds.initTopOnAds(app);
    }

    /** Plays the ad-config server's interstitial rules, with a 45 s show interval. */
    static InterstitialRulesBean interRules(String type, int nativeValue, int videoValue, String... priority) {
        InterstitialRulesBean rules = new InterstitialRulesBean();
        rules.setInterRulesType(type);
        rules.setInterShowInterval(45);
        rules.setNativeInterProbabilityValue(nativeValue);
        rules.setVideoInterProbabilityValue(videoValue);
        rules.setAdSourcesPriority(priority);
        AdManager.get().setServerAnswer(Collections.singletonList(rules));
        return rules;
    }

    static int shown(String placementId) {
        return (int) logged("OnInterstitialAdShow.ATAdInfo{placementId=" + placementId + "}");
    }

    static void send(int id, String param) {
        WJUtils.sendMessage(id, param);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String ask(int id) {
        return WJUtils.getStringValue(id, "");
    }

    /** What the game has been told through call_cpp_back, in order: "value, param, type". */
    static List<String> callbacks() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WJUtils")) {
            calls.add(item.msg.replaceAll("call_cpp_back\\((.*)\\)", "$1"));
        }
        return calls;
    }

    static long logged(String text) {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.contains(text)).count();
    }

    /** Clicks the view under root with this text or content description ("ad", "close"). */
    static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The app's own classes see Robolectric's clock, which starts near 0: it is set to the date a device would have. */
    @Before
    public void setDeviceClock() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** What outlives an Application in this JVM, though not a process on a device, is reset. */
    @After
    public void resetProcess() throws Exception {
        AdManager.get().setServerAnswer(Collections.emptyList());
        LibiiGameTestServer.setInstalled(false, false, false, false, null);
        ATSDK.loadMillis = 500;
        JNICNChannelHandler.setHandler(null);
        System.clearProperty("game.unity");
        System.clearProperty("game.nativeV2");
        Field listeners = com.libii.jni.AdUtils.class.getDeclaredField("sListeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
    }
}

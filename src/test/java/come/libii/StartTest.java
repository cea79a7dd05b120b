/*
 * Checks app start and the splash screen. The Application reads the manifest ids and logs each SDK
 * init once, and TopOnSplashActivity shows a splash ad, then opens AppActivity. The splash leaves
 * when its ad is dismissed, when it has no ad, or after a 3 s timeout, but only once it has
 * resumed. getNextStartedActivity removes what it returns, so each check sees only the activities
 * started since the last one.
 */
package come.libii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.libii.AppActivity;
import com.libii.ads.manager.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import come.libii.toponad.R;
import come.libii.toponad.TopOnAds;
import come.libii.toponad.TopOnId;
import come.libii.toponad.TopOnSplashActivity;

public class StartTest extends GameTest {

    @Test
    public void appStartReadsManifestIdsAndInitsSdks() {
        // These hold without starting any activity, since the Application was already created from
        // the manifest.
        assertEquals("demo_banner_id", TopOnId.BANNER_ID);
        assertEquals("demo_feed_id", TopOnId.FEED_ADS);
        assertEquals(1, logged("init come.libii.toponad app id demo_app_id app key demo_app_key"));
        // A second SDK init is logged with its own app id.
        assertEquals(1, logged("init come.libii.toponad app id YOUR_XIAOMI_APP_ID"));
        RuntimeEnvironment.getApplication().onTerminate();
        assertEquals(1, logged("terminate come.libii.toponad"));
    }

    @Test
    public void splashShowsAdThenOpensGameWhoseBridgeAnswers() {
        ActivityController<TopOnSplashActivity> splash = Robolectric.buildActivity(TopOnSplashActivity.class).setup();
        // After 1 s the ad's view is in splash_container and no activity has started yet.
        idle(1000);
        ViewGroup container = splash.get().findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // After the load plus 3 s, the splash has opened AppActivity and is finishing.
        idle(ATSDK.loadMillis + 3000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // The game started from the splash's intent answers 136 with Y.
        Robolectric.buildActivity(AppActivity.class, next).setup();
        assertEquals("Y", ask(136));
    }

    /** Without the id, with the splash off, or with no fill, the splash leaves once it has resumed. */
    @Test
    public void splashLeavesAtOnceWithoutAnAd() {
        // First case: no splash id at all.
        dropManifestId("topon_splash_id");
        Robolectric.buildActivity(TopOnSplashActivity.class).setup();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);

        // Second case: re-reading the manifest restores the id, and the server answer for "splash"
        // turns the splash off.
        TopOnAds.initTopOnAds(RuntimeEnvironment.getApplication());
        AdManager.get().setServerAnswer(Collections.emptyList(), "splash");
        Robolectric.buildActivity(TopOnSplashActivity.class).setup();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);

        AdManager.get().setServerAnswer(Collections.emptyList());
        // Third case: no fill for the splash id, so the splash leaves after its failed load.
        ATSDK.setFill(TopOnId.SPLASH_ID, false);
        Robolectric.buildActivity(TopOnSplashActivity.class).setup();
        idle(ATSDK.loadMillis);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }

    @Test
    public void splashTimesOutAfterThreeSecondsWhenTheLoadIsSlow() {
        // With a 10 s load, the 3 s timeout fires first: nothing has started at 2.9 s, and the
        // game has at 3.1 s.
        ATSDK.loadMillis = 10000;
        Robolectric.buildActivity(TopOnSplashActivity.class).setup();
        idle(2900);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        idle(200);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }

    /** A dismiss before the splash has resumed only arms the gate; the resume then leaves. */
    @Test
    public void splashLeavesOnlyAfterItHasResumed() {
        // Created and started but not resumed: the dismiss at load plus 3 s must not open the game
        // until resume is called.
        ActivityController<TopOnSplashActivity> splash = Robolectric.buildActivity(TopOnSplashActivity.class).create().start();
        idle(ATSDK.loadMillis + 3000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        splash.resume();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }
}

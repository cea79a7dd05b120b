/*
 * Checks the bridge apart from the ad kinds: miscellaneous queries, channel buttons and leaving on
 * back. It also checks cleanup on destroy, the QA tool's ad-id dialog, and how missing ids and no
 * fill are handled for every ad kind. LibiiGameTestServer flags and ATSDK fill are set before the
 * app starts.
 */
package come.libii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.libii.AppActivity;
import com.libii.jni.JNICNChannelHandler;
import com.libii.libgametest.LibiiGameTestServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import wj.utils.WJUtils;

public class BridgeTest extends GameTest {

    @Test
    public void otherQueriesChannelButtonsAndExit() {
        AppActivity game = startLoaded();
        assertEquals("Y", ask(136));
        // The device id must be non-empty and the same on a second ask.
        String deviceId = ask(105);
        assertFalse(deviceId.isEmpty());
        assertEquals(deviceId, ask(105));
        // An unknown query id answers null, not an empty string.
        assertNull(ask(999));
        assertEquals("N", JNICNChannelHandler.isRateButtonEnabled());
        assertEquals("N", JNICNChannelHandler.isMoreGameButtonEnabled());
        assertTrue(WJUtils.canExit());
        // With canExit true, a back press finishes the game activity.
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void destroyCleansTheBannerAndDisconnects() {
        // Only the first flag is set; the test expects the app to be connected to the server one
        // second after start.
        LibiiGameTestServer.setInstalled(true, false, false, false, null);
        ActivityController<AppActivity> game = start();
        idle(1000);
        assertTrue(LibiiGameTestServer.isConnected());
        // The inner banner view is held before destroy so its children can still be counted after
        // the activity is gone; one child is the loaded ad.
        ViewGroup bannerView = (ViewGroup) BannerTest.banner().getChildAt(0);
        assertEquals(1, bannerView.getChildCount());
        game.pause().stop().destroy();
        assertEquals(0, bannerView.getChildCount());
        assertFalse(LibiiGameTestServer.isConnected());
    }

    @Test
    public void qaToolAsksForTheAdIdList() {
        // With these flags and amount, the started app must show a dialog listing the ad ids and
        // log the amount.
        LibiiGameTestServer.setInstalled(true, true, false, true, "0.01");
        startLoaded();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(Arrays.asList(dialog.getItems()).contains("banner id : demo_banner_id"));
        assertEquals(1, logged("huawei iap test amount: 0.01"));
    }

    /** A placement whose id is missing from the manifest is not built, and its job answers quietly. */
    @Test
    public void missingIdsAreNotBuilt() {
        // Each drop re-reads the manifest, so BANNER_ID and VIDEO_ID are null before the app
        // starts.
        dropManifestId("topon_banner_id");
        dropManifestId("topon_video_id");
        startLoaded();
        // After this log, a banner show adds no view and 36 answers N. The rewarded query 52
        // answers 0, and message 51 sends no callback at all.
        assertEquals(1, logged("Check Manifest Banner Id."));
        send(12, "0,0,-1");
        assertEquals(0, WJUtils.getInstance().getAbsLayout().getChildCount());
        assertEquals("N", ask(36));
        assertEquals("0", ask(52));
        send(51, "");
        assertTrue(callbacks().isEmpty());
    }

    /** With no fill anywhere, each kind reaches its failure path and answers "not ready". */
    @Test
    public void noFillReachesEachFailurePath() {
        // A null placement id turns off the fill of every placement, as the assertions below rely
        // on.
        ATSDK.setFill(null, false);
        start();
        idle(1000);
        send(12, "0,0,-1");
        // Asking for a feed ad makes the feed's load fail as well.
        send(139, "0.5|||0.5|||200|||100");
        idle(ATSDK.loadMillis);
        assertEquals("N", ask(36));
        assertEquals("0", ask(118));
        assertEquals("0", ask(52));
        // The counts are exact, so any extra failure log within the time idled also fails the
        // test.
        assertEquals(1, logged("TopOn FeedAds loadError"));
        assertEquals(1, logged("OnBannerFailed"));
        assertEquals(2, logged("OnInterstitialAdLoadFail"));
        assertEquals(1, logged("OnRewardedVideoAdFailed"));
    }
}

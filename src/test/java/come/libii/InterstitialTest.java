/*
 * Drives interstitials through messages 31 and 135 and through AdUtils.showChartboost, with the
 * rules from interRules choosing between the plain (INTER_ID) and video (INTER_VIDEO_ID)
 * placements. Shows are counted by each placement's OnInterstitialAdShow log. The dialog of a
 * shown ad is clicked or closed through its "ad" and "close" views. The tests cover callbacks 119,
 * 122 and 120, a promotion every nth call, probability mode ("pro"), and priority mode with its 45
 * s cooldown.
 */
package come.libii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.anythink.core.api.ATSDK;
import com.libii.ads.manager.InterstitialRulesBean;
import com.libii.jni.AdUtils;
import com.libii.jni.ChartboostLevel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import come.libii.toponad.TopOnId;

public class InterstitialTest extends GameTest {

    @Test
    public void showClickCloseAndSkipParams() {
        // Native value 1 and video value 0 make the plain placement the type that is shown.
        interRules("pro", 1, 0);
        startLoaded();
        // Params "1" and "2" open no dialog; only the empty param shows the ad.
        send(31, "1");
        send(31, "2");
        assertNull(ShadowDialog.getLatestDialog());
        send(31, "");
        // The show is callback 119 with param 2; the click and close follow as 122 and 120 with
        // the same param.
        assertTrue(callbacks().contains("0, 2, 119"));
        click(latestDialog(), "ad");
        assertTrue(callbacks().contains("0, 2, 122"));
        click(latestDialog(), "close");
        assertTrue(callbacks().contains("0, 2, 120"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void crossAdAndFrameworkLevels() {
        interRules("pro", 1, 0);
        startLoaded();
        send(135, "");
        assertEquals(1, shown(TopOnId.INTER_ID));
        click(latestDialog(), "close");
        idle(ATSDK.loadMillis);
        // A null level shows nothing, while LEVEL_LOADING_OUT_GAME shows. The idle before lets the
        // ad reload after its close.
        AdUtils.showChartboost(null);
        assertEquals(1, shown(TopOnId.INTER_ID));
        AdUtils.showChartboost(ChartboostLevel.LEVEL_LOADING_OUT_GAME);
        assertEquals(2, shown(TopOnId.INTER_ID));
    }

    /** With a promotion show time of 3, calls 3 and 9 show the promotion; on 6 it is still loading. */
    @Test
    public void promotionOnEveryNthCall() {
        System.setProperty("game.unity", "true");
        // Of the nine calls, 3 and 9 show the promotion and the other seven show the plain
        // interstitial, which gives the count of 7 at the end.
        interRules("pro", 1, 0).setPromoteAdShowTime(3);
        startLoaded();
        for (int call = 1; call <= 9; call++) {
            send(31, "");
            AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(call == 3 || call == 9, promo != null && promo.isShowing());
            if (call == 3) {
                // The positive button counts as both a click and a close: 122, then 120, as the
                // last two callbacks. idle(0) runs what they posted.
                promo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle(0);
                assertEquals("0, 2, 120", callbacks().get(callbacks().size() - 1));
                assertEquals("0, 2, 122", callbacks().get(callbacks().size() - 2));
            } else if (call != 9) {
                click(latestDialog(), "close");
            }
            idle(ATSDK.loadMillis);
        }
        assertEquals(7, shown(TopOnId.INTER_ID));
    }

    /** After a readiness query, a show keeps the type that query picked. */
    @Test
    public void probabilityModeKeepsTheTypeOfTheReadinessQuery() {
        InterstitialRulesBean rules = interRules("pro", 1, 0);
        start();
        // 118 answers 0 before the load ends and 1 after.
        assertEquals("0", ask(118));
        idle(1000);
        assertEquals("1", ask(118));
        // Changing the rules after the query does not change the type: the show still uses the
        // plain placement.
        rules.setNativeInterProbabilityValue(0);
        rules.setVideoInterProbabilityValue(1);
        send(31, "");
        assertEquals(1, shown(TopOnId.INTER_ID));
        assertEquals(0, shown(TopOnId.INTER_VIDEO_ID));
    }

    /** Sources go in the configured order, unknown ones skipped, after a 45 s cooldown from the last show. */
    @Test
    public void priorityModeOrderAndCooldown() {
        // "API" is skipped, so the video placement comes first and NATIVE, the plain one, comes
        // next.
        interRules("priority", 0, 0, "API", "SDK_VIDEO", "NATIVE");
        startLoaded();
        assertEquals("1", ask(118));
        send(31, "");
        assertEquals(1, shown(TopOnId.INTER_VIDEO_ID));
        // With the video's fill cut, its reload fails, so the next show falls back to the plain
        // placement.
        ATSDK.setFill(TopOnId.INTER_VIDEO_ID, false);
        click(latestDialog(), "close");
        // 44 s later is still inside the 45 s cooldown: 118 answers 0 and 31 shows nothing. One
        // second more and both work.
        idle(44000);
        assertEquals("0", ask(118));
        send(31, "");
        assertEquals(0, shown(TopOnId.INTER_ID));
        idle(1000);
        assertEquals("1", ask(118));
        send(31, "");
        assertEquals(1, shown(TopOnId.INTER_ID));
    }
}

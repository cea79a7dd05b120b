/*
 * Drives the banner through the game bridge. Message 12 shows it, and the last number of its
 * parameter picks the edge: -1 top, 1 bottom. Message 13 hides it and 35 removes all ads. Queries
 * 36, 57 and 102 report its state. The banner is read as the first child of WJUtils's absolute
 * layout, and its edge from the RelativeLayout rules on it. idle moves time forward to check the
 * show cooldown, the reloads after a click or close, and the retry schedule of failed loads.
 */
package come.libii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATSDK;

import org.junit.Test;

import come.libii.toponad.TopOnId;
import wj.utils.WJUtils;

public class BannerTest extends GameTest {

    /**
     * Assumes the banner is child 0; once it has been removed, getChildAt gives null.
     */
    static FrameLayout banner() {
        return (FrameLayout) WJUtils.getInstance().getAbsLayout().getChildAt(0);
    }

    /**
     * getRules holds one entry per verb: RelativeLayout.TRUE means that rule is set, 0 means it is
     * not.
     */
    static int rule(int verb) {
        return ((RelativeLayout.LayoutParams) banner().getLayoutParams()).getRules()[verb];
    }

    @Test
    public void showTopHideAndQueries() {
        startLoaded();
        assertEquals("N", ask(36));
        send(12, "0,0,-1");
        assertEquals(View.VISIBLE, banner().getVisibility());
        assertEquals(RelativeLayout.TRUE, rule(RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals("Y", ask(36));
        assertEquals("Y", ask(57));
        assertTrue(ask(102).matches("\\{\\d+,\\d+\\}"));
        send(13, "");
        assertEquals(View.GONE, banner().getVisibility());
        assertEquals("N", ask(57));
    }

    /** A hide starts the show cooldown of 15 s; after it the banner shows, here at the bottom. */
    @Test
    public void showCooldownAndBottomPlacement() {
        startLoaded();
        send(13, "");
        send(12, "0,0,1");
        assertEquals(View.GONE, banner().getVisibility());
        // 14 s after the hide is still inside the 15 s cooldown, so this show is refused; one more
        // second reaches the end of it.
        idle(14000);
        send(12, "0,0,1");
        assertEquals(View.GONE, banner().getVisibility());
        idle(1000);
        send(12, "0,0,1");
        assertEquals(View.VISIBLE, banner().getVisibility());
        assertEquals(0, rule(RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(RelativeLayout.TRUE, rule(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void clickRefreshesAndCloseReloads() {
        startLoaded();
        send(12, "0,0,-1");
        // The click reaches the game as callback 122 with param 1, then the banner is hidden and
        // reloaded, which gives the second OnBannerLoaded.
        click(banner(), "ad");
        assertTrue(callbacks().contains("0, 1, 122"));
        assertEquals(View.GONE, banner().getVisibility());
        idle(ATSDK.loadMillis);
        assertEquals(2, logged("TopOn Banner OnBannerLoaded."));

        // Waits out the cooldown started by the hide after the click, so the next show takes
        // effect.
        idle(15000);
        send(12, "0,0,-1");
        click(banner(), "close");
        assertEquals(View.GONE, banner().getVisibility());
        assertEquals("N", ask(36));
        idle(ATSDK.loadMillis);
        assertEquals(3, logged("TopOn Banner OnBannerLoaded."));
    }

    /** Failed loads retry after 5, 10, ... 30 s; the seventh failure stops the retries. */
    @Test
    public void failedLoadRetrySchedule() {
        // Only the banner's placement gets no fill, so only its loads fail.
        ATSDK.setFill(TopOnId.BANNER_ID, false);
        start();
        idle(3000);
        assertEquals(1, logged("OnBannerFailed"));
        idle(5000);
        assertEquals(2, logged("OnBannerFailed"));
        // This 7 s wait falls inside the second retry delay of 10 s, so the count stays at 2.
        idle(7000);
        assertEquals(2, logged("OnBannerFailed"));
        // The six retries wait 5+10+15+20+25+30 = 105 s in all, well within 300 s. The count then
        // stays at 7.
        idle(300000);
        assertEquals(7, logged("OnBannerFailed"));
    }

    @Test
    public void removeAllAdsRemovesTheBanner() {
        startLoaded();
        send(12, "0,0,-1");
        send(35, "");
        assertEquals(0, WJUtils.getInstance().getAbsLayout().getChildCount());
        // With the banner removed, a later show and hide change nothing: 36 and 57 answer N, and
        // the first number from 102 is 100.
        send(12, "0,0,-1");
        send(13, "");
        assertEquals("N", ask(36));
        assertEquals("N", ask(57));
        assertTrue(ask(102).matches("\\{100,\\d+\\}"));
    }
}

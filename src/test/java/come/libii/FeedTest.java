/*
 * Checks the feed ad that message 139 shows and 140 hides, with game.unity set. The ad view is
 * read as the last child of the activity's content view. The 139 parameter is x, y, width and
 * height joined by "|||". x and y are screen fractions giving the ad's centre, and width and
 * height are pixels.
 */
package come.libii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.libii.AppActivity;

import org.junit.Test;

import java.util.ArrayList;

public class FeedTest extends GameTest {

    static FrameLayout feed(AppActivity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Assumes the feed view was the last one added to android.R.id.content.
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    static boolean showsText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches contained text without regard to case.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The first ad shows itself, centred at (x, y) of the screen, w x h big. */
    @Test
    public void firstAdShowsItselfAtItsPlace() {
        System.setProperty("game.unity", "true");
        AppActivity game = startLoaded();
        send(139, "0.5|||0.25|||200|||100");
        idle(ATSDK.loadMillis);
        FrameLayout feed = feed(game);
        assertEquals(View.VISIBLE, feed.getVisibility());
        assertTrue(showsText(feed, "Native ad 1"));
        assertTrue(showsText(feed, "Ad 1 of placement demo_feed_id"));
        assertTrue(callbacks().contains("0, , 141"));
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) feed.getLayoutParams();
        DisplayMetrics screen = game.getResources().getDisplayMetrics();
        assertEquals(200, place.width);
        assertEquals(100, place.height);
        // For example, on a 320 px wide screen, x 0.5 gives 160, minus half of the 200 px width,
        // so the margin is 60. y is measured from the bottom and loses half of the height, 50.
        assertEquals((int) (0.5 * screen.widthPixels) - 100, place.leftMargin);
        assertEquals((int) (0.25 * screen.heightPixels) - 50, place.bottomMargin);

        // A second 139 while the ad shows neither moves nor resizes it.
        send(139, "0|||0|||10|||10");
        assertEquals(200, place.width);
        // Lower-case text still matches through findViewsWithText; the click reaches the game as
        // 122 with param 6.
        click(feed, "native ad 1");
        assertTrue(callbacks().contains("0, 6, 122"));
    }

    @Test
    public void hideReloadShowAndOwnCloseButton() {
        System.setProperty("game.unity", "true");
        AppActivity game = startLoaded();
        send(139, "0.5|||0.5|||200|||100");
        idle(ATSDK.loadMillis);
        // Hiding sends callback 142 and starts a new load, so the next show displays ad 2.
        send(140, "");
        assertEquals(View.GONE, feed(game).getVisibility());
        assertTrue(callbacks().contains("0, , 142"));
        idle(ATSDK.loadMillis);
        send(139, "0.5|||0.5|||200|||100");
        assertEquals(View.VISIBLE, feed(game).getVisibility());
        assertTrue(showsText(feed(game), "Native ad 2"));
        // The ad's own close control hides it without any game message.
        click(feed(game), "close");
        assertEquals(View.GONE, feed(game).getVisibility());
    }
}

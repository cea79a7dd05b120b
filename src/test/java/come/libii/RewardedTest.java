/*
 * Checks the rewarded video shown by message 51 and queried by 52; its callbacks carry param 3.
 * The show gives 54, then the close gives 53 and 55. When the server rules enable immediate
 * reward, all three come at once and no dialog appears. With game.nativeV2 false, 51 shows the
 * plain interstitial instead.
 */
package come.libii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.libii.ads.manager.AdManager;
import com.libii.ads.manager.RewardedAdRulesBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import come.libii.toponad.TopOnId;

public class RewardedTest extends GameTest {

    @Test
    public void readyShowAndReward() {
        start();
        // 0 until the load finishes, 1 a second after start.
        assertEquals("0", ask(52));
        idle(1000);
        assertEquals("1", ask(52));
        send(51, "");
        assertEquals(Collections.singletonList("0, 3, 54"), callbacks());
        click(latestDialog(), "close");
        // The close adds 53 and then 55, in that order, after the 54 from the show.
        assertEquals(Arrays.asList("0, 3, 54", "0, 3, 53", "0, 3, 55"), callbacks());
    }

    @Test
    public void immediateRewardSendsTheThreeCallbacksInOrder() {
        RewardedAdRulesBean rules = new RewardedAdRulesBean();
        rules.setEnableRewardImmediately(true);
        AdManager.get().setServerAnswer(Collections.singletonList(rules));
        startLoaded();
        send(51, "");
        assertEquals(Arrays.asList("0, 3, 54", "0, 3, 53", "0, 3, 55"), callbacks());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutV2NativeFallsBackToAnInterstitial() {
        System.setProperty("game.nativeV2", "false");
        interRules("pro", 1, 0);
        startLoaded();
        send(51, "");
        assertEquals(1, shown(TopOnId.INTER_ID));
        // No rewarded-show callback is sent when the interstitial stands in.
        assertFalse(callbacks().contains("0, 3, 54"));
    }
}

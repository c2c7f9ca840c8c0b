/*
 * Tests the splash screen's timing on Robolectric's simulated clock. The tests check the progress
 * bar, the point at which the cached interstitial shows, the point at which the menu opens, the
 * path when every ad unit gets no fill, and that a splash opened with top_activity closes without
 * opening the menu.
 */
package runner.fonco.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import ads.manager.AdmobInterstitialManager;
import splash.SplashAd;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void showsTheSplashAdAtTickFourThenOpensTheMenu() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 3000 ms of simulated time the bar is expected at 20 and no screen has started yet.
        idleFor(3000);
        assertEquals(20, splash.progressBar.getProgress());
        assertNull(started(splash));

        // 500 ms later the cached ad should have shown and the bar should read 100. The menu
        // follows after another 500 ms.
        idleFor(500);
        assertTrue(AdmobInterstitialManager.getInstance().cachedAd.displayed);
        assertEquals(100, splash.progressBar.getProgress());
        idleFor(500);
        assertEquals(GameNaviActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withNoFillOnEveryUnitOpensTheMenuAtTickFour() {
        // Adding every unit the manager tries to SplashAd.NO_FILL makes each of its loads fail.
        for (String unit : AdmobInterstitialManager.getInstance().adUnitIds) {
            SplashAd.NO_FILL.add(unit);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(3000);
        // -1 is the result expected once every unit has failed. The menu still waits for the same
        // 3500 ms point.
        assertEquals(-1, splash.adResult);
        assertNull(started(splash));

        idleFor(500);
        assertEquals(GameNaviActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void fromTheTopActivityOnlyFinishes() {
        Intent intent = new Intent().putExtra("top_activity", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Five seconds covers the whole countdown. With top_activity the ad still shows, but the
        // screen only finishes.
        idleFor(5000);
        assertTrue(AdmobInterstitialManager.getInstance().cachedAd.displayed);
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
    }
}

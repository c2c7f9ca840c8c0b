/*
 * Robolectric tests of the three ad managers that GameApplication starts loading. Ad.NO_FILL and
 * SplashAd.NO_FILL hold unit ids that get no fill, and idle() runs the queued work. events is the
 * list of recorded event numbers that the tests compare. The managers are singletons whose loads
 * begin when the application is created, so most tests call idle() first to let those loads
 * finish.
 */
package runner.fonco.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ads.manager.AdmobInterstitialManager;
import ads.manager.InterstitialAdHolder;
import ads.manager.InterstitialAdManager;
import ads.manager.NativeAdManager;
import internal.AdExecutors;
import internal.FeatureSwitches;
import internal.FlagRegistry;
import prefs.PrefsHelper;
import splash.SplashAd;
import splash.SplashAdLoadTask;

public class AdManagersTest extends AppTestBase {

    /**
     * A fully set-up activity that is not finishing, for the show calls.
     */
    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void interstitialMovesToTheNextPlacementAndReportsOnlyTheFirstOutcome() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.adUnitIds = new String[]{INTERSTITIAL_ID, "second"};
        // The first unit gets no fill, so the startup load has to move on to "second".
        Ad.NO_FILL.add(INTERSTITIAL_ID);
        idle();
        assertTrue(manager.isAdReady());
        // The whole load records one outcome, 4, even though its first unit failed.
        assertEquals(List.of(4), interstitialOutcomes());

        // The cached ad is marked displayed, and every unit now has no fill before the reload.
        manager.cachedAd.displayed = true;
        Ad.NO_FILL.add("second");
        manager.loadAd(RuntimeEnvironment.getApplication());
        idle();
        // The reload ends with no ad and no load in progress, and no second outcome is recorded.
        assertFalse(manager.isAdReady());
        assertFalse(manager.loading);
        assertEquals(List.of(4), interstitialOutcomes());
    }

    @Test
    public void interstitialReportsAFirstFailure() {
        Ad.NO_FILL.add(INTERSTITIAL_ID);
        idle();
        // Clearing the no-fill list lets the next explicit load succeed.
        Ad.NO_FILL.clear();
        InterstitialAdManager.getInstance().loadAd(RuntimeEnvironment.getApplication());
        idle();
        assertTrue(InterstitialAdManager.getInstance().isAdReady());
        // Only the first outcome, the failure 5, is recorded; the later success adds nothing.
        assertEquals(List.of(5), interstitialOutcomes());
    }

    /**
     * Keeps the 4s and 5s in their recorded order and drops every other number.
     */
    private List<Integer> interstitialOutcomes() {
        List<Integer> outcomes = new ArrayList<>(events);
        outcomes.retainAll(Arrays.asList(4, 5));
        return outcomes;
    }

    @Test
    public void interstitialShowsOnceThenLoadsTheNextAndReportsTheMode() {
        idle();
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        // Keeps the ad about to be shown, to compare with the one loaded after it.
        InterstitialAdHolder shown = manager.cachedAd;
        events.clear();
        // Showing marks that ad displayed, and after idle() a new ready ad replaces it; 2 is the
        // only number recorded.
        assertTrue(manager.showAd(activity(), 3));
        idle();
        assertTrue(shown.displayed);
        assertNotSame(shown, manager.cachedAd);
        assertTrue(manager.isAdReady());
        assertEquals(List.of(2), events);
    }

    @Test
    public void interstitialIsNotShownWhenStaleOrToAFinishingActivity() {
        idle();
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        Activity finishing = activity();
        finishing.finish();
        // A finishing activity is refused, and the ad stays ready for a later call.
        assertFalse(manager.showAd(finishing, 2));
        assertTrue(manager.isAdReady());

        // Moving loadTime back by an hour makes the ad count as stale.
        manager.cachedAd.loadTime -= 60 * 60 * 1000;
        assertFalse(manager.isAdReady());
        // The stale ad is refused, and afterwards a load is in progress.
        assertFalse(manager.showAd(activity(), 2));
        assertTrue(manager.loading);
    }

    /**
     * Reads the text of the TextView with the given id inside the view.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void nativeAdIsBoundOnceThenTheSlotIsHidden() {
        idle();
        Activity activity = activity();
        NativeAdLayout slot = new NativeAdLayout(activity, null);
        // Binding fills the slot's title, sponsored label and visible call-to-action from the
        // loaded ad.
        assertTrue(NativeAdManager.getInstance().showNativeAd(activity, slot));
        assertEquals(NATIVE_ID, text(slot, R.id.native_ad_title));
        assertEquals("Sponsored", text(slot, R.id.native_ad_sponsored_label));
        assertEquals("Open", text(slot, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, slot.findViewById(R.id.native_ad_call_to_action).getVisibility());

        // The ad was already used, so the second call fails, hides the slot and removes its views.
        assertFalse(NativeAdManager.getInstance().showNativeAd(activity, slot));
        assertEquals(View.INVISIBLE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void nativeAdOfferedToAFinishingActivityIsDestroyedAndNotShownLater() {
        idle();
        Activity finishing = activity();
        finishing.finish();
        assertFalse(NativeAdManager.getInstance().showNativeAd(finishing, new NativeAdLayout(finishing, null)));

        Activity activity = activity();
        NativeAdLayout slot = new NativeAdLayout(activity, null);
        // A live activity gets nothing afterwards, so the refused ad was not kept.
        assertFalse(NativeAdManager.getInstance().showNativeAd(activity, slot));
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void nativeAdStaysUnusedWhileNativeAdsAreOff() {
        idle();
        Activity activity = activity();
        // With should_show_native_ad stored as false, showing is refused, the slot stays empty and
        // the ad stays ready.
        PrefsHelper.put(activity, "should_show_native_ad", false);
        NativeAdLayout slot = new NativeAdLayout(activity, null);
        assertFalse(NativeAdManager.getInstance().showNativeAd(activity, slot));
        assertEquals(0, slot.getChildCount());
        assertTrue(NativeAdManager.getInstance().isAdReady());
    }

    @Test
    public void splashAdLoadsAndShowsOnce() {
        idle();
        AdmobInterstitialManager manager = AdmobInterstitialManager.getInstance();
        // The startup splash load has posted 6 and left an ad ready.
        assertTrue(events.contains(6));
        assertTrue(manager.isAdReady());
        events.clear();
        Activity activity = activity();
        assertTrue(manager.showAd(activity));
        idle();
        // Showing records 3 and then 1, in that order.
        assertEquals(List.of(3, 1), events);
        // The same ad is not shown twice.
        assertFalse(manager.showAd(activity));
    }

    @Test
    public void splashAdTriesEachUnitThenReportsNoFill() {
        SplashAd.NO_FILL.addAll(Arrays.asList(AdmobInterstitialManager.getInstance().adUnitIds));
        idle();
        // retryIndex ends at 3, and 7 is posted while 6 never is.
        assertEquals(3, AdmobInterstitialManager.getInstance().retryIndex);
        assertTrue(events.contains(7));
        assertFalse(events.contains(6));
    }

    @Test
    public void splashAdLoadsInTheBackgroundWhenBothSwitchesAreOn() {
        idle();
        List<Runnable> tasks = new ArrayList<>();
        // Background tasks go into a list instead of running, so the test decides when the load
        // happens.
        AdExecutors.background = tasks::add;
        FeatureSwitches.backgroundLoad.value = true;
        FlagRegistry.BACKGROUND_SPLASH_LOAD.value = true;
        // Drops the numbers recorded by the startup load.
        events.clear();
        AdmobInterstitialManager manager = AdmobInterstitialManager.getInstance();
        manager.loadAdUnit(RuntimeEnvironment.getApplication(), manager.adUnitIds[1]);
        // The load is queued as a SplashAdLoadTask and has not run yet.
        assertTrue(tasks.get(0) instanceof SplashAdLoadTask);

        // Running the task and draining the looper completes the load with event 6, for the unit
        // at index 1.
        tasks.get(0).run();
        idle();
        assertEquals(List.of(6), events);
        assertEquals(manager.adUnitIds[1], manager.cachedAd.rewardedAd.getAdUnitId());
    }

    @Test
    public void splashAdLoadChecksItsArgumentsAndThread() throws Exception {
        AdmobInterstitialManager manager = AdmobInterstitialManager.getInstance();
        Context app = RuntimeEnvironment.getApplication();
        // Each null argument fails with its own message.
        assertEquals("Context cannot be null.",
                assertThrows(NullPointerException.class, () -> manager.loadAdUnit(null, "unit")).getMessage());
        assertEquals("adUnitId cannot be null.",
                assertThrows(NullPointerException.class, () -> manager.loadAdUnit(app, null)).getMessage());
        Throwable[] offMain = new Throwable[1];
        // Only IllegalStateException is caught, so any other failure leaves offMain[0] null and
        // the assertion below fails.
        Thread worker = new Thread(() -> {
            try {
                manager.loadAdUnit(app, "unit");
            } catch (IllegalStateException e) {
                offMain[0] = e;
            }
        });
        worker.start();
        // join() makes the worker's write to offMain[0] visible before it is read here.
        worker.join();
        // The worker thread is not the main looper's thread, so the thread check fails even with
        // valid arguments.
        assertEquals("#008 Must be called on the main UI thread.", offMain[0].getMessage());
    }
}

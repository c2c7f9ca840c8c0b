/*
 * Base for the app's Robolectric tests. Before each test it registers the test instance on the
 * default EventBus, so the type of every AdEvent posted is recorded in events. After each test it
 * clears the static state that would otherwise carry over: ad manager singletons, no-fill sets,
 * feature flags, the background executor and the bus itself. Subclasses drive screens with the
 * looper and intent helpers at the end.
 */
package runner.fonco.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.ads.Ad;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.manager.AdmobInterstitialManager;
import ads.manager.InterstitialAdManager;
import ads.manager.NativeAdManager;
import common.AdEvent;
import internal.AdExecutors;
import internal.FeatureSwitches;
import internal.FlagRegistry;
import splash.SplashAd;

/**
 * Runs each test in a freshly started app: the ad singletons, the event bus and the stand-ins'
 * settings are reset after each test, and the types of the events posted are collected.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Placement ids the tests add to Ad.NO_FILL or compare with native ad titles. The NativeAd
     * under stubs uses its placement id as its advertiser name, so a slot showing a loaded ad is
     * expected to read NATIVE_ID.
     */
    static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    static final String NATIVE_ID = "YOUR_NATIVE_PLACEMENT_ID";
    /**
     * Captured once when the class loads, so resetApp can put the original executor back if a test
     * swapped it.
     */
    static final java.util.concurrent.Executor BACKGROUND = AdExecutors.background;

    /**
     * Filled in posting order during one test. ListScreensTest checks it for type 2.
     */
    public final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(AdEvent event) {
        events.add(event.type);
    }

    @Before
    public void collectEvents() {
        // EventBus throws if the registered object has no @Subscribe method; onEvent supplies one.
        EventBus.getDefault().register(this);
    }

    @After
    public void resetApp() throws Exception {
        // Nulling the singletons drops the managers and any ads they hold, so the next test starts
        // without them.
        AdmobInterstitialManager.instance = null;
        InterstitialAdManager.instance = null;
        NativeAdManager.instance = null;
        Ad.NO_FILL.clear();
        SplashAd.NO_FILL.clear();
        FeatureSwitches.backgroundLoad.value = false;
        FlagRegistry.BACKGROUND_SPLASH_LOAD.value = false;
        AdExecutors.background = BACKGROUND;
        // EventBus.getDefault keeps its bus in this private static field and builds a new one when
        // the field is null. Clearing the field drops this test's registration and any sticky
        // events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Moves the simulated clock forward by millis and runs everything that falls due on the main
     * looper meanwhile.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void idle() {
        // Runs only the tasks that are already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Activity activity) {
        // Returns null when nothing more was started. Each call consumes one intent.
        return shadowOf(activity).getNextStartedActivity();
    }
}

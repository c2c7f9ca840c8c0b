/*
 * Runs a timed launch screen that waits for an interstitial before moving on. run is posted 500 ms
 * after onCreate and reposts itself every second while loading stays true, advancing progressBar
 * and deciding when to show the ad or leave. AdEvents feed it state: types 6 and 7 set adResult,
 * type 3 marks an ad as showing, type 1 ends loading and leaves after a short delay, and type 9
 * restarts the tick loop. Leaving means finishing, plus opening GameNaviActivity unless the
 * top_activity extra was set. onDestroy unregisters from the bus and drops pending posts.
 */
package runner.fonco.games;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.widget.ProgressBar;

import base.BaseCompatActivity;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import common.AdEvent;
import events.AdLogger;

import ads.manager.AdmobInterstitialManager;

import prefs.PrefsHelper;

public class SplashActivity extends BaseCompatActivity implements Runnable {

    public ProgressBar progressBar;
    /**
     * Guards the tick loop: run returns at once when it is false, and onCreate and the type-9
     * handler start a new loop only when it is false.
     */
    public boolean loading;
    /**
     * tickCount counts run calls since the last start. maxTicks is 15, and the 15th tick lands
     * about 14.5 seconds after the loop starts.
     */
    public int tickCount, maxTicks;
    /**
     * fromTopActivity comes from the top_activity extra and suppresses opening GameNaviActivity.
     * adShowing, once set by a type-3 event, makes proceedToNext do nothing.
     */
    public boolean fromTopActivity, adShowing;
    public int adResult; // 0, 1, -1

    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        EventBus.getDefault().register(this);

        progressBar = findViewById(R.id.progress);
        maxTicks = 15;

        PrefsHelper.put(this, "first_launch", false);
        Log.i("---SplashActivity", "launch  onCreate");

        Intent intent = getIntent();
        fromTopActivity = intent.getBooleanExtra("top_activity", false);

        if (!loading) {
            loading = true;
            tickCount = 0;
            handler.postDelayed(this, 500);
        }
    }

    /**
     * The empty body keeps the back key from interrupting the splash.
     */
    @Override
    public final void onBackPressed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAppEventBus(AdEvent appEvent) {
        int eventType = appEvent.type;
        if (1 == eventType) {

            Log.i("---SplashActivity", "launch  Event finish");
            loading = false;
            progressBar.setProgress(100);

            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn = pm.isScreenOn();
            // With the screen off or ads disabled, the handler returns after stopping the loop, so
            // the splash neither navigates nor finishes here.
            if (!isScreenOn || !GameApplication.adsEnabled) {
                return;
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!fromTopActivity) {
                        startNaviActivity();
                    }
                    finish();
                }
            }, 500);
        } else if (3 == eventType) {

            // An ad is on screen: ticks stop, and proceedToNext is blocked from then on.
            adShowing = true;
            loading = false;
        } else if (6 == eventType) {

            adResult = 1;
        } else if (7 == eventType) {

            adResult = -1;
        } else if (5 == eventType) {

        } else if (4 == eventType) {

        } else if (9 == eventType) {
            // Restarts the tick loop from zero only if it is not already running.
            if (!loading) {
                loading = true;
                tickCount = 0;
                handler.postDelayed(this, 500);
            }
        }
    }

    @Override
    public final void run() {

        if (!loading) {
            return;
        }

        tickCount++;

        // from the 4th tick on, an interstitial may be shown until maxTicks is reached
        if ((4 <= tickCount) && (tickCount < maxTicks)) {

            // With top_activity set, adResult is not consulted: from tick 4, a ready ad is shown
            // at once, and otherwise the screen leaves immediately.
            if (fromTopActivity) {
                if (!AdmobInterstitialManager.getInstance().isAdReady()) {
                    proceedToNext();
                    return;
                } else {
                    loading = false;
                    progressBar.setProgress(100);
                    if (!AdmobInterstitialManager.getInstance().showAd(this)) {
                        proceedToNext();
                    }
                }
            } else {
                // Without the extra, the loop waits for a load result: 1 shows the ad, -1 leaves,
                // and 0 keeps ticking until maxTicks.
                if (adResult == 1) {

                    loading = false;
                    progressBar.setProgress(100);
                    if (!AdmobInterstitialManager.getInstance().showAd(this)) {

                        proceedToNext();
                    }
                } else if (adResult == -1) {
                    proceedToNext();
                }
            }
        } else if (tickCount >= maxTicks) {
            // At tick 15 a ready ad gets a last chance to show; otherwise the screen leaves
            // directly without checking adShowing.
            if (AdmobInterstitialManager.getInstance().isAdReady()) {
                loading = false;
                progressBar.setProgress(100);
                if (!AdmobInterstitialManager.getInstance().showAd(this)) {
                    proceedToNext();
                }
            } else {
                if (!fromTopActivity) {
                    startNaviActivity();
                }
                finish();
            }
            // Both outcomes clear loading and return without reposting, so tick 15 is the final
            // one.
            loading = false;
            return;
        }
        // Ticks 1 to 3 always reach here; for example, tick 3 gives 300 / 15 = 20 percent. If an
        // ad was just shown above, the run posted here exits at once because loading is false.
        progressBar.setProgress((tickCount * 100) / maxTicks);
        handler.postDelayed(this, 1000);
    }

    public final void proceedToNext() {

        // Once a type-3 event has marked an ad as showing, this does nothing, so the screen stays
        // behind the ad.
        if (!adShowing) {

            progressBar.setProgress(100);
            loading = false;

            if (!fromTopActivity) {
                startNaviActivity();
            }
            finish();
        }
    }

    public final void startNaviActivity() {

        Intent intent = new Intent(this, GameNaviActivity.class);
        startActivity(intent);
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the pending run and any delayed finish posted by the type-1 handler, so neither
        // fires after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdLogger.instance.log();
    }
}

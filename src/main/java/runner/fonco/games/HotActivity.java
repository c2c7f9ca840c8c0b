/*
 * Shows the hot game page with a play button and a native ad slot, and opens the bundled wakeup
 * game once a reward has been earned. On creation it tries an interstitial and falls back to the
 * native ad. A type-12 AdEvent reads the stored user_earned_reward preference; a positive value is
 * reset to UNSET before GameActivity is started and this screen finishes. Type-8 and type-2 events
 * reload the native ad, type 8 only while resumed and with the slot INVISIBLE.
 */
package runner.fonco.games;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;

import base.BaseCompatActivity;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import common.AdEvent;
import common.BackClickListener;
import common.PlayClickListener;

import ads.manager.InterstitialAdManager;
import ads.manager.NativeAdManager;

import prefs.PrefsHelper;

public class HotActivity extends BaseCompatActivity {

    /**
     * Reset value for the user_earned_reward preference; only values above it count as an earned
     * reward.
     */
    public static final int UNSET = 0;

    public TextView playButton;
    public NativeAdLayout nativeAdLayout;
    public ImageView backButton;
    public boolean resumed;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot);
        playButton = findViewById(R.id.play);
        Log.i("HotActivity onCreate", "");
        nativeAdLayout = findViewById(R.id.native_layout);
        backButton = findViewById(R.id.back);

        EventBus.getDefault().register(this);

        if (!InterstitialAdManager.getInstance().showAd(this, 5)) {
            NativeAdManager.getInstance().showNativeAd(this, nativeAdLayout);
        }

        playButton.setOnClickListener(new PlayClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAppEventBus(AdEvent appEvent) {
        int eventType = appEvent.type;
        if (12 == eventType) {
            // The stored value is cast to int. Only a value above 0 opens the reward game, so
            // UNSET or any negative value does nothing.
            int rewardMode = (int) PrefsHelper.get(this, "user_earned_reward", UNSET);
            if (rewardMode > 0) {
                // Cleared before launching, so a repeated type-12 event cannot open the game a
                // second time for the same reward.
                PrefsHelper.put(this, "user_earned_reward", UNSET);
                Intent intent = new Intent(this, GameActivity.class);
                intent.putExtra("game_path", "file:///android_asset/wakeup/index.html");
                startActivity(intent);
                finish();
            }
        } else if (8 == eventType) {
            if (resumed) {
                if (nativeAdLayout.getVisibility() == View.INVISIBLE) {
                    NativeAdManager.getInstance().showNativeAd(this, nativeAdLayout);
                }
            }
        } else if (2 == eventType) {
            int mode = (int) appEvent.data;
            // Mode 5 is the code this screen passes to showAd in onCreate; it or mode 2 triggers
            // the native ad.
            if (5 == mode || 2 == mode) {
                NativeAdManager.getInstance().showNativeAd(this, nativeAdLayout);
            }
        }
    }

}

/*
 * Shows a two-game picker screen. Tapping either tile stores a numeric mode in selectedMode, and
 * startSelectedGame turns that mode into an intent that opens GameActivity on a bundled HTML game;
 * the back image closes the screen. On creation it first asks InterstitialAdManager for an ad and
 * shows a native ad only when none appears. AdEvents from EventBus, handled on the main thread,
 * later reload the native ad slot, gated by the resumed flag that onResume and onPause keep
 * current.
 */
package runner.fonco.games;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdLayout;

import base.BaseCompatActivity;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import common.AdEvent;

import ads.manager.InterstitialAdManager;
import ads.manager.NativeAdManager;

public class ChallengingListActivity extends BaseCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public RelativeLayout christmasLayout, skiLayout;
    public NativeAdLayout nativeAdLayout;
    /**
     * True only between onResume and onPause; receiveAppEventBus checks it so a type-8 event
     * reloads the native ad only while this screen is in the foreground.
     */
    public boolean resumed;
    /**
     * Set by onClick just before startSelectedGame reads it; 33 and 22 are the only values that
     * start a game.
     */
    public int selectedMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenging);

        // Paired with EventBus.getDefault().unregister(this) in onDestroy, so keep both calls together.
        EventBus.getDefault().register(this);

        backButton = findViewById(R.id.back);
        ImageView snowman = findViewById(R.id.snowman);
        ImageView iv_christmas = findViewById(R.id.christmas);
        ImageView iv_ski = findViewById(R.id.sik);
        nativeAdLayout = findViewById(R.id.native_layout);
        christmasLayout = findViewById(R.id.christmas_layout);
        skiLayout = findViewById(R.id.sik_layout);

        christmasLayout.setOnClickListener(this);
        skiLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // showAd returns false when no interstitial is shown, and only then is the native ad
        // placed in nativeAdLayout.
        if (!InterstitialAdManager.getInstance().showAd(this, 3)) {
            NativeAdManager.getInstance().showNativeAd(this, nativeAdLayout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAppEventBus(AdEvent appEvent) {
        int eventType = appEvent.type;
        // Type 8 reloads the native ad only while resumed and only if the slot is still INVISIBLE,
        // so a slot that is already visible is left alone.
        if (8 == eventType) {
            if (resumed) {
                if (nativeAdLayout.getVisibility() == View.INVISIBLE) {
                    NativeAdManager.getInstance().showNativeAd(this, nativeAdLayout);
                }
            }
        } else if (2 == eventType) {
            // The payload is unboxed to int, so a non-Integer payload throws ClassCastException.
            // Mode 3, the code this screen passes to showAd, or mode 2 shows the native ad.
            int mode = (int) appEvent.data;
            if (3 == mode || 2 == mode) {
                NativeAdManager.getInstance().showNativeAd(this, nativeAdLayout);
            }
        }
    }

    public final void startSelectedGame() {

        Intent intent = null;
        // Any other mode leaves intent null, so nothing starts. For example, mode 22 passes the
        // skichallenge asset page. GameActivity accepts only paths under the android_asset prefix,
        // so every game_path here must stay under it.
        switch (selectedMode) {
            case 33: {
                intent = new Intent(this, GameActivity.class);
                intent.putExtra("game_path", "file:///android_asset/game/index.html");
                break;
            }
            case 22: {
                intent = new Intent(this, GameActivity.class);
                intent.putExtra("game_path", "file:///android_asset/skichallenge/index.html");
                break;
            }
            default:
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View source) {

        if (source == christmasLayout) {
            selectedMode = 33;
            startSelectedGame();
        } else if (source == skiLayout) {
            selectedMode = 22;
            startSelectedGame();
        } else if (source == backButton) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
}

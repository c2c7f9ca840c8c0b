/*
 * Lists three bundled puzzle games and launches the chosen one in GameActivity. onClick stores a
 * mode number in selectedMode, and startSelectedGame maps that number to an asset page passed as
 * the game_path extra; the back image finishes the screen. On creation an interstitial is tried
 * first, and the native ad is shown only when none appears. Later AdEvents on the main thread
 * reload the native ad: type 8 only while resumed with the slot INVISIBLE, and type 2 when its
 * payload is 4 or 2.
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

public class PuzzleListActivity extends BaseCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public RelativeLayout game2048Layout, ancientLayout, tortureLayout;
    public NativeAdLayout nativeAdLayout;
    /**
     * True only between onResume and onPause, as set by those two callbacks.
     */
    public boolean resumed;
    /**
     * Written by onClick just before startSelectedGame reads it; 2, 4 and 5 are the only values
     * that launch a game.
     */
    public int selectedMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_list);

        // Paired with EventBus.getDefault().unregister(this) in onDestroy, so keep both calls together.
        EventBus.getDefault().register(this);

        ImageView iv_2048 = findViewById(R.id.game2048);
        ImageView iv_ancient = findViewById(R.id.ancient);
        ImageView iv_torture = findViewById(R.id.torture);
        nativeAdLayout = findViewById(R.id.native_layout);
        backButton = findViewById(R.id.back);

        game2048Layout = findViewById(R.id.game_2048_layout);
        ancientLayout = findViewById(R.id.ancient_layout);
        tortureLayout = findViewById(R.id.torture_layout);

        game2048Layout.setOnClickListener(this);
        ancientLayout.setOnClickListener(this);
        tortureLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // A false result from showAd means no interstitial appeared, so the native ad fills the
        // slot instead.
        if (!InterstitialAdManager.getInstance().showAd(this, 4)) {
            NativeAdManager.getInstance().showNativeAd(this, nativeAdLayout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAppEventBus(AdEvent appEvent) {
        int eventType = appEvent.type;
        if (8 == eventType) {
            if (resumed) {
                if (nativeAdLayout.getVisibility() == View.INVISIBLE) {
                    NativeAdManager.getInstance().showNativeAd(this, nativeAdLayout);
                }
            }
        } else if (2 == eventType) {
            int mode = (int) appEvent.data;
            // The payload is unboxed to int; 4 is the same code this screen passes to showAd in
            // onCreate.
            if (4 == mode || 2 == mode) {
                NativeAdManager.getInstance().showNativeAd(this, nativeAdLayout);
            }
        }
    }

    public final void startSelectedGame() {

        Intent intent = null;
        // These mode numbers differ from the challenge list's 33 and 22, and any other value
        // leaves intent null so nothing starts. For example, mode 4 passes the ancient asset page,
        // which GameActivity accepts because it begins with the asset prefix and contains no "..".
        switch (selectedMode) {
            case 2: {
                intent = new Intent(this, GameActivity.class);
                intent.putExtra("game_path", "file:///android_asset/game2048/index.html");
                break;
            }
            case 4: {
                intent = new Intent(this, GameActivity.class);
                intent.putExtra("game_path", "file:///android_asset/ancient/index.html");
                break;
            }
            case 5: {
                intent = new Intent(this, GameActivity.class);
                intent.putExtra("game_path", "file:///android_asset/torture/index.html");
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

        // Each tile sets its mode and launches at once; the back image finishes instead.
        if (source == game2048Layout) {
            selectedMode = 2;
            startSelectedGame();
        } else if (source == ancientLayout) {
            selectedMode = 4;
            startSelectedGame();
        } else if (source == tortureLayout) {
            selectedMode = 5;
            startSelectedGame();
        } else if (source == backButton) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Without this call, the default EventBus would keep a reference to the destroyed activity
        // and keep delivering events to it.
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

/*
 * Acts as the main menu. In onClick, each tappable view maps to a destination screen: the
 * challenge list, the puzzle list, the hot game page or settings. The back image finishes this
 * screen, while the system back key is ignored. A native ad is requested in nativeAdLayout on
 * every resume, and a type-8 AdEvent requests one again when the slot is INVISIBLE and the screen
 * is in the foreground, as tracked by the resumed flag. The scale animation on hotIcon starts once
 * in onCreate.
 */
package runner.fonco.games;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdLayout;

import base.BaseCompatActivity;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import common.AdEvent;

import ads.manager.NativeAdManager;

public class GameNaviActivity extends BaseCompatActivity implements View.OnClickListener {

    public RelativeLayout challengingButton, puzzleButton, hotButton;
    public ImageView hotIcon, backButton, logoIcon, settingsButton;
    public NativeAdLayout nativeAdLayout;
    /**
     * True only between onResume and onPause; guards the type-8 reload in receiveAppEventBus.
     */
    public boolean resumed;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_navi);

        challengingButton = findViewById(R.id.start_challenging);
        puzzleButton = findViewById(R.id.start_puzzle);
        hotButton = findViewById(R.id.start_highly);
        hotIcon = findViewById(R.id.iv_highly);
        backButton = findViewById(R.id.back);
        logoIcon = findViewById(R.id.iv_logo);
        nativeAdLayout = findViewById(R.id.native_layout);
        settingsButton = findViewById(R.id.ic_set);

        challengingButton.setOnClickListener(this);
        puzzleButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

        settingsButton.setOnClickListener(this);
        hotButton.setOnClickListener(this);

        logoIcon.setOnClickListener(this);

        // The animation runs on hotIcon, while hotButton is the view that handles the tap.
        Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.scaleanim);
        hotIcon.startAnimation(scaleAnim);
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
        }
    }

    @Override
    public void onClick(View source) {

        // intent stays null for the back image and for any unmatched view, so only the navigation
        // branches reach startActivity.
        Intent intent = null;
        if (source == challengingButton) {
            intent = new Intent(this, ChallengingListActivity.class);
        } else if (source == puzzleButton) {
            intent = new Intent(this, PuzzleListActivity.class);
        } else if (source == hotButton || source == logoIcon) {
            intent = new Intent(this, HotActivity.class);
        } else if (source == backButton) {
            finish();
        } else if (source == settingsButton) {
            intent = new Intent(this, SettingActivity.class);
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The empty body swallows the system back key, so on this screen only backButton calls finish.
     */
    @Override
    public final void onBackPressed() {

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
        // The list screens request the native ad in onCreate, but this screen asks again on every
        // return to the foreground.
        NativeAdManager.getInstance().showNativeAd(this, nativeAdLayout);
    }
}

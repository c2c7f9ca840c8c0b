/*
 * Runs the settings screen. onClick sends taps to a rating dialog, a plain-text share of the app's
 * store link, the privacy page in an external viewer, or finishing the screen. The version label
 * is filled with fixed text in onCreate. A native ad is requested on every resume, and type-8
 * AdEvents from EventBus request it again while the screen is resumed and the slot is INVISIBLE.
 * Registering with EventBus in onCreate is paired with unregistering in onDestroy.
 */
package runner.fonco.games;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;

import base.BaseCompatActivity;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import common.AdEvent;

import dialogs.RateAppDialog;

import ads.manager.NativeAdManager;

public class SettingActivity extends BaseCompatActivity implements View.OnClickListener {

    public RelativeLayout rateLayout, shareLayout, privacyLayout;
    public ImageView backButton;
    public TextView versionText;
    public NativeAdLayout nativeAdLayout;
    /**
     * Set in onResume and cleared in onPause; gates the type-8 ad reload in receiveAppEventBus.
     */
    public boolean resumed;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        rateLayout = findViewById(R.id.rate_layout);
        shareLayout = findViewById(R.id.share_layout);
        RelativeLayout feedbackLayout = findViewById(R.id.feedback_layout);
        privacyLayout = findViewById(R.id.privacy_layout);
        backButton = findViewById(R.id.back);
        versionText = findViewById(R.id.tv_version);
        nativeAdLayout = findViewById(R.id.native_layout);

        // The label shows a fixed literal, not a value read from package info.
        versionText.setText("Version: 1.2.0");

        EventBus.getDefault().register(this);

        rateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View source) {

        if (source == rateLayout) {
            // Each tap creates and shows a new RateAppDialog.
            final RateAppDialog dialog = new RateAppDialog(this);
            dialog.show();
        } else if (source == shareLayout) {

            // The share text is the store listing link with this app's package name appended, so
            // it tracks the installed package without code changes.
            StringBuilder builder = new StringBuilder();
            builder.append("https://play.google.com/store/apps/details?id=");
            builder.append(getPackageName());
            String shareLink = builder.toString();

            Intent sendIntent = new Intent();

            // ACTION_SEND with type text/plain lets any sharing target receive the link as
            // EXTRA_TEXT; the intent is started directly, without a chooser.
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
            sendIntent.setType("text/plain");

            startActivity(sendIntent);
        } else if (source == privacyLayout) {
            // startActivity throws ActivityNotFoundException when no viewer handles the URL, and
            // the catch keeps that tap from crashing the screen.
            try{
                Intent myIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.app-site.example/privacy.html"));
                startActivity(myIntent);
            }catch (Exception e) {
                // no app can open the link
            }
        } else if (source == backButton) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAppEventBus(AdEvent appEvent) {
        int eventType = appEvent.type;
        if (8 == eventType) {
            if (resumed) {
                // Both checks must pass: the screen is in the foreground and the slot is currently
                // INVISIBLE.
                if (nativeAdLayout.getVisibility() == View.INVISIBLE) {
                    NativeAdManager.getInstance().showNativeAd(this, nativeAdLayout);
                }
            }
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
        // Requests a native ad on every return to the foreground, not only once at creation.
        NativeAdManager.getInstance().showNativeAd(this, nativeAdLayout);
    }
}

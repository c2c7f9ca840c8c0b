/*
 * Loads one native ad through the ads SDK, failing over across adUnitIds, and renders it into a
 * NativeAdLayout. loadAdUnit requests a unit; on success it caches the ad with its load time and
 * posts an AdEvent, and on error it moves to the next ID. showNativeAd inflates the ad layout,
 * binds the advertiser name, call to action and sponsored label, and registers the title and
 * button as click targets. It renders only when the ad is fresh and the stored
 * should_show_native_ad preference, which AdShowCallback sets, is true.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import runner.fonco.games.R;

import common.AdEvent;
import events.AdLogger;
import prefs.PrefsHelper;

public final class NativeAdManager {
    public static NativeAdManager instance;
    public NativeAdHolder cachedAd;
    public boolean loading;
    public String[] adUnitIds = {"YOUR_NATIVE_PLACEMENT_ID"};

    public int retryIndex;

    public final boolean isAdReady() {
        return cachedAd != null && cachedAd.nativeAd != null && !cachedAd.displayed
                && ((System.currentTimeMillis() - cachedAd.loadTime) < (60 * 60 * 1000));
    }

    public final boolean showNativeAd(final Activity activity, NativeAdLayout nativeAdLayout) {
        // Defaults to true when the preference has never been written.
        boolean shouldShowNativeAd = (boolean) PrefsHelper.get(activity, "should_show_native_ad", true);

        if (isAdReady()) {
            // The container is made visible before the activity and preference checks, so it stays
            // visible even when those checks skip rendering.
            nativeAdLayout.setVisibility(View.VISIBLE);
            if (!activity.isDestroyed() && !activity.isFinishing() && !activity.isChangingConfigurations()) {
                if (shouldShowNativeAd) {
                    LinearLayout adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.native_ad_layout, null);

                    // Add the ad view to the layout
                    NativeAd nativeAd = cachedAd.nativeAd;
                    // Detaches the ad from any view it was registered on before, so it can be
                    // bound to the freshly inflated view.
                    nativeAd.unregisterView();
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(adView);

                    MediaView adIconView = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    // INVISIBLE rather than GONE keeps the button's space in the layout when there
                    // is no call to action.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    // The title and the button are the clickable areas.
                    ArrayList<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Binds interaction: adView is the container, nativeAdMedia shows the media,
                    // adIconView shows the icon, and only the title and button react to clicks.
                    nativeAd.registerViewForInteraction(
                            adView,
                            nativeAdMedia,
                            adIconView,
                            clickableViews);

                    // Shown ads are not reused; isAdReady is false from here until the next
                    // successful load.
                    cachedAd.displayed = true;

                    AdLogger.instance.log();

                    return true;
                } else {
                    // With the preference false, the fresh ad stays cached and undisplayed, and
                    // only the container is emptied.
                    nativeAdLayout.removeAllViews();
                }
            } else {
                // The activity is going away, so the cached ad is destroyed instead of shown and
                // is no longer cached.
                cachedAd.nativeAd.destroy();
                // Clearing the holder makes isAdReady false, so the next show call takes the
                // not-ready path.
                cachedAd = null;
            }
        } else {
            // When no ad is ready, the container is hidden and emptied so no stale ad stays on
            // screen.
            nativeAdLayout.setVisibility(View.INVISIBLE);
            nativeAdLayout.removeAllViews();

            AdLogger.instance.log();
        }
        return false;
    }

    /**
     * Returns this so calls can be chained. Neither loading nor retryIndex is set here; only the
     * listener updates them.
     */
    public final NativeAdManager loadAdUnit(final Context context, final String adUnitId) {
        final NativeAd nativeAd = new NativeAd(context, adUnitId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("ReportNatAdManager", "Native ad failed to load: " + adError.getErrorMessage());

                // With a single placement ID, the first error makes retryIndex 1 and stops
                // retrying.
                retryIndex++;
                if (retryIndex < adUnitIds.length) {
                    loadAdUnit(context, adUnitIds[retryIndex]);
                } else {
                    loading = false;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("ReportNatAdManager", "Native ad is loaded and ready to be displayed!");

                loading = false;
                // Replaces any earlier holder, which resets displayed and restarts the one-hour
                // freshness window.
                cachedAd = new NativeAdHolder(nativeAd, System.currentTimeMillis());
                EventBus.getDefault().post(new AdEvent(8, null));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("ReportNatAdManager", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("ReportNatAdManager", "Native ad impression logged!");
            }
        };

        NativeAd.NativeAdLoadConfig nativeAdLoadConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();
        // Request an ad
        nativeAd.loadAd(nativeAdLoadConfig);

        return this;
    }

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

}

/*
 * Keeps one interstitial from the ads SDK loaded and ready, failing over across adUnitIds. loadAd
 * starts a round from index 0 unless an ad is fresh or a load is running. The listener caches the
 * ad on success, tries the next ID on error, and reloads as soon as an ad is displayed. showAd
 * stores a result code that is sent with the dismissal event to EventBus subscribers.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.greenrobot.eventbus.EventBus;
import common.AdEvent;

public final class InterstitialAdManager {
    public static InterstitialAdManager instance;
    public InterstitialAdHolder cachedAd;
    public boolean loading;
    /**
     * Value from the last showAd call, sent as the payload of the dismissal AdEvent.
     */
    public int resultCode;

    public String[] adUnitIds = {"YOUR_INTERSTITIAL_PLACEMENT_ID"};
    public int retryIndex;

    /**
     * Lets only the first load outcome, either success or final failure, post an AdEvent; after
     * that it stays false for the life of the singleton.
     */
    public boolean reportEvents = true;

    public final boolean isAdReady() {
        return cachedAd != null && cachedAd.interstitialAd != null && !cachedAd.displayed
                && ((System.currentTimeMillis() - cachedAd.loadTime) < (60 * 60 * 1000));
    }

    public final void loadAd(final Context context) {
        // The empty branches do nothing while a fresh ad is cached or a request is in flight,
        // which prevents duplicate loads.
        if (isAdReady()) {
        } else if (loading) {
        } else {
            loading = true;
            retryIndex = 0;
            loadAdUnit(context, adUnitIds[retryIndex]);
        }
    }

    public final void loadAdUnit(final Context context, final String adUnitId) {
        InterstitialAd interstitialAd = new InterstitialAd(context, adUnitId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("FinishIntFbManager", "Interstitial ad displayed.");

                // Setting displayed first makes isAdReady false, so the following loadAd call
                // starts a new round instead of returning early.
                cachedAd.displayed = true;
                loadAd(context);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("FinishIntFbManager", "Interstitial ad dismissed.");

                EventBus.getDefault().post(new AdEvent(2, resultCode));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
                Log.e("FinishIntFbManager", "Interstitial ad failed to load: " + adError.getErrorMessage());

                loading = false;
                retryIndex++;
                // With a single placement ID, the first error makes retryIndex 1 and ends the
                // round at once.
                if (retryIndex < adUnitIds.length) {
                    loadAdUnit(context, adUnitIds[retryIndex]);
                } else {
                    loading = false;
                    if (reportEvents) {
                        EventBus.getDefault().post(new AdEvent(5, null));
                        reportEvents = false;
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FinishIntFbManager", "Interstitial ad is loaded and ready to be displayed!");

                loading = false;
                // The holder keeps the interstitialAd captured by this listener, not the ad
                // argument.
                cachedAd = new InterstitialAdHolder(interstitialAd, System.currentTimeMillis());

                if (reportEvents) {
                    EventBus.getDefault().post(new AdEvent(4, null));
                    reportEvents = false;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked
                Log.d("FinishIntFbManager", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged
            }
        };

        InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();
        // Request an ad
        interstitialAd.loadAd(interstitialLoadAdConfig);
    }

    /**
     * Returns true only if the cached ad was shown. When no ad is ready, it starts a load using
     * the activity as context. When the activity is going away, it neither shows nor loads.
     */
    public final boolean showAd(final Activity activity, final int result) {
        resultCode = result;

        if (isAdReady()) {
            if (!activity.isDestroyed() && !activity.isFinishing() && !activity.isChangingConfigurations()) {
                cachedAd.interstitialAd.show();
                return true;
            }
        } else {
            loadAd(activity);
        }
        return false;
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

}

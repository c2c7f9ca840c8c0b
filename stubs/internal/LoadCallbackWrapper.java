// Stand-in for the splash ad SDK: hands a loader's results on to the app's callback.
package internal;

import android.util.Log;

import adsdk.AdLoadError;

import splash.SplashAd;

public final class LoadCallbackWrapper implements SplashAd.LoadCallback {
    private final SplashAd.LoadCallback callback;
    private final String adUnitId;

    public LoadCallbackWrapper(SplashAd.LoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(Object ad) {
        callback.onAdLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(AdLoadError adError) {
        Log.d("Ads", adUnitId + ": " + adError);
        callback.onAdFailedToLoad(adError);
    }
}

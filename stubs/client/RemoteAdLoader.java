// Stand-in for the splash ad SDK: the loader of one ad unit. loadAd answers on the main looper:
// an ad, or no fill for the units in SplashAd.NO_FILL.
package client;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import adsdk.AdLoadError;

import internal.LoadCallbackWrapper;

import splash.SplashAd;

public final class RemoteAdLoader {
    private final String adUnitId;
    private LoadCallbackWrapper listener;

    public RemoteAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setOrientation(OrientationOption option) {
        // The stand-in draws nothing, so the orientation changes nothing.
    }

    public void setLoadListener(LoadCallbackWrapper loadListener) {
        listener = loadListener;
    }

    public void loadAd(RequestParams params) throws RemoteException {
        final LoadCallbackWrapper callback = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (SplashAd.NO_FILL.contains(adUnitId)) {
                callback.onAdFailedToLoad(new AdLoadError("No fill for " + adUnitId));
            } else {
                callback.onAdLoaded(new SplashAd(adUnitId));
            }
        });
    }
}

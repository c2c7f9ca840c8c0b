/*
 * Runs once when the process starts, before any screen opens, so the three loads are already under
 * way. Each manager is a singleton that keeps its loaded ad for the screens that ask later.
 */
package runner.fonco.games;

import android.app.Application;

import ads.manager.AdmobInterstitialManager;
import ads.manager.InterstitialAdManager;
import ads.manager.NativeAdManager;

/**
 * The manifest's application. Starts the splash, interstitial and native ad loads, so ads are on
 * their way before the first screen asks for one.
 */
public class GameApplication extends Application {

    // Read by SplashActivity when the splash ad is dismissed.
    public static boolean adsEnabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        AdmobInterstitialManager admob = AdmobInterstitialManager.getInstance();
        // The splash and native loads both start with their first unit id; the splash tests show
        // later units being tried after a no-fill.
        admob.loadAdUnit(this, admob.adUnitIds[0]);
        InterstitialAdManager.getInstance().loadAd(this);
        NativeAdManager nativeAds = NativeAdManager.getInstance();
        nativeAds.loadAdUnit(this, nativeAds.adUnitIds[0]);
    }
}

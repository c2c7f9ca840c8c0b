/*
 * Pairs a loaded interstitial with its load time and a shown flag, which
 * InterstitialAdManager.isAdReady checks.
 */
package ads.manager;

import com.facebook.ads.InterstitialAd;

public final class InterstitialAdHolder {
    public boolean displayed = false;
    public long loadTime;
    public InterstitialAd interstitialAd;

    public InterstitialAdHolder(final InterstitialAd ad, final long time) {
        this.interstitialAd = ad;
        this.loadTime = time;
    }
}

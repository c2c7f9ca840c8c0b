/*
 * Pairs a loaded splash ad with its load time and a shown flag, which
 * AdmobInterstitialManager.isAdReady reads.
 */
package ads.manager;

import splash.SplashAd;

public final class RewardedAdHolder {
    public boolean displayed = false;
    public long loadTime;
    public SplashAd rewardedAd;

    public RewardedAdHolder(final SplashAd ad, final long time) {
        this.rewardedAd = ad;
        this.loadTime = time;
    }
}

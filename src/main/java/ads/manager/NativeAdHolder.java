/*
 * Pairs a loaded native ad with its load time and a shown flag, which NativeAdManager.isAdReady
 * checks.
 */
package ads.manager;

import com.facebook.ads.NativeAd;

public final class NativeAdHolder {
    public boolean displayed = false;
    public long loadTime;
    public NativeAd nativeAd;

    public NativeAdHolder(final NativeAd ad, final long time) {
        this.nativeAd = ad;
        this.loadTime = time;
    }
}

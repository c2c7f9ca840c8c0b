// Stand-in for the Audience Network SDK (com.facebook.ads): a full-screen ad. show() reports it
// displayed, then dismissed, as a user closing it at once would.
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd extends Ad {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        load(config.listener);
    }

    /**
     * Posts both callbacks even if nothing ever loaded, whereas the SDK's show() returns false for
     * an ad that is not loaded.
     */
    public void show() {
        final InterstitialAdListener shown = (InterstitialAdListener) listener;
        post(() -> shown.onInterstitialDisplayed(this));
        post(() -> shown.onInterstitialDismissed(this));
    }

    public static final class InterstitialLoadAdConfig {
        InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}

// Stand-in for the Audience Network SDK (com.facebook.ads): a native ad, whose advertiser name is
// its placement id. Views registered for interaction report clicks to its listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class NativeAd extends Ad {
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public NativeAdLoadConfig buildLoadAdConfig() {
        return new NativeAdLoadConfig();
    }

    public void loadAd(NativeAdLoadConfig config) {
        load(config.listener);
    }

    public String getAdvertiserName() {
        return placementId;
    }

    /**
     * Always true here, and the next two texts are fixed, whereas the SDK takes them from the
     * loaded ad.
     */
    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Only click handlers are set here; the SDK also fills the media and icon views and logs
     * impressions.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView,
                                           List<View> views) {
        for (View view : views) {
            view.setOnClickListener(clicked -> listener.onAdClicked(this));
            clickableViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    public void destroy() {
        unregisterView();
    }

    public static final class NativeAdLoadConfig {
        NativeAdListener listener;

        public NativeAdLoadConfig withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeAdLoadConfig build() {
            return this;
        }
    }
}

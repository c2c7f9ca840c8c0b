// Stand-in for the splash ad SDK: what a splash ad tells while it is on screen.
package androidx.activity.result;

import adsdk.AdShowError;

public abstract class AdContentCallback {
    public void onAdShown() {
    }

    public void onAdDismissed() {
    }

    public void onAdShowFailed(AdShowError adError) {
    }
}

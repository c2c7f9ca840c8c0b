// Stand-in for the Audience Network SDK (com.facebook.ads), which can't be had here: the base of
// its ads. Placement ids in NO_FILL get no fill; every other request fills. Results are posted to
// the main looper, as the SDK's are.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * An abstract class here, whereas the SDK's Ad is an interface.
 */
public abstract class Ad {
    public static final Set<String> NO_FILL = new HashSet<>();

    final String placementId;
    AdListener listener;

    Ad(String placementId) {
        this.placementId = placementId;
    }

    static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    void load(final AdListener adListener) {
        listener = adListener;
        post(() -> {
            if (NO_FILL.contains(placementId)) {
                adListener.onError(this, new AdError("No fill for " + placementId));
            } else {
                adListener.onAdLoaded(this);
            }
        });
    }
}

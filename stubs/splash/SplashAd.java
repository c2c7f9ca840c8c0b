// Stand-in for the splash ad SDK: a loaded splash ad. Ad units in NO_FILL get no fill; every other
// request fills. show() reports it shown, then dismissed, as a user closing it at once would; the
// results are posted to the main looper, as the SDK's are.
package splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.AdContentCallback;

import adsdk.AdLoadError;

import java.util.HashSet;
import java.util.Set;

public final class SplashAd {
    public static final Set<String> NO_FILL = new HashSet<>();

    private final String adUnitId;
    private AdContentCallback contentCallback;

    public SplashAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setContentCallback(AdContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        final AdContentCallback callback = contentCallback;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onAdShown);
        main.post(callback::onAdDismissed);
    }

    public interface LoadCallback {
        void onAdLoaded(Object ad);

        void onAdFailedToLoad(AdLoadError adError);
    }
}

/*
 * Show-time callback for the splash ad held by AdmobInterstitialManager, bound to the activity
 * that showed it. It posts AdEvents on the default EventBus when the ad appears and when it is
 * dismissed. It also marks the manager's cached ad as displayed, so isAdReady stops offering it.
 */
package ads.manager;

import android.app.Activity;
import android.util.Log;

import androidx.activity.result.AdContentCallback;

import adsdk.AdShowError;

import org.greenrobot.eventbus.EventBus;
import common.AdEvent;
import events.AdLogger;
import prefs.PrefsHelper;

public final class AdShowCallback extends AdContentCallback {

    public final AdmobInterstitialManager manager;
    public final Activity activity;

    public AdShowCallback(AdmobInterstitialManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onAdShown() {
        EventBus.getDefault().post(new AdEvent(3, null));
        // Assumes manager.cachedAd is the ad being shown; once displayed is set, isAdReady returns
        // false until a new ad replaces the holder.
        manager.cachedAd.displayed = true;
        Log.i("game :  开屏 广告展示成功 ： ", manager.cachedAd.rewardedAd.getAdUnitId());

        AdLogger.instance.log();
    }

    @Override
    public final void onAdDismissed() {
        Log.i("game :  开屏 广告关闭： ", manager.cachedAd.rewardedAd.getAdUnitId());
        // Writes the stored preference that NativeAdManager.showNativeAd reads before it decides
        // to render.
        PrefsHelper.put(activity, "should_show_native_ad", true);
        EventBus.getDefault().post(new AdEvent(1, null));
    }

    @Override
    public final void onAdShowFailed(AdShowError adError) {
        Log.i("game :  开屏 广告展示失败 ： ", adError.toString());
    }
}

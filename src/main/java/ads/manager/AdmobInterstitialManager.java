/*
 * Process-wide holder for one splash ad loaded through the ad client and tried across a fixed list
 * of ad unit IDs. loadAdUnit requests one unit; on failure its callback advances retryIndex and
 * requests the next, and after the last one it clears loading and posts an AdEvent. On success the
 * ad is cached with its load time. showAd displays it only while isAdReady holds and attaches an
 * AdShowCallback. All state lives in public fields of the singleton, written by the load callback
 * and by AdShowCallback.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import common.Checks;

import adsdk.AdLoadError;

import request.LoadRequest;
import splash.SplashAd;
import splash.SplashAdLoadTask;

import client.ClientConfig;
import client.ClientSingletons;
import client.LoaderFactory;
import client.LoaderTask;
import client.OrientationOption;
import client.RemoteAdLoader;
import client.RequestConverter;
import client.RequestParams;
import client.SlotSize;

import internal.AdExecutors;
import internal.AdLog;
import internal.AdapterCreator;
import internal.FeatureSwitches;
import internal.Flag;
import internal.FlagRegistry;
import internal.LoadCallbackWrapper;

import org.greenrobot.eventbus.EventBus;
import common.AdEvent;
import events.AdLogger;

public final class AdmobInterstitialManager {
    public static AdmobInterstitialManager instance;

    /**
     * loadAdUnit only increments this on failure; nothing in this class resets it to 0.
     */
    public int retryIndex;

    public String[] adUnitIds = {
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002",
            "ca-app-pub-0000000000000000/0000000003"
    };
    public RewardedAdHolder cachedAd;
    public boolean loading;

    public static AdmobInterstitialManager getInstance() {
        if (instance == null) {
            instance = new AdmobInterstitialManager();
        }
        return instance;
    }

    /**
     * Ready means the ad exists, has not been shown, and was loaded less than one hour (3,600,000
     * ms) ago. For example, an ad loaded at time t is ready at t + 3,599,999 ms but not at t +
     * 3,600,000 ms.
     */
    public final boolean isAdReady() {
        return cachedAd != null
                && cachedAd.rewardedAd != null
                && !cachedAd.displayed
                && ((System.currentTimeMillis() - cachedAd.loadTime) < (60 * 60 * 1000));
    }

    /**
     * Returns true only when a ready ad was shown. If the activity is destroyed, finishing or
     * changing configuration, the cached ad is kept for a later call. When no ad is ready, the
     * method only logs and does not start a load.
     */
    public final boolean showAd(final Activity activity) {
        if (isAdReady()) {
            if (!activity.isDestroyed() && !activity.isFinishing() && !activity.isChangingConfigurations()) {
                cachedAd.rewardedAd.setContentCallback(new AdShowCallback(this, activity));
                cachedAd.rewardedAd.show(activity);
                return true;
            } else {
                return false;
            }
        } else {
            AdLogger.instance.log();
        }
        return false;
    }

    public final void loadAdUnit(final Context context, final String adUnitId) {
        Log.i("game :  开始拉取开屏广告 ： ", adUnitId);
        LoadRequest.Builder requestBuilder = new LoadRequest.Builder();
        LoadRequest adRequest = new LoadRequest(requestBuilder);
        SplashAd.LoadCallback callback = new SplashAd.LoadCallback() {

            @Override
            public void onAdFailedToLoad(AdLoadError adError) {
                Log.i("game :  开屏 广告拉取失败： ", adUnitId);

                // Failover example with three IDs: a failure on index 0 tries index 1, then index
                // 2, and the failure on 2 makes retryIndex 3, which ends the round.
                retryIndex++;
                if (retryIndex < adUnitIds.length) {
                    loadAdUnit(context, adUnitIds[retryIndex]);
                } else {
                    loading = false;
                    EventBus.getDefault().post(new AdEvent(7, null));
                }
            }

            @Override
            public void onAdLoaded(Object object) {
                SplashAd ad = (SplashAd) object;
                loading = false;
                // Replaces any earlier holder, which resets displayed to false and restarts the
                // one-hour freshness window.
                cachedAd = new RewardedAdHolder(ad, System.currentTimeMillis());

                Log.i("game :  开屏 广告拉取成功： ", adUnitId);
                EventBus.getDefault().post(new AdEvent(6, null));
            }
        };
        Checks.checkNotNull(context, "Context cannot be null.");
        Checks.checkNotNull(adUnitId, "adUnitId cannot be null.");
        Checks.checkMainThread("#008 Must be called on the main UI thread.");
        FlagRegistry.init(context);
        // Load on a background executor when both switches allow it.
        if ((Boolean) FeatureSwitches.backgroundLoad.get()) {
            Flag backgroundLoadFlag = FlagRegistry.BACKGROUND_SPLASH_LOAD;
            if ((Boolean) ClientConfig.instance.flagReader.read(backgroundLoadFlag)) {
                AdExecutors.background.execute(new SplashAdLoadTask(context, adUnitId, adRequest, callback));
                return;
            }
        }
        RequestParams requestParams = adRequest.params;
        AdapterCreator adapterCreator = new AdapterCreator();
        RequestConverter requestConverter = RequestConverter.INSTANCE;
        try {
            SlotSize slotSize = SlotSize.splash();
            LoaderFactory loaderFactory = ClientSingletons.instance.loaderFactory;
            RemoteAdLoader loader = (RemoteAdLoader) new LoaderTask(loaderFactory, context, slotSize, adUnitId, adapterCreator)
                    .run(context, false);
            // A null loader means nothing is requested and the callback never runs, so no failover
            // happens.
            if (loader != null) {
                loader.setOrientation(new OrientationOption(1));
                loader.setLoadListener(new LoadCallbackWrapper(callback, adUnitId));
                loader.loadAd(requestConverter.convert(context, requestParams));
            }
        } catch (RemoteException e) {
            // A remote failure is only logged; the callback is not told, so loading keeps its
            // current value.
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }

}

// Stand-in for the splash ad SDK: the same load as the direct path, run on a background executor.
package splash;

import android.content.Context;
import android.os.RemoteException;

import client.ClientSingletons;
import client.RemoteAdLoader;
import client.RequestConverter;

import internal.AdLog;
import internal.LoadCallbackWrapper;

import request.LoadRequest;

public final class SplashAdLoadTask implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final LoadRequest request;
    private final SplashAd.LoadCallback callback;

    public SplashAdLoadTask(Context context, String adUnitId, LoadRequest request, SplashAd.LoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        RemoteAdLoader loader = ClientSingletons.instance.loaderFactory.create(adUnitId);
        loader.setLoadListener(new LoadCallbackWrapper(callback, adUnitId));
        try {
            loader.loadAd(RequestConverter.INSTANCE.convert(context, request.params));
        } catch (RemoteException e) {
            AdLog.warn("Could not load " + adUnitId, e);
        }
    }
}

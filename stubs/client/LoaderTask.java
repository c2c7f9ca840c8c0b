// Stand-in for the splash ad SDK: builds the loader of one ad unit through the factory.
package client;

import android.content.Context;

import internal.AdapterCreator;

public final class LoaderTask {
    private final LoaderFactory factory;
    private final String adUnitId;

    public LoaderTask(LoaderFactory factory, Context context, SlotSize slotSize, String adUnitId,
                      AdapterCreator adapterCreator) {
        this.factory = factory;
        this.adUnitId = adUnitId;
    }

    public Object run(Context context, boolean preferRemote) {
        return factory.create(adUnitId);
    }
}

// Stand-in for the splash ad SDK: makes the loader of an ad unit.
package client;

public final class LoaderFactory {
    public RemoteAdLoader create(String adUnitId) {
        return new RemoteAdLoader(adUnitId);
    }
}

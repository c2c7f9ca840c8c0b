// Stand-in for the splash ad SDK: its shared objects.
package client;

public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();

    public final LoaderFactory loaderFactory = new LoaderFactory();
}

/*
 * Supplies RemoteConfigFlag's current state as a Provider, fetching it through the holder anew on
 * every provide() call.
 */
package app.core;

import flags.RemoteConfigFlag;

public final class RemoteConfigProvider implements Provider {
    public static final RemoteConfigProvider INSTANCE = new RemoteConfigProvider();

    @Override
    public final Object provide() {
        return RemoteConfigFlag.holder.get().readState();
    }
}

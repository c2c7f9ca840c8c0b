/*
 * Supplies AnalyticsFlag's current setting as a Provider, fetching it through the holder anew on
 * every provide() call.
 */
package app.core;

import flags.AnalyticsFlag;

public final class AnalyticsProvider implements Provider {
    public static final AnalyticsProvider INSTANCE = new AnalyticsProvider();

    @Override
    public final Object provide() {
        return AnalyticsFlag.holder.get().readSetting();
    }
}

// Stand-in for the remote flag service, which can't be had here: the analytics flag. holder.get()
// gives the flag; its setting may be changed by a run, and readSetting() reads it as it is now.
package flags;

import java.util.function.Supplier;

public final class AnalyticsFlag {
    public static final AnalyticsFlag INSTANCE = new AnalyticsFlag();
    public static final Supplier<AnalyticsFlag> holder = () -> INSTANCE;

    public volatile Object setting;

    public Object readSetting() {
        return setting;
    }
}

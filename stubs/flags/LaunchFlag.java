// Stand-in for the remote flag service, which can't be had here: the launch flag. holder.get()
// gives the flag; its value may be changed by a run, and readValue() reads it as it is now.
package flags;

import java.util.function.Supplier;

public final class LaunchFlag {
    public static final LaunchFlag INSTANCE = new LaunchFlag();
    public static final Supplier<LaunchFlag> holder = () -> INSTANCE;

    public volatile Object value;

    public Object readValue() {
        return value;
    }
}

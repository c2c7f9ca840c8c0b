// Stand-in for the remote flag service, which can't be had here: the remote config flag. holder.get()
// gives the flag; its state may be changed by a run, and readState() reads it as it is now.
package flags;

import java.util.function.Supplier;

public final class RemoteConfigFlag {
    public static final RemoteConfigFlag INSTANCE = new RemoteConfigFlag();
    public static final Supplier<RemoteConfigFlag> holder = () -> INSTANCE;

    public volatile Object state;

    public Object readState() {
        return state;
    }
}

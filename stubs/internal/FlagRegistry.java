// Stand-in for the splash ad SDK: its registered flags. Off by default, so loads take the direct
// path.
package internal;

import android.content.Context;

public final class FlagRegistry {
    public static final Flag BACKGROUND_SPLASH_LOAD = new Flag(false);

    public static void init(Context context) {
        // The stand-in's flags live in memory and need no loading.
    }
}

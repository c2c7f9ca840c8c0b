/*
 * Shares one instance; log() takes no details, so every line is the same "ad event" at info level.
 */
package events;

import android.util.Log;

/**
 * Writes one log line each time an ad is shown or asked for.
 */
public final class AdLogger {
    public static final AdLogger instance = new AdLogger();

    public void log() {
        Log.i("AdLogger", "ad event");
    }
}

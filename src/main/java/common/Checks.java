/*
 * Each check throws at once, with the caller's own text as the message.
 */
package common;

import android.os.Looper;

/**
 * Argument and thread checks that throw with the caller's message.
 */
public final class Checks {

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkMainThread(String message) {
        // Compares loopers; on a thread without a looper, myLooper() is null, which also fails the
        // check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}

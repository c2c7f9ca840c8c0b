/*
 * Keeps every value in one private file, game_prefs, and the runtime type of the value or default
 * picks the typed call: Boolean, or otherwise Integer.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's preferences, Boolean and Integer values alike.
 */
public final class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("game_prefs", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any non-Boolean value is cast to Integer, so a String or Long throws
            // ClassCastException and a null fails on unboxing.
            editor.putInt(key, (Integer) value);
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return prefs(context).getBoolean(key, (Boolean) defaultValue);
        }
        // Reading a key that was stored with the other type throws ClassCastException from
        // SharedPreferences.
        return prefs(context).getInt(key, (Integer) defaultValue);
    }
}

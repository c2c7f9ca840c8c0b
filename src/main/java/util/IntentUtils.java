/*
 * A thin pass-through, so flags such as new-task must already be on the intent, as AdLauncher adds
 * them.
 */
package util;

import android.content.Context;
import android.content.Intent;

/**
 * Starts activities.
 */
public final class IntentUtils {

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}

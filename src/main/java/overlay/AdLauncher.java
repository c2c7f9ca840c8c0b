/*
 * Returns early when there is nothing to launch, adds the new-task flag for non-activity contexts
 * and hands the intent to IntentUtils, which starts it on the given context.
 */
package overlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import util.IntentUtils;

/**
 * Launches an ad's intent directly, without AdActivity.
 */
public final class AdLauncher {

    /**
     * Starts intent from context, in a new task when context is not an activity, as Android
     * requires. With no launch info or no intent there is nothing to launch.
     */
    public static void launch(Context context, LaunchInfo launchInfo, Object overlayTarget, Intent intent) {
        if (launchInfo == null || intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            // The flag goes onto the caller's intent object itself, so it stays set if that intent
            // is reused.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        IntentUtils.startActivity(context, intent);
    }
}

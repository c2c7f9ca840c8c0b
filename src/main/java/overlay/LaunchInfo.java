/*
 * A plain mutable holder whose fields stay false and null until a caller sets them.
 */
package overlay;

import android.content.Intent;

/**
 * What an ad overlay launches, and whether it launches from the ad's activity.
 */
public final class LaunchInfo {
    public boolean useActivityContext;
    public Intent extra;
}

/*
 * One callback receives the new on/off value together with a Context and the StateInfo.
 */
package ads;

import android.content.Context;

/**
 * Told when a state is turned on or off.
 */
public interface StateChangeListener {
    void onStateChanged(boolean enabled, Context context, StateInfo stateInfo);
}

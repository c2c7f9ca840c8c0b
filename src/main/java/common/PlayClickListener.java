/*
 * Writes the reward flag and then posts the event on the default EventBus.
 */
package common;

import android.app.Activity;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import prefs.PrefsHelper;

/**
 * Play on the hot screen: stores the reward flag and posts type 12, on which the screen opens the
 * wakeup game.
 */
public final class PlayClickListener implements View.OnClickListener {
    private final Activity activity;

    public PlayClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // apply() updates the in-memory preferences at once, so a subscriber handling type 12
        // already reads 1; the value is an Integer, so read it with an Integer default.
        PrefsHelper.put(activity, "user_earned_reward", 1);
        EventBus.getDefault().post(new AdEvent(12, null));
    }
}

/*
 * Holds the activity it was made for and finishes it on any click; the clicked view is ignored.
 */
package common;

import android.app.Activity;
import android.view.View;

/**
 * Back on the hot screen: closes it.
 */
public final class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

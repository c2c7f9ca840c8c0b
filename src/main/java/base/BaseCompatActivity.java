package base;

import android.app.Activity;

/**
 * Common base of the app's screens.
 */
public class BaseCompatActivity extends Activity {
}

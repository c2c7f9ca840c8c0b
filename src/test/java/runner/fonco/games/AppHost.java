/*
 * Walks the app screen by screen as a launcher would, inside Robolectric's simulated runtime. Each
 * pass of the loop builds the activity the current intent names, prints its visible texts,
 * advances the main looper one simulated second, and then takes the next intent that screen
 * started. printTexts walks each screen's view tree depth first.
 */
package runner.fonco.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's host, as a device's launcher would be: Robolectric boots the manifest's application,
 * this starts the launcher activity and follows each screen that is started until the menu is up,
 * printing each screen's name and the texts it shows. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity for the package.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // Stops once the menu screen has been built or after 30 simulated seconds. If a pass finds
        // no new intent, the next pass idles another second on the same screen.
        for (int second = 0; second < 30 && !(screen instanceof GameNaviActivity); second++) {
            if (intent != null) {
                // The intent names the activity only by class name, so the class is loaded by
                // reflection. asSubclass throws ClassCastException if that class is not an
                // Activity.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, intent).setup().get();
                System.out.println("== " + type.getSimpleName());
                printTexts(screen.getWindow().getDecorView());
            }
            // Advancing the clock runs due timers and posted callbacks, such as a countdown that
            // may start the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Each call consumes the intent it returns. Null means nothing has been started yet.
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // isShown also requires every ancestor to be visible, so text inside hidden containers is
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

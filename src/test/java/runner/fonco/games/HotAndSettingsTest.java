/*
 * Tests the hot screen's play and back buttons, and the settings screen's version text, native ad,
 * rate dialog, share, privacy link and back button. Each check clicks a view and then reads the
 * intent the screen started, or the dialog Robolectric recorded. The last test makes every outside
 * link unresolvable and checks that the settings screen stays open.
 */
package runner.fonco.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import common.AdEvent;

public class HotAndSettingsTest extends AppTestBase {
    /**
     * The app's own store page. Both the rate link and the shared text are expected to equal it
     * exactly.
     */
    static final String STORE_LINK = "https://play.google.com/store/apps/details?id=runner.fonco.games";

    @Test
    public void hotPlayOpensTheWakeupGameOnceAndCloses() {
        HotActivity hot = Robolectric.buildActivity(HotActivity.class).setup().get();
        hot.playButton.performClick();
        // This consumes the one intent that play started, so the null check below sees only later
        // starts.
        Intent game = started(hot);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("file:///android_asset/wakeup/index.html", game.getStringExtra("game_path"));
        assertTrue(hot.isFinishing());

        // An AdEvent of type 12 arriving after the screen has closed must not start anything more.
        EventBus.getDefault().post(new AdEvent(12, null));
        assertNull(started(hot));
    }

    @Test
    public void hotBackCloses() {
        HotActivity hot = Robolectric.buildActivity(HotActivity.class).setup().get();
        hot.backButton.performClick();
        assertTrue(hot.isFinishing());
        assertNull(started(hot));
    }

    @Test
    public void settingsRateSharePrivacyAndBack() {
        // Queued main-looper work runs before the screen is built, so the native ad is expected in
        // its slot right away.
        idle();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // An exact string comparison: changing either the label or the version name breaks this
        // check.
        assertEquals("Version: 1.2.0", settings.versionText.getText().toString());
        assertEquals(NATIVE_ID, ListScreensTest.nativeTitle(settings.nativeAdLayout));

        settings.rateLayout.performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        // Idling after the click lets any work posted by the dialog run before the started intent
        // is read.
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = started(settings);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(STORE_LINK), store.getData());

        settings.rateLayout.performClick();
        rate = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button should only dismiss the dialog. The null check confirms no intent
        // was sent.
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(rate.isShowing());
        assertNull(started(settings));

        // The intent is checked as ACTION_SEND itself, so it is expected to be started without a
        // chooser wrapped around it.
        settings.shareLayout.performClick();
        Intent share = started(settings);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        settings.privacyLayout.performClick();
        assertEquals(Uri.parse("https://www.app-site.example/privacy.html"), started(settings).getData());

        settings.backButton.performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateAndPrivacyKeepTheScreenWhenNoAppOpensTheLink() {
        // With checkActivities(true), Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent, as here for both links. The screen is expected to stay
        // open anyway.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.privacyLayout.performClick();
        settings.rateLayout.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(settings.isFinishing());
    }
}

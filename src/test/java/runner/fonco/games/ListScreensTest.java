/*
 * Tests the menu, the challenge list and the puzzle list. Every tile is checked through the intent
 * its click starts. Game tiles are also checked against a packaged asset at the page path. Native
 * ad slots are checked through the title the loaded ad puts in them. Whether the challenge list
 * shows an interstitial is read from the event types that AppTestBase collects.
 */
package runner.fonco.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.Ad;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListScreensTest extends AppTestBase {

    static void assertOpens(Activity screen, View tile, Class<?> next) {
        tile.performClick();
        // started consumes the intent, so each call sees only its own click. A click that starts
        // nothing makes started return null, and getComponent then throws NullPointerException.
        assertEquals(next.getName(), started(screen).getComponent().getClassName());
    }

    /** A tile opens the game screen on a page that the app's assets hold. */
    static void assertOpensGame(Activity screen, View tile, String page) throws IOException {
        tile.performClick();
        Intent intent = started(screen);
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("file:///android_asset/" + page, intent.getStringExtra("game_path"));
        // open throws IOException if the page is not packaged, which fails the test. The stream is
        // closed at once because only the asset's existence is checked.
        screen.getAssets().open(page).close();
    }

    static String nativeTitle(View slot) {
        // Expects the slot to contain a TextView with id native_ad_title. If it does not,
        // findViewById returns null and this throws.
        return ((TextView) slot.findViewById(R.id.native_ad_title)).getText().toString();
    }

    @Test
    public void menuOpensEachScreenAndShowsTheNativeAd() {
        // The menu is built only after queued ad loads have answered, so its native ad is expected
        // on first layout.
        idle();
        GameNaviActivity menu = Robolectric.buildActivity(GameNaviActivity.class).setup().get();
        assertEquals(NATIVE_ID, nativeTitle(menu.nativeAdLayout));

        assertOpens(menu, menu.challengingButton, ChallengingListActivity.class);
        assertOpens(menu, menu.puzzleButton, PuzzleListActivity.class);
        assertOpens(menu, menu.hotButton, HotActivity.class);
        // The logo is a second route to the hot screen.
        assertOpens(menu, menu.logoIcon, HotActivity.class);
        assertOpens(menu, menu.settingsButton, SettingActivity.class);
        assertFalse(menu.isFinishing());
    }

    @Test
    public void menuBackButtonClosesTheMenu() {
        GameNaviActivity menu = Robolectric.buildActivity(GameNaviActivity.class).setup().get();
        menu.backButton.performClick();
        assertTrue(menu.isFinishing());
        assertNull(started(menu));
    }

    @Test
    public void nativeAdLoadedWhileAListIsResumedFillsItsEmptySlot() {
        PuzzleListActivity puzzles = Robolectric.buildActivity(PuzzleListActivity.class).setup().get();
        // The order is reversed here: the screen is built first and idled after. A native ad that
        // answers while the list is already resumed must still fill the empty slot and make it
        // visible.
        idle();
        assertEquals(View.VISIBLE, puzzles.nativeAdLayout.getVisibility());
        assertEquals(NATIVE_ID, nativeTitle(puzzles.nativeAdLayout));
    }

    @Test
    public void challengeListShowsAnInterstitialThenTheNativeAdAndOpensItsGames() throws IOException {
        idle();
        ChallengingListActivity challenges =
                Robolectric.buildActivity(ChallengingListActivity.class).setup().get();
        // Type 2 is expected when an interstitial was available at this point. The next test
        // expects it absent once the interstitial gets no fill.
        assertTrue(events.contains(2));
        assertEquals(NATIVE_ID, nativeTitle(challenges.nativeAdLayout));

        assertOpensGame(challenges, challenges.christmasLayout, "game/index.html");
        assertOpensGame(challenges, challenges.skiLayout, "skichallenge/index.html");
        challenges.backButton.performClick();
        assertTrue(challenges.isFinishing());
    }

    @Test
    public void challengeListWithNoInterstitialShowsTheNativeAdAtOnce() {
        // With the interstitial unfilled, no type 2 event appears and the native ad is expected
        // without waiting.
        Ad.NO_FILL.add(INTERSTITIAL_ID);
        idle();
        ChallengingListActivity challenges =
                Robolectric.buildActivity(ChallengingListActivity.class).setup().get();
        assertFalse(events.contains(2));
        assertEquals(NATIVE_ID, nativeTitle(challenges.nativeAdLayout));
    }

    @Test
    public void puzzleListOpensItsGamesAndGoesBack() throws IOException {
        PuzzleListActivity puzzles = Robolectric.buildActivity(PuzzleListActivity.class).setup().get();
        // Each tile maps to its own asset folder's index page.
        assertOpensGame(puzzles, puzzles.game2048Layout, "game2048/index.html");
        assertOpensGame(puzzles, puzzles.ancientLayout, "ancient/index.html");
        assertOpensGame(puzzles, puzzles.tortureLayout, "torture/index.html");
        puzzles.backButton.performClick();
        assertTrue(puzzles.isFinishing());
    }
}

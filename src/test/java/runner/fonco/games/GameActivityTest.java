/*
 * Tests GameActivity through Robolectric's ShadowWebView, which records loaded URLs, history
 * entries and goBack calls without rendering anything. The tests cover the page the screen loads,
 * its pages surviving recreation, its refusal of paths outside the assets, and back navigation
 * with and without an interstitial in between.
 */
package runner.fonco.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.Ad;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

public class GameActivityTest extends AppTestBase {
    /**
     * An asset page the screen is expected to accept. NEXT is only ever pushed into history, never
     * loaded.
     */
    static final String PAGE = "file:///android_asset/game2048/index.html";
    static final String NEXT = "file:///android_asset/game2048/next.html";

    static GameActivity open(String path) {
        // The screen reads its page from the game_path extra.
        Intent intent = new Intent().putExtra("game_path", path);
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    /** The game's page has led to a second one. */
    static GameActivity openOnSecondPage() {
        GameActivity game = open(PAGE);
        // After both pushes NEXT is the current entry and PAGE is behind it, so the web view can
        // go back exactly one step.
        shadowOf(game.webView).pushEntryToHistory(PAGE);
        shadowOf(game.webView).pushEntryToHistory(NEXT);
        return game;
    }

    @Test
    public void loadsTheAssetGame() {
        GameActivity game = open(PAGE);
        assertEquals(PAGE, shadowOf(game.webView).getLastLoadedUrl());
        assertFalse(game.isFinishing());
    }

    @Test
    public void keepsItsPagesWhenRecreated() {
        Intent intent = new Intent().putExtra("game_path", PAGE);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        shadowOf(controller.get().webView).pushEntryToHistory(PAGE);
        shadowOf(controller.get().webView).pushEntryToHistory(NEXT);
        Bundle saved = new Bundle();
        // The bundle holds whatever the activity saves. setup(saved) passes it to a new instance's
        // onCreate and onRestoreInstanceState.
        controller.saveInstanceState(saved);

        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup(saved).get();
        // The restored screen is expected on NEXT with PAGE still behind it, not on the intent's
        // page loaded afresh.
        assertEquals(NEXT, game.webView.getUrl());
        assertTrue(game.webView.canGoBack());
    }

    @Test
    public void closesOnAPathOutsideTheAssetsOrNone() {
        // The screen should finish for a missing path, a web address, and an asset path that
        // climbs out of the assets with "..".
        assertTrue(open(null).isFinishing());
        assertTrue(open("https://www.app-site.example/index.html").isFinishing());
        assertTrue(open("file:///android_asset/../databases/x.html").isFinishing());
    }

    @Test
    public void backStepsThroughThePagesThenCloses() {
        // With the interstitial unfilled, back has no ad to wait for.
        Ad.NO_FILL.add(INTERSTITIAL_ID);
        GameActivity game = openOnSecondPage();
        ShadowWebView web = shadowOf(game.webView);

        game.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(game.isFinishing());
        // After one goBack the history sits on PAGE, so the button is expected to close the screen
        // without a second goBack.
        game.backButton.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(game.isFinishing());
    }

    @Test
    public void backShowsAReadyInterstitialAndStepsOnceItIsDismissed() {
        // The stubs answer ad loads only when the main looper runs, so queued work is run before
        // the screen opens.
        idle();
        GameActivity game = openOnSecondPage();
        ShadowWebView web = shadowOf(game.webView);

        game.onBackPressed();
        // show() only posts its displayed and dismissed callbacks. The step back is expected only
        // after idle runs the dismissal.
        assertEquals(0, web.getGoBackInvocations());
        idle();
        assertEquals(1, web.getGoBackInvocations());

        game.backButton.performClick();
        // Closing likewise is expected to wait until the posted ad callbacks have run.
        assertFalse(game.isFinishing());
        idle();
        assertTrue(game.isFinishing());
    }
}

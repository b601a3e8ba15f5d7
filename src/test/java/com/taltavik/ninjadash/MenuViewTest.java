/*
 * Checks the main menu from splash to quit: the splash hand-off timing, and the sound toggle by
 * touch and by D-pad. It covers a sub-menu that folds before Play acts, plus help, feedback,
 * scores, about, the remove-ads failure, and quitting with or without a downloaded end ad. Taps go
 * by screen position and most results are read from static MenuView and GameManager fields. Each
 * test begins with start() or startAtMenu() from the shared harness.
 */
package com.taltavik.ninjadash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.taltavik.GameHarness;
import com.taltavik.admanager.AdManager;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.platform.Storage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MenuViewTest extends GameHarness {

    @Test
    public void splashGivesWayToTheMenuAfterThreeSeconds() {
        start();
        SplashView splash = waitForView(SplashView.class);
        // At 2 s the three-second splash is still running, so the view may only be the splash or
        // null during the hand-over, never another view.
        sleep(2000);
        assertTrue(view() == splash || view() == null);
        MenuView menu = waitForView(MenuView.class);
        // startTime is the splash's own clock, so more than 3000 ms must have passed by the time
        // the menu is current.
        assertTrue(System.currentTimeMillis() - splash.startTime > 3000);
        assertTrue(GameManager.menuSound.player.isPlaying());
    }

    @Test
    public void soundButtonTurnsSoundAndMenuMusicOffAndOn() throws Exception {
        startAtMenu();
        tap(135, 445);
        assertFalse(GameManager.isSoundEnabled);
        assertFalse(GameManager.menuSound.player.isPlaying());
        tap(135, 445);
        assertTrue(GameManager.isSoundEnabled);
        assertTrue(GameManager.menuSound.player.isPlaying());

        // Two D-pad downs move the focus onto the element that toggles sound, so centre must
        // switch sound and menu music exactly as the touch did.
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(GameManager.isSoundEnabled);
        assertFalse(GameManager.menuSound.player.isPlaying());
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(GameManager.isSoundEnabled);
        assertTrue(GameManager.menuSound.player.isPlaying());
    }

    @Test
    public void playWithTheSubMenuOpenFoldsItFirstAndALaterFoldStaysOnTheMenu() throws Exception {
        startAtMenu();
        MenuView menu = (MenuView) view();
        // Opens the sub-menu first. The next tap must fold it and still reach the mode screen,
        // which the wait checks as currentScreen 1 with the sub-menu hidden.
        tap(755, 445);
        tap(400, 240);
        waitFor("the mode screen", () -> menu.currentScreen == 1 && !MenuView.isSubMenuDisplayed);
        tap(40, 450);
        waitFor("back on the menu", () -> menu.currentScreen == 0 && !MenuView.bringMenuView);
        // After a round trip to the mode screen, the two taps open and then fold the sub-menu. The
        // menu must stay on screen 0 and fbBtnPosition must not move, so a fold on its own does
        // not start the Play transition.
        float fbX = menu.fbBtnPosition.x;
        tap(755, 445);
        sleep(300);
        tap(755, 445);
        waitFor("the sub-menu folded", () -> !MenuView.isSubMenuDisplayed);
        sleep(300);
        assertEquals(0, menu.currentScreen);
        assertEquals(fbX, menu.fbBtnPosition.x, 0f);
    }

    @Test
    public void moreButtonOpensHelpAboutFeedbackAndScores() throws Exception {
        startAtMenu();
        tap(755, 445);
        assertTrue(MenuView.isSubMenuDisplayed);
        tap(755, 200);
        assertTrue(MenuView.isHelpSubMenuClicked);
        // A tap in the middle leaves help open; only the back tap at (40, 450) clears
        // isHelpSubMenuClicked.
        tap(400, 240);
        assertTrue("only back leaves help", MenuView.isHelpSubMenuClicked);
        tap(40, 450);
        assertFalse(MenuView.isHelpSubMenuClicked);

        tap(755, 445);
        tap(755, 320);
        // Feedback is checked through the intent the activity starts, by its exact data string.
        assertEquals("mailto:support@studio.example", opened().getDataString());

        tap(755, 445);
        tap(755, 380);
        waitForView(ScoreView.class);
    }

    @Test
    public void quitShowsTheReadyEndAdThenFinishes() throws Exception {
        startAtMenu();
        // With the end ad downloaded first, quitting must leave isDownloaded false and still
        // finish the activity. The next test covers the back key with no ad ready.
        AdManager.downloadAd("end");
        tap(770, 30);
        assertFalse(AdManager.isDownloaded("end"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quitWithoutAnAdFinishesStraightAway() throws Exception {
        startAtMenu();
        key(android.view.KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removeAdsIsNotPaidSoTheGameSaysItFailedAndAdsStayOn() throws Exception {
        startAtMenu();
        // The remove-ads tap must produce the failure dialog. After OK, neither the GameManager
        // flag nor a stored ADS_REMOVED entry may be set.
        AlertDialog failed = dialogFrom(() -> tap(430, 433));
        assertEquals("Failed to complete your request.", message(failed));
        answer(failed, DialogInterface.BUTTON_POSITIVE);
        assertFalse(GameManager.disableAds);
        assertNull(Storage.readData("ADS_REMOVED"));
    }

    @Test
    public void theCreditsScrollAndBackReturnsToTheMenu() throws Exception {
        startAtMenu();
        tap(755, 445);
        tap(755, 260);
        AboutView about = waitForView(AboutView.class);
        // A fall of more than 20 in tmpHeight from its first reading is taken as the credits
        // scrolling up.
        int top = about.tmpHeight;
        waitFor("the credits scroll up", () -> about.tmpHeight < top - 20);
        key(android.view.KeyEvent.KEYCODE_BACK);
        waitForView(MenuView.class);
    }
}

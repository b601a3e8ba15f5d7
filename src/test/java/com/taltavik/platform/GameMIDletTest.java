/*
 * Checks the activity that hosts the game: its 800 x 480 device size and its start on the splash.
 * It also checks dialogs raised through PlatformService from a thread other than the test's,
 * hardware keys and back reaching GamePlayView, and that a loading screen is drawn by a single
 * GameCanvas inner-class thread.
 */
package com.taltavik.platform;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.taltavik.GameHarness;
import com.taltavik.device.ScreenShadow;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.ninjadash.GamePlayView;
import com.taltavik.ninjadash.SplashView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class GameMIDletTest extends GameHarness {

    @Test
    public void startsTheGameOnTheSplashView() {
        start();
        assertEquals(800, activity.deviceWidth);
        assertEquals(480, activity.deviceHeight);
        waitFor("splash", () -> view() instanceof SplashView);
        waitFor("a frame", () -> ScreenShadow.currentFrame() != null);
    }

    @Test
    public void dialogsAskedFromTheUiThreadShowAndComplete() throws Exception {
        startAtMenu();
        boolean[] answer = new boolean[1];
        // showYesNoDialog and getUserInput return only once answered, so each runs on its own
        // thread and is joined after the button press. A thread still alive would mean the call
        // never returned.
        Thread ui = new Thread(() -> answer[0] = PlatformService.showYesNoDialog("Sure?", "Really"));
        AlertDialog dialog = dialogFrom(ui::start);
        assertEquals("Really", message(dialog));
        answer(dialog, DialogInterface.BUTTON_NEGATIVE);
        ui.join(5000);
        assertFalse(ui.isAlive());
        assertFalse(answer[0]);

        String[] input = new String[1];
        Thread asking = new Thread(() -> input[0] = PlatformService.getUserInput("Name?"));
        // Input of nothing but spaces comes back as the default Player.
        type(dialogFrom(asking::start), "  ");
        asking.join(5000);
        assertEquals("Player", input[0]);
    }

    @Test
    public void deviceKeysAndBackReachTheGame() throws Exception {
        GamePlayView game = play(0, 1);
        // Keys are sent only after the wait sees currentState 1 with the player grounded.
        // SOFT_RIGHT must switch to screen 202 and back must return to 201.
        waitFor("on the ground", () -> game.player.imageSet.currentState == 1 && onGround());
        key(KeyEvent.KEYCODE_SOFT_RIGHT);
        assertEquals(202, GamePlayView.currentScreen);
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(201, GamePlayView.currentScreen);
        waitFor("on the ground", () -> onGround());
        key(KeyEvent.KEYCODE_4);
        // Key 4 must flip gravity, seen as py falling under 200.
        waitFor("gravity flipped by key 4", () -> game.player.py < 200);
    }

    @Test
    public void aLoadingScreenThatLastsIsDrawnByOneThread() throws Exception {
        startAtMenu();
        GameManager.isLoadingScreen = true;
        sleep(300);
        // Counts live threads whose class name starts with GameCanvas$, which are the threads of
        // classes nested in GameCanvas. The flag is cleared before the assert so that a failed
        // count does not leave the static loading state on.
        long drawing = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().startsWith(GameCanvas.class.getName() + "$")).count();
        GameManager.isLoadingScreen = false;
        assertEquals(1, drawing);
    }

    /**
     * Reads Player's static onGround field by name, so renaming that field breaks these waits only
     * at run time.
     */
    static boolean onGround() {
        return (Boolean) getStatic(com.taltavik.ninjadash.Player.class, "onGround");
    }
}

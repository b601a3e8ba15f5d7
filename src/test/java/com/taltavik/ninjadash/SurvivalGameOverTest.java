/*
 * Plays survival mode into game over by flipping gravity under a gap in the ceiling. It then
 * checks the name prompt, the saved and posted score, renaming, the score view, restart and quit.
 * Once a name has been entered, a later game over in the same test does not ask again, so callers
 * of flyOutOfTheTop say whether to expect the prompt.
 */
package com.taltavik.ninjadash;

import android.app.AlertDialog;

import com.taltavik.GameHarness;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.TileMap;
import com.taltavik.platform.Storage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SurvivalGameOverTest extends GameHarness {

    /** Flips gravity under the gap in the ceiling at column 30, so the ninja leaves the screen. */
    AlertDialog flyOutOfTheTop(boolean expectPrompt) {
        // Sets startX 700 pixels short of column 30. The wait then needs the view, shifted by 300,
        // to pass the start of column 31, a distance the game's own scrolling covers.
        GamePlayView.map.startX = 30 * TileMap.TILE_SIZE - 700;
        waitFor("under the gap", () -> GamePlayView.map.startX + 300 > 31 * TileMap.TILE_SIZE);
        if (!expectPrompt) {
            tap(200, 300);
            return null;
        }
        return dialogFrom(() -> tap(200, 300));
    }

    @Test
    public void theNamePromptKeepsPlayerForAnEmptyNameAndTheScoreIsSavedAndPosted() throws Exception {
        play(1, 0);
        AlertDialog prompt = flyOutOfTheTop(true);
        assertEquals("Enter Your Name ", String.valueOf(org.robolectric.Shadows.shadowOf(prompt).getTitle()));
        // Submitting an empty name keeps userName at Player and opens the prompt again; that
        // second prompt is answered next.
        AlertDialog again = dialogFrom(() -> type(prompt, ""));
        assertEquals("Player", GameManager.userName);
        type(again, "Ninja");
        waitFor("game over", () -> GamePlayView.currentScreen == 203);
        int score = (int) GamePlayView.score;
        assertTrue(score > 0);
        waitFor("the name saved", () -> "Ninja".equals(Storage.readData("userName")));
        // The score from the run is stored as topScore in string form.
        assertEquals("" + score, Storage.readData("topScore"));

        tap(684, 162);
        // The tap at (684, 162) opens a URL that carries the score as a value= parameter.
        assertTrue(opened().getDataString().contains("value=" + score));

        // The tap at (292, 80) waits on the name dialog it opens, so it runs on its own thread.
        // The dialog is found with dialogAfter(again), and the thread is joined only after the
        // text is typed.
        Thread finger = tapBlocking(292, 80);
        type(dialogAfter(again), "Ace");
        finger.join(5000);
        assertEquals("Ace", GameManager.userName);

        tap(684, 78);
        waitForView(ScoreView.class);
    }

    @Test
    public void restartPlaysAgainAndQuitGoesToTheMenu() throws Exception {
        GamePlayView game = play(1, 0);
        AlertDialog prompt = flyOutOfTheTop(true);
        type(prompt, "Ninja");
        waitFor("game over", () -> GamePlayView.currentScreen == 203);

        // Restart must return to screen 201 with startX 0 and a score below 1. The wait for speed
        // above 0 lets the new run begin before the second fly-out.
        tap(164, 390);
        assertEquals(201, GamePlayView.currentScreen);
        assertEquals(0, GamePlayView.map.startX);
        assertTrue(GamePlayView.score < 1);

        waitFor("running", () -> GamePlayView.speed > 0);
        flyOutOfTheTop(false);
        waitFor("game over without a prompt", () -> GamePlayView.currentScreen == 203);
        tap(380, 390);
        waitForView(MenuView.class);
    }
}

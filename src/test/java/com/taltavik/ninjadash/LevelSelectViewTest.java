/*
 * Drives the menu's mode screen and the level grid through taps, swipes and held buttons. It then
 * checks the game mode, the chosen level and the map that loads. Each test starts with
 * toModeScreen. That opens the menu, taps the centre and waits until the story button has slid to
 * x 280, so later taps land on the finished mode screen. The tests read their results from static
 * fields of MenuView, GamePlayView and GameManager.
 */
package com.taltavik.ninjadash;

import com.taltavik.GameHarness;
import com.taltavik.gamemanager.GameManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LevelSelectViewTest extends GameHarness {

    /**
     * Every test calls this before tapping a mode button. The wait needs storyModeBtnPosition.x to
     * equal 280 exactly, so it depends on the slide-in animation stopping at that value.
     */
    void toModeScreen() throws Exception {
        startAtMenu();
        tap(400, 240);
        waitFor("mode screen", () -> ((MenuView) view()).storyModeBtnPosition.x == 280);
    }

    @Test
    public void storyLeadsToTheLevelSelect() throws Exception {
        toModeScreen();
        tap(400, 195);
        waitForView(LevelSelectView.class);
        assertEquals(0, MenuView.gameMode);
    }

    @Test
    public void survivalPlaysTheSurvivalMap() throws Exception {
        toModeScreen();
        tap(400, 313);
        waitForView(GamePlayView.class);
        waitFor("loaded", () -> GamePlayView.currentScreen == 207);
        assertEquals(1, MenuView.gameMode);
        assertEquals(0, GamePlayView.map.levelId);
    }

    @Test
    public void backOnTheModeScreenBringsTheMenuBack() throws Exception {
        toModeScreen();
        MenuView menu = (MenuView) view();
        tap(40, 450);
        waitFor("menu screen", () -> menu.currentScreen == 0 && !MenuView.bringMenuView);
        assertEquals(0f, menu.fbBtnPosition.x, 0f);
        assertTrue(view() == menu);
    }

    @Test
    public void aLockedLevelDoesNotStartAndAnUnlockedOneDoes() throws Exception {
        toModeScreen();
        tap(400, 195);
        waitForView(LevelSelectView.class);
        // The tap at (70, 198) is expected to hit a locked level: after 300 ms the view must still
        // be the level select. The tap at (70, 126) starts level 1, as both currentLevelSelected
        // and map.levelId show.
        tap(70, 198);
        sleep(300);
        assertTrue(view() instanceof LevelSelectView);
        tap(70, 126);
        waitForView(GamePlayView.class);
        assertEquals(1, GameManager.currentLevelSelected);
        waitFor("loaded", () -> GamePlayView.currentScreen == 207);
        assertEquals(1, GamePlayView.map.levelId);
    }

    @Test
    public void swipesAndTheHeldNextAndBackButtonsScrollTheGrid() throws Exception {
        toModeScreen();
        tap(400, 195);
        LevelSelectView levels = waitForView(LevelSelectView.class);
        // Records the x of grid point 1 at rest. Scrolling left counts once it is more than 100
        // pixels less than this, and scrolling back counts once it is at least this value again.
        float home = levels.levelPointPos[1].x;
        swipe(600, 240, 200, 240);
        waitFor("swiped left", () -> levels.levelPointPos[1].x < home - 100);
        swipe(200, 240, 600, 240);
        waitFor("swiped back", () -> levels.levelPointPos[1].x >= home);

        // The held buttons get raw down and up events that share one down time. The grid must keep
        // scrolling while the button is held and must not move in the 200 ms after the up event.
        long down = android.os.SystemClock.uptimeMillis();
        touch(down, down, android.view.MotionEvent.ACTION_DOWN, 760, 450);
        waitFor("held next scrolls", () -> levels.levelPointPos[1].x < home - 100);
        touch(down, down + 50, android.view.MotionEvent.ACTION_UP, 760, 450);
        float stopped = levels.levelPointPos[1].x;
        sleep(200);
        assertEquals(stopped, levels.levelPointPos[1].x, 0f);

        touch(down, down, android.view.MotionEvent.ACTION_DOWN, 40, 450);
        waitFor("held back scrolls back", () -> levels.levelPointPos[1].x >= home);
        touch(down, down + 50, android.view.MotionEvent.ACTION_UP, 40, 450);
    }
}

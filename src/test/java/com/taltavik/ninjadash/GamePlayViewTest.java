/*
 * Plays story levels 1 and 2 through the real game loop, reaching places by jumping the scroll
 * with runTo and acting by taps. The left half flips gravity, the right half attacks, and fixed
 * points on the pause and level-complete screens resume, restart, go on or quit. Screen codes are
 * checked by number: the tests treat 201 as running, 202 as paused, 204 as loading, 205 as level
 * complete, 206 as the walk-off and 207 as help.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.GameHarness;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameObjectManager;
import com.taltavik.gamemanager.TileMap;
import com.taltavik.platform.Storage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GamePlayViewTest extends GameHarness {
    static final int TILE = TileMap.TILE_SIZE;

    /** Moves the run on so the given map column comes into view, as if the player had run there. */
    static void runTo(int column) {
        // The column's left edge lands at screen x 700, near the right of the 800-pixel screen, so
        // its objects spawn just ahead of the player at x 300.
        GamePlayView.map.startX = column * TILE - 700;
    }

    static Enemy enemy() {
        // Copies the vector first, as the game loop may change it while the test looks.
        for (Object o : GameObjectManager.gameObjectVector.toArray())
            if (o instanceof Enemy)
                return (Enemy) o;
        return null;
    }

    @Test
    public void theLevelLoadsShowsHelpAndATapStartsTheRun() throws Exception {
        GamePlayView game = play(0, 1);
        assertEquals(201, GamePlayView.currentScreen);
        assertEquals(300, game.player.px);
        for (int sound : new int[]{Constants.SOUND_PLAYER_JUMP, Constants.SOUND_ENEMY_DEATH, Constants.SOUND_PLAYER_DEATH,
                Constants.SOUND_SPEEDUP, Constants.SOUND_SWORD_ATTACK})
            assertTrue(SoundManager.sounds.containsKey(sound));
        assertTrue(GamePlayView.gamePlayMusic.player.isPlaying());
        int start = GamePlayView.map.startX;
        waitFor("the map scrolls", () -> GamePlayView.map.startX > start + 100);
    }

    @Test
    public void aLeftHalfTapFlipsGravityBothWays() throws Exception {
        GamePlayView game = play(0, 1);
        // Taps only once the player stands in state 1 on the floor; ceiling and floor are then
        // told apart by py under 150 or over 330.
        waitFor("on the floor", () -> Player.onGround && game.player.imageSet.currentState == 1);
        tap(200, 300);
        waitFor("on the ceiling", () -> Player.onGround && game.player.py < 150);
        tap(200, 300);
        waitFor("back on the floor", () -> Player.onGround && game.player.py > 330);
    }

    @Test
    public void aRightHalfTapAttacksAndKillsAnEnemyInReach() throws Exception {
        GamePlayView game = play(0, 1);
        runTo(100);
        // Attacks only once an enemy is less than 80 pixels ahead of the player.
        waitFor("an enemy in reach", () -> enemy() != null && enemy().px - game.player.px < 80);
        tap(600, 300);
        // tap runs on the test thread, so attack state 4 is already set; state 2 is the enemy's
        // death and 3 the player's.
        assertEquals(4, game.player.imageSet.currentState);
        waitFor("the enemy dies", () -> enemy().imageSet.currentState == 2);
        assertTrue(game.player.imageSet.currentState != 3);
    }

    @Test
    public void anEnemysAttackKillsAndTheLevelStartsAgain() throws Exception {
        GamePlayView game = play(0, 1);
        runTo(100);
        // With no attack this time, the enemy kills the player (state 3); with no checkpoint yet,
        // the respawn puts the scroll back to 0.
        waitFor("killed by the enemy", () -> game.player.imageSet.currentState == 3);
        waitFor("spawned again", () -> GamePlayView.currentScreen == 201 && game.player.imageSet.currentState == 0);
        assertEquals(0, GamePlayView.map.startX);
    }

    @Test
    public void leavingTheScreenKillsAndStoryRestartsFromTheCheckpoint() throws Exception {
        GamePlayView game = play(0, 1);
        runTo(250);
        waitFor("checkpoint saved", () -> GamePlayView.checkPointX > 0);
        int checkpoint = GamePlayView.checkPointX;
        // The scroll keeps running past the checkpoint until the player, at screen x 300, is under
        // column 263, where a flip up leaves the screen.
        waitFor("under the gap in the ceiling", () -> GamePlayView.map.startX + 300 > 263 * TILE);
        tap(200, 300);
        waitFor("out of the top of the screen", () -> game.player.imageSet.currentState == 3);
        waitFor("spawned at the checkpoint", () -> GamePlayView.currentScreen == 201 && game.player.imageSet.currentState == 0);
        assertEquals(checkpoint, GamePlayView.map.startX, TILE);
    }

    @Test
    public void pauseResumesRestartsAndQuits() throws Exception {
        GamePlayView game = play(0, 1);
        sleep(500);
        tap(780, 20);
        // The pause button at (780, 20) freezes the scroll, checked over 200 ms; (400, 177)
        // resumes, (400, 240) restarts with a score near zero, and (400, 303) quits to the menu.
        assertEquals(202, GamePlayView.currentScreen);
        int paused = GamePlayView.map.startX;
        sleep(200);
        assertEquals(paused, GamePlayView.map.startX);
        tap(400, 177);
        assertEquals(201, GamePlayView.currentScreen);

        tap(780, 20);
        tap(400, 240);
        assertEquals(201, GamePlayView.currentScreen);
        assertEquals(0f, GamePlayView.score, 0.5f);

        tap(780, 20);
        tap(400, 303);
        waitForView(MenuView.class);
    }

    @Test
    public void theLevelCompleteFlagUnlocksTheNextLevelAndItsButtonsWork() throws Exception {
        GamePlayView game = play(0, 1);
        runTo(480);
        waitFor("the walk-off", () -> GamePlayView.currentScreen == 206);
        waitFor("level complete", () -> GamePlayView.currentScreen == 205);
        waitFor("level 2 unlocked", () -> GameManager.unlockedLevels == 2);
        assertEquals("2", Storage.readData(GameManager.KEY_UNLOCKED_LEVEL));

        // Replay at (400, 240) starts the level again and clears the checkpoint.
        tap(400, 240);
        assertEquals(201, GamePlayView.currentScreen);
        assertEquals(0, GamePlayView.checkPointX);

        runTo(480);
        waitFor("level complete again", () -> GamePlayView.currentScreen == 205);
        // Next at (400, 160) selects level 2 and loads its map.
        tap(400, 160);
        assertEquals(2, GameManager.currentLevelSelected);
        waitFor("level 2 running", () -> GamePlayView.currentScreen == 201 && GamePlayView.map.levelId == 2);

        runTo(480);
        waitFor("level 3 unlocked", () -> GamePlayView.currentScreen == 205 && GameManager.unlockedLevels == 3);
        // The test paints the loading screen of the second Next itself.
        activity.gameCanvas.running = false;
        activity.gameCanvas.mainThread.join(3000);
        tap(400, 160);
        // With the loop stopped, Next leaves screen 204 in place for the paint below, which must
        // finish without an exception.
        assertEquals(204, GamePlayView.currentScreen);
        game.paint(new Canvas(android.graphics.Bitmap.createBitmap(800, 480, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aLevelCompletedAfterQuittingFromAnotherCompleteScreenIsRecorded() throws Exception {
        play(0, 1);
        runTo(480);
        waitFor("level 2 unlocked", () -> GamePlayView.currentScreen == 205 && GameManager.unlockedLevels == 2);
        // (400, 320) quits to the menu from the complete screen; completing level 2 afterwards
        // must still unlock level 3.
        tap(400, 320);
        waitForView(MenuView.class);
        playFromMenu(0, 2);
        runTo(480);
        waitFor("level 3 unlocked", () -> GamePlayView.currentScreen == 205 && GameManager.unlockedLevels == 3);
    }
}

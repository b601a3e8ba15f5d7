/*
 * Checks the game-manager rules one at a time, outside the game loop: font measuring and drawing,
 * tile lookup and object spawning on a scrolled map, collision rectangles, animation cycles, level
 * unlocking with its stored progress, and the message queue's order. Each test starts the app and
 * waits for the game manager, on which storage and assets rely; Box supplies a bare game object
 * with blank frames that only counts finished animations.
 */
package com.taltavik.gamemanager;

import android.graphics.Canvas;
import android.graphics.Color;

import com.taltavik.GameHarness;
import com.taltavik.ninjadash.BitmapCacher;
import com.taltavik.ninjadash.Coin;
import com.taltavik.ninjadash.Enemy;
import com.taltavik.platform.Bitmap;
import com.taltavik.platform.Storage;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GameManagerRulesTest extends GameHarness {

    @Before
    public void startTheApp() {
        start();
        // The manager appears only once the game has started up, so the test waits for it; the
        // unlocking test reads the defaults it stores.
        waitFor("the game manager", () -> GameManager.instance != null);
    }

    /** An object whose one frame is the given size, counting its finished animations. */
    static class Box extends GameObject {
        int completed;

        Box(int w, int h, int frames) {
            imageSet = new ImageSet(this);
            Bitmap[] bitmaps = new Bitmap[frames];
            for (int i = 0; i < frames; i++)
                bitmaps[i] = new Bitmap(android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888));
            // Each frame adds 30 to the state's second argument, e.g. 90 for the three-frame box,
            // which the animation test outlasts by sleeping twelve times 15 ms.
            imageSet.addState(bitmaps, 30 * frames);
        }

        public boolean onCollision(GameObject obj2) { return false; }
        public void updateObject() { }
        public void paintObject(Canvas g) { }
        public void setID() { }
        public void animationStateComplete(int animationID) { completed++; }
    }

    @Test
    public void gameFontMeasuresByAdvancesAndLinesGlyphsUpOnTheZero() {
        GameFont font = new GameFont("/test/font");
        assertEquals(12 + 8 + 5, font.stringWidth("0A\""));
        assertEquals(10, font.stringWidth("Z"));
        assertEquals(10, font.stringWidth(" "));
        assertEquals(20, font.stringHeight());
        android.graphics.Bitmap target = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        // Drawn at y 10, the glyph's first filled row is 12 with row 11 still transparent, so
        // glyphs are placed by the zero's line rather than at the given y.
        font.drawString("A", new Canvas(target), 0, 10);
        assertEquals(0, target.getPixel(5, 11));
        assertEquals(Color.GREEN, target.getPixel(5, 12));
    }

    @Test
    public void tileMapFindsBricksOnScreenAndSpawnsEachObjectTileOnce() {
        // Tile and object bitmaps and a GameObjectManager must exist before drawing, because
        // DrawMap spawns objects into the shared gameObjectVector.
        BitmapCacher.loadTileBitmaps();
        BitmapCacher.preloadAllCommonBitmaps();
        BitmapCacher.preloadAllBitmapFrames();
        new GameObjectManager(null);
        TileMap map = new TileMap(null, 99, 30, 14);
        map.LoadMap("/test/map.dat");
        map.startX = 36;
        // With startX 36, screen x 181 is map x 217, column 6; the brick comes back in screen
        // pixels, 6 × 36 − 36 = 180, and row 12 gives y 432.
        TileSpriteInfo brick = map.getTile(5 * 36 + 1, 12 * 36 + 1);
        assertEquals(1, brick.tileID);
        assertEquals(180f, brick.position.x, 0f);
        assertEquals(432f, brick.position.y, 0f);
        assertNull(map.getTile(5 * 36 + 1, 11 * 36 + 1));
        assertNull(map.getTile(-1, 12 * 36 + 1));
        assertNull(map.getTile(800, 12 * 36 + 1));
        map.startX = 360;
        // At startX 360, screen x 541 is map x 901, column 25, the gap; one tile to the left is
        // floor.
        assertNull("a gap in the floor", map.getTile(25 * 36 - 360 + 1, 12 * 36 + 1));
        assertEquals(1, map.getTile(24 * 36 - 360 + 1, 12 * 36 + 1).tileID);
        map.startX = 0;
        // Tile 43 is found at screen (108, 396), column 3 and row 11.
        Point spawn = map.getRequestedTile(800, 480, 43);
        assertEquals(108f, spawn.x, 0f);
        assertEquals(396f, spawn.y, 0f);

        Canvas screen = new Canvas(android.graphics.Bitmap.createBitmap(800, 480, android.graphics.Bitmap.Config.ARGB_8888));
        map.DrawMap(screen, 800, 480);
        // A second draw spawns nothing new: each object tile yields one object, four in all, one
        // of them an Enemy.
        map.DrawMap(screen, 800, 480);
        assertEquals(4, GameObjectManager.gameObjectVector.size());
        int enemies = 0;
        for (Object o : GameObjectManager.gameObjectVector)
            enemies += o instanceof Enemy ? 1 : 0;
        assertEquals(1, enemies);

        GameObjectManager.gameObjectVector.clear();
        Coin.collectedCoinPosVector.addElement(new Point(11, 5));
        // After restart the map spawns its objects again except the coin recorded as collected at
        // (11, 5), so three remain.
        map.restart(0, 0);
        map.DrawMap(screen, 800, 480);
        assertEquals(3, GameObjectManager.gameObjectVector.size());
    }

    @Test
    public void collisionRectsShrinkAboutTheCentre() {
        Box box = new Box(80, 40, 1);
        box.px = 100;
        box.py = 50;
        // px and py are the centre: 25 takes a quarter off the 80 width, leaving 100 ± 30, and 50
        // takes half off the 40 height, leaving 50 ± 10.
        CollisionRect rect = new CollisionRect(box, 25, 50);
        assertEquals(70f, rect.left, 0f);
        assertEquals(130f, rect.right, 0f);
        assertEquals(40f, rect.top, 0f);
        assertEquals(60f, rect.bottom, 0f);
    }

    @Test
    public void imageSetCyclesEndOnceAndKeepTheLastFrame() {
        Box box = new Box(10, 10, 3);
        box.imageSet.setState(0, true, 1);
        for (int i = 0; i < 12; i++) {
            sleep(15);
            box.imageSet.updateFrame();
        }
        assertEquals(1, box.completed);
        assertEquals(2, box.imageSet.currentFrame);
        box.imageSet.setState(0, false, 5);
        assertEquals(2, box.imageSet.currentFrame);
        box.imageSet.setState(0, true, 5);
        assertEquals(0, box.imageSet.currentFrame);
    }

    @Test
    public void aCompletedLevelUnlocksOnlyTheNextAndIsStored() {
        assertEquals("Player", Storage.readData(GameManager.KEY_USER_NAME));
        assertEquals("0", Storage.readData(GameManager.KEY_TOP_SCORE));
        assertEquals("1", Storage.readData(GameManager.KEY_UNLOCKED_LEVEL));
        GameManager.unlockedLevels = 3;
        // Completing a level below the highest unlocked changes nothing, not even the stored
        // value; completing the highest, 3, unlocks 4.
        GameManager.levelCompleted(1);
        assertEquals(3, GameManager.unlockedLevels);
        assertEquals("1", Storage.readData(GameManager.KEY_UNLOCKED_LEVEL));
        GameManager.levelCompleted(3);
        assertEquals(4, GameManager.unlockedLevels);
        Storage.saveData(GameManager.KEY_TOP_SCORE, "250");
        // A new GameManager reads progress back from storage, which shows that levelCompleted(3)
        // stored 4.
        new GameManager();
        assertEquals(4, GameManager.unlockedLevels);
        assertEquals(250, GameManager.topScore);
    }

    @Test
    public void messagesShowOneAtATimeInTheOrderTheyCame() {
        MessageQueue queue = new MessageQueue();
        queue.addMessage("first", 0, new Point(10, 10), new Point(1000, 0));
        queue.addMessage("second", 5, new Point(20, 20), new Point(0, 0));
        // The second has waited behind the first for longer than its own delay.
        ((Message) queue.messageVector.elementAt(1)).creationTime -= 10000;
        assertEquals("first", queue.currentMessage.message);
        assertEquals(10000f, queue.currentMessage.centerPosition.x, 0f);
        queue.update();
        // One update replaces the zero-delay first message with the second. The second then stays
        // although its creation time is ten seconds old, so its 5-second delay runs from when it
        // became current and is held in milliseconds.
        assertEquals("second", queue.currentMessage.message);
        queue.update();
        assertEquals("second", queue.currentMessage.message);
        assertTrue(queue.currentMessage.delayInSeconds > 4000);
    }
}

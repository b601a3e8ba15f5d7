/*
 * Checks platform helpers against small fixture files: comma-separated data loading, sprite frames
 * cut and scaled from a sheet by a description, the running hash behind the UUID, and text
 * wrapping height. start() runs before each test.
 */
package com.taltavik.platform;

import android.graphics.Color;

import com.taltavik.GameHarness;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PlatformRulesTest extends GameHarness {

    @Before
    public void startTheApp() {
        start();
    }

    // The files read here are the tests' own, in src/test/assets/test: sheet.png is three 10 x 20
    // frames, red, green and blue.

    @Test
    public void loadResourcesReadsCommaSeparatedGridsAndListsOrGivesNull() throws Exception {
        // With width 3 and height 2 the grid comes back as two rows of three bytes. A file that
        // does not exist gives null instead of an exception.
        byte[][] grid = LoadResources.load2DArrayFromFile("/test/grid.dat", 3, 2);
        assertArrayEquals(new byte[]{1, 2, 3}, grid[0]);
        assertArrayEquals(new byte[]{4, 5, 6}, grid[1]);
        assertArrayEquals(new int[]{7, -8, 900}, LoadResources.loadArrayFromFile_returnInt("/test/list.dat"));
        assertNull(LoadResources.load2DArrayFromFile("/test/none.dat", 3, 2));
        // loadFileAsString returns the text as stored, trailing '},' included, while the int
        // loader yields only the three numbers.
        assertEquals("7,-8,900,},", LoadResources.loadFileAsString("/test/list.dat"));
    }

    @Test
    public void spriteFramesAreCutByTheirDescriptionAndScale() throws Exception {
        // The description picks two of the sheet's three frames, green then blue.
        SpriteFrame[] frames = SpriteFrame.extractSpriteFrames("/test/sheet");
        assertEquals(2, frames.length);
        assertEquals(Color.GREEN, frames[0].bitmap.image.getPixel(5, 5));
        assertEquals(Color.BLUE, frames[1].bitmap.image.getPixel(5, 5));
        // fx, fy, width and height come from the description: a 10 x 20 frame placed at (2, 3)
        // inside a 14 x 24 box. The second frame's bitmap comes out 10 high rather than 20, as its
        // own entry sets.
        assertEquals(2, frames[0].fx);
        assertEquals(3, frames[0].fy);
        assertEquals(14, frames[0].width);
        assertEquals(24, frames[0].height);
        assertEquals(10, frames[1].bitmap.getHeight());

        SpriteFrame[] flipped = SpriteFrame.flipSpriteVertically(frames);
        // Flipping mirrors the offset inside the box: new fy = height - (fy + frame height) = 24 -
        // (3 + 20) = 1.
        assertEquals(24 - (3 + 20), flipped[0].fy);

        SpriteFrame half = SpriteFrame.extractSpriteFrames("/test/half")[0];
        assertEquals(10, half.bitmap.getWidth());
        assertEquals(Color.GREEN, half.bitmap.image.getPixel(5, 5));
    }

    @Test
    public void theUuidHashIsAPositiveRunningHash() {
        // The hash starts at 17 and, for each char, multiplies by 31 and adds the char: "a" gives
        // 17 * 31 + 97 = 624. A long string overflows int, and the result is its absolute value,
        // as the loop rebuilds.
        assertEquals("624", PlatformService.getHashValue("a"));
        assertEquals("" + (17 * 31 * 31 + 97 * 31 + 98), PlatformService.getHashValue("ab"));
        int hash = 17;
        for (char c : "an unusually long model name".toCharArray())
            hash = hash * 31 + c;
        assertEquals("" + Math.abs(hash), PlatformService.getHashValue("an unusually long model name"));
        String uuid = PlatformService.getUUID("model");
        // The UUID must contain no hyphens.
        assertEquals(uuid, uuid.replace("-", ""));
    }

    @Test
    public void multilineTextWrapsAtSpacesToFitTheWidth() {
        // A 2000-wide box fits the text on one line, giving the single-line height. Widths just
        // over "aaa" and "aaa bbb" in bold 40 px must then give three and two lines.
        int oneLine = Bitmap.getMultilineStringHeight("aaa bbb ccc", 2000);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setTextSize(40);
        paint.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        assertEquals(3 * oneLine, Bitmap.getMultilineStringHeight("aaa bbb ccc", (int) paint.measureText("aaa") + 1));
        assertEquals(2 * oneLine, Bitmap.getMultilineStringHeight("aaa bbb ccc", (int) paint.measureText("aaa bbb") + 1));
    }
}

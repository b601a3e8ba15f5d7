/*
 * Holds shared bitmaps and sprite frames in static fields so game objects such as Coin and
 * AutoJumpObject read them directly rather than loading images themselves. loadTileBitmaps,
 * preloadAllCommonBitmaps and preloadAllBitmapFrames each fill one group of fields from image
 * resources, and each must run before any object that reads its group is built. destroyAllBitmaps
 * nulls a subset of the fields; after it, the matching load methods have to run again before those
 * objects are created.
 */
package com.taltavik.ninjadash;

import com.taltavik.gamemanager.TileMap;
import com.taltavik.platform.Bitmap;
import com.taltavik.platform.SpriteFrame;

public class BitmapCacher {

	public static Bitmap[] tilesBitmaps;
	public static Bitmap[] decorationTilesBitmap; 

	static Bitmap backBitmap;
	static Bitmap pauseBitmap;
	static Bitmap pauseResumeBitmap;
	static Bitmap restartBitmap;
	static Bitmap quitBitmap;
	static Bitmap nextBitmap;
	static Bitmap[] distractableBitmap_single;
	static Bitmap[] distractableBitmap_complete;
	static Bitmap jumptileBitmap;
	static Bitmap jumptileBitmap_flipped;
	static Bitmap jumptile_openBitmap;
	static Bitmap jumptile_openBitmap_flipped;

	static Bitmap[] speedUpBrickBitmap;
	static Bitmap[] speedDownBitmap;
	static Bitmap checkpointFlagBitmap;
	static Bitmap levelCompleteFlagBitmap;
	static Bitmap showRankBitmap;
	static Bitmap postOnFBBitmap;

	static Bitmap[] coinFrameBitmap;
	static Bitmap[] coin_effectFrameBitmap;
	static SpriteFrame[] enemyStandSpriteFrame;
	static SpriteFrame[] enemyAttackSpriteFrame;
	static SpriteFrame[] enemyDieSpriteFrame;

	static SpriteFrame[] dustSpriteFrame;
	static SpriteFrame[] flippedDustEffect;
	static SpriteFrame[] wheelBitmap;

	public static void loadTileBitmaps() {

		// Dropping the old array before decoding the new sheets lets its frames be collected while
		// the new ones load.
		tilesBitmaps = null;

		// Sheets are cut with fixed frame-grid counts (36 and 1 here, 7 and 1 for decorations), so
		// adding tiles to an image also needs the count changed here.
		tilesBitmaps = Bitmap.extractFrames(new Bitmap("/images/gameworld/tiles/tiles.png"), 0, 0, 36, 1);
		decorationTilesBitmap = Bitmap.extractFrames(new Bitmap("/images/gameworld/tiles/decoration.png"), 0, 0, 7, 1);
	}

	public static void preloadAllCommonBitmaps() {

		// The same image is loaded twice: once cut to a single tile-sized frame, once into a
		// six-frame layout.
		distractableBitmap_single = Bitmap.extractFrames(new Bitmap("/images/gameworld/sprites/districtableBrick.png"), 0, 0, 1, 1, TileMap.TILE_SIZE, TileMap.TILE_SIZE);
		distractableBitmap_complete = Bitmap.extractFrames(new Bitmap("/images/gameworld/sprites/districtableBrick.png"), 0, 0, 6, 1);

		speedUpBrickBitmap = Bitmap.extractFrames(new Bitmap("/images/gameworld/sprites/speedUpBrick.png"), 0, 0, 3, 1);
		// Derived from speedUpBrickBitmap, so it must stay after that line; flippedDustEffect and
		// the two flipped jump tiles below likewise depend on the lines that load their sources.
		speedDownBitmap = Bitmap.flipBitmapHorizontal(speedUpBrickBitmap);

		dustSpriteFrame=SpriteFrame.extractSpriteFrames("/images/gameworld/sprites/player/jumpEffect");
		flippedDustEffect = SpriteFrame.flipSpriteVertically(dustSpriteFrame);
		wheelBitmap=SpriteFrame.extractSpriteFrames("/images/gameworld/sprites/wheel");

		levelCompleteFlagBitmap = new Bitmap("/images/gameworld/sprites/flag/flag_levelCompleted.png");
		checkpointFlagBitmap = new Bitmap("/images/gameworld/sprites/flag/flag_checkpoint.png");

		coinFrameBitmap = Bitmap.extractFrames(new Bitmap("/images/gameworld/sprites/coin.png"), 0, 0, 4, 1);
		coin_effectFrameBitmap = Bitmap.extractFrames(new Bitmap("/images/gameworld/sprites/coin_effect.png"), 0, 0, 3, 1);

		backBitmap = new Bitmap("/images/gui/back.png");
		pauseBitmap = new Bitmap("/images/gui/pause.png");
		pauseResumeBitmap = new Bitmap("/images/gui/menu/resume.png");
		restartBitmap = new Bitmap("/images/gui/menu/restart.png");
		quitBitmap = new Bitmap("/images/gui/menu/quit.png");
		nextBitmap = new Bitmap("/images/gui/menu/next.png");

		jumptileBitmap = new Bitmap("/images/gameworld/sprites/jumptile.png");
		jumptile_openBitmap = new Bitmap("/images/gameworld/sprites/jumptile_open.png");
		jumptileBitmap_flipped = Bitmap.flipBitmapVertical(jumptileBitmap);
		jumptile_openBitmap_flipped = Bitmap.flipBitmapVertical(jumptile_openBitmap);
		
		showRankBitmap = new Bitmap("/images/gui/show_rank.png");
		postOnFBBitmap = new Bitmap("/images/gui/post_on.png");
	}

	public static void preloadAllBitmapFrames() {

		enemyStandSpriteFrame = SpriteFrame.extractSpriteFrames("/images/gameworld/sprites/enemy/stand");
		enemyAttackSpriteFrame = SpriteFrame.extractSpriteFrames("/images/gameworld/sprites/enemy/attack");
		enemyDieSpriteFrame = SpriteFrame.extractSpriteFrames("/images/gameworld/sprites/enemy/die");
	}

	public static void destroyAllBitmaps() {

		// Only these fields are released; others, such as the jump tiles and menu buttons, keep
		// their bitmaps until the next preload overwrites them.
		checkpointFlagBitmap = null;
		wheelBitmap = null;

		levelCompleteFlagBitmap = null;
		backBitmap=null;

		pauseBitmap=null;

		coinFrameBitmap=null;
		coin_effectFrameBitmap=null;

		enemyStandSpriteFrame=null;
		enemyAttackSpriteFrame=null;
		enemyDieSpriteFrame=null;

		speedUpBrickBitmap=null;

		tilesBitmaps=null;

	}
}

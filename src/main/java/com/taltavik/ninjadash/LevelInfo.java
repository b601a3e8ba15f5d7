/*
 * Builds the per-level settings for a tile map: a new Level object holding gravity, run speed,
 * background layer scroll speeds, a background, a fog flag and the map's brick ids. getLevelobject
 * reads the level id and brick ids from the TileMap, runs the switch case for ids 0 to 54, and
 * each case assigns the same eight Level fields. It then halves the five numeric values before
 * returning. Each numeric value starts as a small base number times the shared static scaleFactor,
 * truncated to int. Gravity, speed and fog scroll use the same base numbers in every case; cases
 * differ only in background images, the two layer scroll speeds and the fog flag.
 */
package com.taltavik.ninjadash;

import com.taltavik.gamemanager.GameBackground;
import com.taltavik.gamemanager.TileMap;
import com.taltavik.platform.Bitmap;

/**
 * getLevelobject never writes the instance fields declared here; it fills and returns a Level
 * object instead, and the only state it reads from this class is the static scaleFactor.
 */
public class LevelInfo {
	// Scales values tuned for 18-pixel tiles to the current tile size
	static float scaleFactor = TileMap.TILE_SIZE / 18f;
	int levelID;
	float gravity;
	float speed;
	int bgScrollSpeed;
	Bitmap levelBrickBitmap;
	Bitmap levelBgBitmap;

	/**
	 * Returns a new Level on every call, so callers can change the result without affecting other
	 * levels. The tileMap argument is dereferenced twice, for its brick ids and its levelId,
	 * before any level data is set.
	 */
	public static Level getLevelobject(TileMap tileMap) {
		// The brick ids are read once, before the switch, and every case stores this same array
		// reference in the Level, so the brick set comes from the map itself and is never chosen
		// per level.
		int[] bricksIds = tileMap.getBrickIds();
		// Fields that no matching case assigns keep whatever values the Level constructor gives
		// them.
		Level levelInfo = new Level();
		// Only ids 0 to 54 have a case and there is no default branch. Any other id skips every
		// assignment, but the halving after the switch still runs on the Level's initial values,
		// and the method still returns a Level instead of failing.
		switch(tileMap.levelId){
		case 0:
			// The cast truncates toward zero after scaling. With scaleFactor 2.0 gravity is 16.
			// With scaleFactor of about 0.667, 8 times that is about 5.33, which becomes 5. A base
			// of 1 at that scale becomes 0, which stops a layer from scrolling entirely.
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			// A base of 0 gives 0 at every finite scale, so the first background layer stays
			// still. Two-image backgrounds usually pair this with a second layer that scrolls.
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			// The two-argument GameBackground takes two image paths, and in every two-image case
			// the second layer gets the nonzero bg2ScrollSpeed. A new GameBackground object is
			// created on each call.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg16_1.png", "/images/backgrounds/bg16_2.png");
			// The second layer's speed is scaled the same way. Cases with a single-image
			// background set it to 0.
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			// The fog flag is a plain boolean, so neither scaling nor the later halving touches
			// it.
			levelInfo.isFog = true;
			// The fog scroll speed is set to the same base of 2 in every case, including cases
			// where isFog is false, so the field always holds a defined value.
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			// The Level receives the same array reference returned by getBrickIds.
			levelInfo.brickIds = bricksIds;
			// Every case ends with break. Without it, execution would fall into the next case and
			// overwrite these settings with that level's values.
			break;
		case 1:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			// Level 1 is the only two-image case where the first layer also scrolls with base 1,
			// so both layers move.
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg11_1.png", "/images/backgrounds/bg11_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 2:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			// Level 2 uses the same images as level 1 but keeps the first layer still, so only the
			// second layer moves.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg11_1.png", "/images/backgrounds/bg11_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 3:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg14_1.png", "/images/backgrounds/bg14_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 4:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			// The single-argument GameBackground takes one image path. Levels 4 and 5 are the only
			// single-image cases where both scroll bases are 0, so the background does not move.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg1.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 5:

			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg1.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			// Level 5 matches level 4 except that fog is off.
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 6:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg12_1.png", "/images/backgrounds/bg12_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			// Level 6 is the first case using the bg12 pair, with fog off and only the second
			// layer scrolling.
			levelInfo.isFog = false;

			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 7:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			// From level 7 on, most single-image cases scroll the only layer with base 1 and set
			// the second-layer speed to 0.
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg2.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 8:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg2.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			// Level 8 repeats level 7's background and scroll settings but turns fog on.
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 9:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			// Levels 9, 24, 26, 27 and 28 share this image and its scroll settings; among them
			// only 27 and 28 turn fog off.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg10.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 10:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg2.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 11:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			// Levels 11 to 14 use identical settings, so a change meant for one of them has to be
			// made in its own case.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg4.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 12:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg4.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 13:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg4.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 14:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg4.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 15:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg3.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 16:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			// Levels 16, 41 and 42 share this background, but fog is off here and on in 41 and 42.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg9.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 17:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg3.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 18:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			// Level 18 is the only single-image case after level 5 whose layer stays still; levels
			// 15 and 17 use the same image with base 1.
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg3.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 19:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg5.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;

			break;
		case 20:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg5.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 21:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			// Level 21 returns to the bg11 two-layer background among single-image levels, with
			// the first layer still and the second moving.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg11_1.png", "/images/backgrounds/bg11_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 22:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg5.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 23:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			// Levels 23 and 25 share this image with fog on and the single layer scrolling.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg6.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 24:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg10.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 25:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg6.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 26:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg10.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 27:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg10.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 28:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg10.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;

			break;
		case 29:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			// Levels 29, 43 and 44 use this image; level 44 is the only one of them with fog off.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg15.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 30:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			// Levels 30 to 32 repeat the same settings with fog off.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg8.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 31:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg8.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 32:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg8.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 33:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			// Levels 33 to 36 reuse the bg11 pair; only level 36 turns fog off.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg11_1.png", "/images/backgrounds/bg11_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 34:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg11_1.png", "/images/backgrounds/bg11_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 35:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg11_1.png", "/images/backgrounds/bg11_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 36:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg11_1.png", "/images/backgrounds/bg11_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 37:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			// Levels 37 to 40 reuse the bg12 pair from level 6, all with fog off.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg12_1.png", "/images/backgrounds/bg12_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 38:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg12_1.png", "/images/backgrounds/bg12_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 39:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg12_1.png", "/images/backgrounds/bg12_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 40:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg12_1.png", "/images/backgrounds/bg12_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 41:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg9.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 42:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg9.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 43:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg15.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 44:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg15.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 45:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			// Levels 45 to 47 reuse the bg14 pair from level 3; level 46 is the only one of them
			// with fog off.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg14_1.png", "/images/backgrounds/bg14_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 46:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg14_1.png", "/images/backgrounds/bg14_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 47:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg14_1.png", "/images/backgrounds/bg14_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 48:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			// Levels 48 to 51 use the bg13 pair, which appears nowhere else, all with fog on and
			// only the second layer moving.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg13_1.png", "/images/backgrounds/bg13_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 49:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg13_1.png", "/images/backgrounds/bg13_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 50:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg13_1.png", "/images/backgrounds/bg13_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 51:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg13_1.png", "/images/backgrounds/bg13_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 52:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			// Levels 52 and 53 share this image with fog off and the single layer scrolling.
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg7.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 53:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.levelBackground = new GameBackground("/images/backgrounds/bg7.png");
			levelInfo.bg2ScrollSpeed = (int) (0 * scaleFactor);
			levelInfo.isFog = false;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			levelInfo.brickIds = bricksIds;
			break;
		case 54:
			levelInfo.gravity = (int) (8 * scaleFactor);
			levelInfo.speed = (int) (4 * scaleFactor);
			levelInfo.bgScrollSpeed = (int) (0 * scaleFactor);
			// The last level reuses the bg16 pair and settings from level 0, so levels 0 and 54
			// produce matching Levels apart from the brick ids taken from the map.
			levelInfo.levelBackground
					= new GameBackground("/images/backgrounds/bg16_1.png", "/images/backgrounds/bg16_2.png");
			levelInfo.bg2ScrollSpeed = (int) (1 * scaleFactor);
			levelInfo.isFog = true;
			levelInfo.fogScrollSpeed = (int) (2 * scaleFactor);
			// The brick ids are assigned in this last case as in every other case, so all 55
			// levels carry the map's array.
			levelInfo.brickIds = bricksIds;
			break;
		}
		

		// All movement and scroll values are halved after the per-level setup
		levelInfo.gravity = levelInfo.gravity/2;
		// Halving runs after the cast to int, so truncation happens first and the division second.
		// With scaleFactor 2.0, gravity 16, speed 8, first-layer scroll 2 and fog scroll 4 become
		// 8, 4, 1 and 2. With scaleFactor 1.0, speed becomes 4/2 = 2.
		levelInfo.speed =levelInfo.speed/2;
		// With scaleFactor 1.0, a scroll value of 1 becomes 1/2. That is 0 if the Level field is
		// an integer type, which would stop the layer, and 0.5 if it is a floating type.
		levelInfo.bgScrollSpeed = levelInfo.bgScrollSpeed/2;
		// The second layer is halved the same way, so the two layer speeds keep their relative
		// sizes apart from rounding.
		levelInfo.bg2ScrollSpeed = levelInfo.bg2ScrollSpeed/2;
		// The fog speed is halved even when isFog is false, which keeps the field consistent if
		// fog is switched on later.
		levelInfo.fogScrollSpeed = levelInfo.fogScrollSpeed/2;
		// The returned Level holds the halved values; calling the method again builds a fresh
		// Level and new backgrounds rather than reusing this one.
		return levelInfo;
	}

}

/*
 * Drives the runner character of a side-scrolling level: each frame updateObject scales gravity by
 * the frame time, checks whether the character has left the screen, sweeps the collision box
 * forward and vertically against map tiles and object-manager sprites, reacts to sprites
 * underneath, then restores gravity. Gravity doubles as orientation: a negative value means the
 * character stands on the ceiling and is drawn from a vertically mirrored copy of every animation.
 * Jumping, dying and landing after the level ends invert gravity, and isGravityChanged lets that
 * inversion survive the per-frame restore. Animation-end callbacks move the character from
 * spawning to running, from attacking back to running, and from dying to the game-over screen.
 * Much of the state it touches (speed, score, map scroll, current screen) lives in static fields
 * of GamePlayView and GameManager.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.CollisionRect;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameObject;
import com.taltavik.gamemanager.GameObjectManager;
import com.taltavik.gamemanager.ImageSet;
import com.taltavik.gamemanager.Point;
import com.taltavik.gamemanager.TileMap;
import com.taltavik.gamemanager.TileSpriteInfo;
import com.taltavik.gamemanager.Utility;
import com.taltavik.platform.Bitmap;
import com.taltavik.platform.SpriteFrame;

public class Player extends GameObject {

    /**
     * Set when gravity's sign is inverted during an update, so the restore at the end of
     * updateObject writes back the negated cached value instead of the original; cleared at the
     * start of each update.
     */
    boolean isGravityChanged = false;
    int currentObjectEncountered = 0;
    int nextObjectCounter;
    public Point spawnTilePosition;
    /**
     * Between frames gravity holds the unscaled value; inside updateObject it temporarily holds
     * the value scaled by deltaTime, and gravityCached keeps the unscaled one for the restore.
     */
    float gravity, gravityCached;
    ImageSet flippedImageSet;
    /**
     * Static, so every Player instance shares one grounded flag; jump and attack only act while it
     * is true.
     */
    static boolean onGround = false;

    static boolean pressed = false;
    boolean isForwardTileFound, isForwardSpriteFound;
    /**
     * Step by which a speed brick changes GamePlayView.speed, scaled with tile size: a tile size
     * of 36 gives 0.2 * 36 / 18 = 0.4.
     */
    float speedFactor;

    private boolean isFastAnimation = false;


    int dieContextValue, beforeAttackPosition;


    public GameObjectManager gom;
    GamePlayView gpv;

    Player(GameObjectManager gameobjmgr, float gravity, GamePlayView gpv) {
        this.gravity = gravity;
        this.gpv = gpv;
        // The initial horizontal step is one frame's worth of the current world speed, truncated
        // to whole pixels.
        vx = (int) (GamePlayView.speed * GamePlayView.deltaTime);
        gom = gameobjmgr;
        speedFactor = 0.2f * TileMap.TILE_SIZE / 18;
        nextObjectCounter = 0;
        setID();
        // Both image sets and the collision rectangle must exist before spawnPlayer runs, because
        // it sets the image state and recomputes and reads collisionRect.
        imageSet = new ImageSet(this);
        flippedImageSet = new ImageSet(this);
        addPlayerStates();
        shrinkPercentX = 40;
        shrinkPercentY = 20;
        collisionRect = new CollisionRect(this, shrinkPercentX, shrinkPercentY);
        spawnPlayer();
        // Reset after spawnPlayer; restart restores the same pair of values.
        contextValue = 100;
        dieContextValue = 100;
        beforeAttackPosition=0;

    }


    /**
     * State numbers are taken in the order of the addState calls: spawn 0, run 1, jump 2, die 3,
     * attack 4. animationStateComplete, paintObject and adjustPlayerRunningAnimationSpeed index
     * states by these literal numbers, so the order must not change.
     */
    public void addPlayerStates() {

        //Add States
        imageSet.addState(SpriteFrame.extractSpriteFrames("/images/gameworld/sprites/player/spawn"), 1000);
        imageSet.addState(SpriteFrame.extractSpriteFrames("/images/gameworld/sprites/player/run"), 500);
        imageSet.addState(SpriteFrame.extractSpriteFrames("/images/gameworld/sprites/player/jump"), 200);
        imageSet.addState(SpriteFrame.extractSpriteFrames("/images/gameworld/sprites/player/die"), 1500);
        imageSet.addState(SpriteFrame.extractSpriteFrames("/images/gameworld/sprites/player/attack"), 500);

        // The flipped set gets one mirrored state per original state with the same animation time,
        // keeping both sets index-compatible; paintObject reads the flipped set with imageSet's
        // current state and frame.
        SpriteFrame[][] tmpSpriteFrames = imageSet.spriteFrames;

        // Mirror every state for walking on the ceiling
        for (int state = 0; state < imageSet.spriteFrames.length; state++) {
            flippedImageSet.addState(SpriteFrame.flipSpriteVertically(tmpSpriteFrames[state]), imageSet.stateAnimTime[state]);
        }
    }

    /**
     * Places the character on the level's spawn tile and scrolls the map so that tile appears at
     * three-eighths of the screen width: with an 800-pixel screen px is 300, so a spawn tile at x
     * 1000 gives startX 700, while one at x 200 would give -100 and is clamped to 0.
     */
    void spawnPlayer() {
        GamePlayView.score = 0;
        gom.gameplayView.jumpEffect.isVisible = false;
        imageSet.setState(Constants.SPAWN_PLAYER_STATE, true, 1);
        // py below reads the box height, so the box is recomputed first.
        collisionRect.calcCollisionRect(this, shrinkPercentX, shrinkPercentY);
        spawnTilePosition = GamePlayView.map.getRequestedTile(GameManager.screenWidth, GameManager.screenHeight, Constants.SPAWN_POSITION_ID);
        px = GameManager.screenWidth * 3 / 8;
        // Puts the bottom of the collision box on the bottom edge of the spawn tile, converted to
        // screen coordinates by subtracting map.startY.
        py = (int) ((spawnTilePosition.y - GamePlayView.map.startY) + TileMap.TILE_SIZE - collisionRect.getHeight() / 2);

        GamePlayView.map.startX = (int) (spawnTilePosition.x - px);

        if (GamePlayView.map.startX < 0)
            GamePlayView.map.startX = 0;

        // Outside the help screen the jump sound is swapped out for the spawn sound;
        // animationStateComplete swaps them back when the spawn animation ends.
        if (GamePlayView.currentScreen != Constants.HELP_SCREEN) {
            SoundManager.remove(Constants.SOUND_PLAYER_JUMP);
            SoundManager.add(Constants.SOUND_PLAYER_SPAWN, 100, "/audio/gameplay/spawn.wav", 1);
            SoundManager.play(Constants.SOUND_PLAYER_SPAWN);
        }
    }


    @Override
    public void setID() {
        ID = Constants.PLAYER_OBJECT_ID;

    }

    @Override
    public void updateObject() {

        // Gravity is scaled by the frame time only for the duration of this update, so the
        // collision sweeps and the fall step below use one frame's displacement.
        gravityCached = gravity;
        gravity *= GamePlayView.deltaTime;
        isGravityChanged = false;
        // Negative gravity means the character is on the ceiling; this flag selects the mirrored
        // sprites and the ceiling-side collision probes.
        isObjectFlipped = gravity < 0;

        // After the level ends, an airborne character on the ceiling is turned back toward the
        // floor.
        if (GamePlayView.isLevelCompleted && onGround == false) {
            levelCompletedUpdatePlayerPosition();
        }

        checkBounds();
        // Once the character has been pushed back past a third of the screen width, the object
        // manager is asked to spawn a wheel, unless GameObjectManager.wheelSpawn is already set.
        if (px < GameManager.screenWidth / 3) {
            if (!GameObjectManager.wheelSpawn)
                gom.spawnWheel();
        }


        // No collision handling while the spawn animation plays, so the character stays where
        // spawnPlayer put it.
        if (imageSet.currentState != Constants.SPAWN_PLAYER_STATE) {
            handleForwardCollision();
            handleBelowCollision();

            handleSpriteCollisionBelow();
        }


        if (collisionRect != null) {
            collisionRect.calcCollisionRect(this, shrinkPercentX, shrinkPercentY);
            // During the attack the box is recomputed with a horizontal shrink of 80 instead of
            // 40, replacing the one just computed.
            if (imageSet.currentState == Constants.ATTACK_PLAYER_STATE) {
                collisionRect.calcCollisionRect(this, 80, shrinkPercentY);
            }
        }
        imageSet.updateFrame();


        adjustPlayerRunningAnimationSpeed();

        // Restores the unscaled gravity, inverting its sign if a jump, death or level-end flip
        // happened during this update: with gravity 600 and a jump this frame, gravity leaves the
        // update as -600.
        if (isGravityChanged == false)
            gravity = gravityCached;
        else
            gravity = -gravityCached;


    }

    @Override
    public void paintObject(Canvas g) {

        // Sprites are drawn centred on (px, py).
        int px1 = px - imageSet.getWidth() / 2;
        int py1 = py - imageSet.getHeight() / 2;
        // Attack frames are shifted right by a quarter of attack frame 1's width and aligned
        // vertically using the height of running frame 0 rather than the current frame.
        if (imageSet.currentState == Constants.ATTACK_PLAYER_STATE) {
            px1 = px - imageSet.getWidth() / 2 + imageSet.spriteFrames[4][1].width / 4;
            py1 = py-imageSet.spriteFrames[1][0].height/2;
        }

        // The mirrored set is indexed with imageSet's state and frame, relying on both sets having
        // identical layouts.
        if (isObjectFlipped) {
            Bitmap.drawSprite(g, flippedImageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame], px1, py1);
        } else
            Bitmap.drawSprite(g, imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame], px1, py1);
    }

    /**
     * The player never reports a collision itself; sprite reactions are driven from
     * handleSpriteCollisionBelow.
     */
    @Override
    public boolean onCollision(GameObject withObject) {

        return false;
    }


    @Override
    public void animationStateComplete(int currentAnimState) {
        // Reacts to the end of the spawn (0), die (3) and attack (4) animations; other states are
        // ignored.
        if (currentAnimState == 0) {
            SoundManager.stop(Constants.SOUND_PLAYER_SPAWN);
            SoundManager.remove(Constants.SOUND_PLAYER_SPAWN);
            SoundManager.add(Constants.SOUND_PLAYER_JUMP, 100, "/audio/gameplay/jump.wav", 1);

            // restart holds speed at 0 during spawning; the world starts scrolling at the level
            // speed only now.
            GamePlayView.speed = GamePlayView.currentLevel.speed;
            imageSet.setState(Constants.RUNNING_PLAYER_STATE, false, -1);
        } else if (currentAnimState == 3) {
            GameManager.showFade = true;
            GamePlayView.currentScreen = Constants.GAME_OVER_SCREEN;
            // In survival mode a player still using the default name is asked to enter one.
            if (MenuView.gameMode == Constants.SURVIVAL_MODE && GameManager.userName.trim().equalsIgnoreCase("Player")) {
                GameManager.askToEnterUserName();
            }
            GameManager.selectorPoint = gpv.tapTochangePoint;
            GameManager.currentSelectorSelection = 26;

        } else if (currentAnimState == 4)
            imageSet.setState(Constants.RUNNING_PLAYER_STATE, false, -1);

    }

    /**
     * Afterwards the object holds no manager or image set, so it must not be updated or painted
     * again.
     */
    public void deallocate() {
        gom = null;
        imageSet.deallocate();
        imageSet = null;

    }


    /**
     * When something blocks the path within this frame's travel distance, the box front is snapped
     * against it and the character is moved back by that distance; with a travel of 8 it loses 8
     * pixels per blocked frame. With a clear path and px left of a third of the screen, it regains
     * half the distance per frame (4 here) until back at that line.
     */
    public void handleForwardCollision() {
        TileSpriteInfo tileInfo = detectForwardCollision();

        if (tileInfo != null) {
            // Only pulls the character forward to touch the obstacle, never back.
            if ((px + collisionRect.getWidth() / 2) < tileInfo.position.x)
                px = (int) (tileInfo.position.x - collisionRect.getWidth() / 2);

            px -= (int) (GamePlayView.speedPassed * GamePlayView.deltaTime);
        } else {
            if (px < GameManager.screenWidth / 3)
                px += (int) (GamePlayView.speedPassed * GamePlayView.deltaTime) / 2;

        }
    }

    void handleBelowCollision() {

        TileSpriteInfo tileInfo = detectBelowCollision();

        if (tileInfo != null) {

            // On a hit the box is placed one pixel clear of the tile: above its top edge normally,
            // or below its bottom edge (tile y plus TILE_SIZE) on the ceiling.
            if (!isObjectFlipped)
                py = (int) (tileInfo.position.y - 1 - collisionRect.getHeight() / 2);
            else
                py = (int) (tileInfo.position.y + 1 + TileMap.TILE_SIZE + collisionRect.getHeight() / 2);

            onGround = true;

            // Landing switches to running, but does not interrupt death or an attack in progress.
            if (imageSet.currentState != Constants.DIE_PLAYER_STATE && imageSet.currentState != Constants.RUNNING_PLAYER_STATE && imageSet.currentState != Constants.ATTACK_PLAYER_STATE)
                imageSet.setState(Constants.RUNNING_PLAYER_STATE, false, -1);

        } else {
            onGround = false;
            // Airborne: move by this frame's scaled gravity, which is negative and therefore
            // upward when on the ceiling.
            py = (int) (py + gravity);

            if (imageSet.currentState != Constants.DIE_PLAYER_STATE)
                imageSet.setState(Constants.JUMP_PLAYER_STATE, false, -1);
        }


    }

    /**
     * Probes a horizontal line half a tile beyond the box's feet (below the bottom, or above the
     * top on the ceiling), from px to px plus this frame's travel distance, for sprites the
     * character is about to run over.
     */
    void handleSpriteCollisionBelow() {
        //Sprite Handle
        Point p1, p2;
        if (!isObjectFlipped) {
            p1 = new Point(px, collisionRect.bottom + TileMap.TILE_SIZE / 2);
            p2 = new Point(px + (int) (GamePlayView.speedPassed * GamePlayView.deltaTime), collisionRect.bottom + TileMap.TILE_SIZE / 2);
        } else {
            p1 = new Point(px, collisionRect.top - TileMap.TILE_SIZE / 2);
            p2 = new Point(px + (int) (GamePlayView.speedPassed * GamePlayView.deltaTime), collisionRect.top - TileMap.TILE_SIZE / 2);
        }

        // One sample per whole tile of travel; with travel shorter than a tile only the end point
        // is checked.
        Point[] inBetweenPoints = getInBetweenPoints(p1, p2, (int) (GamePlayView.speedPassed * GamePlayView.deltaTime) / TileMap.TILE_SIZE);


        TileSpriteInfo tile2 = gom.getSprite(inBetweenPoints);

        if (tile2 != null) {
            // -99 marks a sprite that has already been handled
            if (tile2.sprite.contextValue != -99) {
                // The mark is set before the ID is checked, so any sprite found here is processed
                // at most once.
                tile2.sprite.contextValue = -99;
                if (tile2.sprite.ID == Constants.SPEED_UP_BRICK) {
                    // Speed rises by speedFactor only while one frame's travel is under 30
                    // speedFactors; with speedFactor 0.4 growth stops at 12 pixels per frame.
                    if (GamePlayView.speed * GamePlayView.deltaTime < 30 * speedFactor)
                        GamePlayView.speed += speedFactor;
                    SoundManager.play(Constants.SOUND_SPEEDUP);
                } else if (tile2.sprite.ID == Constants.SPEED_DOWN_BRICK) {
                    // Slowing down has a floor: once one frame's travel is at most 10
                    // speedFactors, speed is set to exactly 10 speedFactors (4.0 when speedFactor
                    // is 0.4).
                    if (GamePlayView.speed * GamePlayView.deltaTime > speedFactor * 10)
                        GamePlayView.speed -= speedFactor;
                    else
                        GamePlayView.speed = speedFactor *10;
                    SoundManager.play(Constants.SOUND_SPEEDUP);
                } else if(tile2.sprite.ID == Constants.AUTO_JUMP_SPRITE_ID) {
                    // Jump and disappearing sprites handle the contact themselves in their own
                    // onCollision.
                    tile2.sprite.onCollision(this);
                } else if(tile2.sprite.ID == Constants.AUTO_JUMP_FLIPPED_SPRITE_ID){
                    tile2.sprite.onCollision(this);
                }else if(tile2.sprite.ID == Constants.DISAPPERING_SPRITE_ID){
                    tile2.sprite.onCollision(this);
                }
            }

        }


    }


    /**
     * Sweeps three horizontal rays from the right edge of the box across this frame's travel
     * distance: through the centre first, then 20% of the height above the bottom, then 20% below
     * the top; the first ray that hits decides, so obstacles lower or higher than the centre line
     * are also found.
     */
    TileSpriteInfo detectForwardCollision() {
        TileSpriteInfo tileInfo = null;
        // Integer division: travel of 80 with a tile size of 36 gives 2 intermediate samples, and
        // travel below one tile gives none.
        int totalDivision = (int) ((GamePlayView.speedPassed * GamePlayView.deltaTime) / TileMap.TILE_SIZE);
        float x = collisionRect.right + (int) (GamePlayView.speedPassed * GamePlayView.deltaTime);
        tileInfo = detectContinuousCollisionForward(new Point(collisionRect.right, py), new Point(x, py), totalDivision);


        if (tileInfo == null)
            tileInfo = detectContinuousCollisionForward(new Point(collisionRect.right, collisionRect.bottom - collisionRect.getHeight() * 20 / 100), new Point(x, collisionRect.bottom - collisionRect.getHeight() * 20 / 100), totalDivision);


        if (tileInfo == null)
            tileInfo = detectContinuousCollisionForward(new Point(collisionRect.right, collisionRect.top + collisionRect.getHeight() * 20 / 100), new Point(x, collisionRect.top + collisionRect.getHeight() * 20 / 100), totalDivision);


        return tileInfo;
    }

    /**
     * Sweeps three vertical rays over this frame's gravity step, from the bottom edge or, on the
     * ceiling, from the top edge: at the centre px, at 30% of the width in from the right edge,
     * and at the left edge.
     */
    TileSpriteInfo detectBelowCollision() {
        TileSpriteInfo tileInfo = null;
        // gravity is already scaled by deltaTime here, so this gives one sample per whole tile of
        // this frame's fall.
        int totalDivision = (int) ((Math.abs(gravity)) / TileMap.TILE_SIZE);


        if (isObjectFlipped == false) {
            float y = collisionRect.bottom + (int) (gravity);

            tileInfo = detectContinuousCollisionBelow(new Point(px, collisionRect.bottom), new Point(px, y), totalDivision);

            if (tileInfo == null)
                tileInfo = detectContinuousCollisionBelow(new Point(collisionRect.right - collisionRect.getWidth() * 30 / 100, collisionRect.bottom), new Point(collisionRect.right - collisionRect.getWidth() * 30 / 100, y), totalDivision);

            if (tileInfo == null)
                tileInfo = detectContinuousCollisionBelow(new Point(collisionRect.left, collisionRect.bottom), new Point(collisionRect.left, y), totalDivision);
        } else {
            float y = collisionRect.top + (int) (gravity);

            tileInfo = detectContinuousCollisionBelow(new Point(px, collisionRect.top), new Point(px, y), totalDivision);

            if (tileInfo == null)
                tileInfo = detectContinuousCollisionBelow(new Point(collisionRect.right - collisionRect.getWidth() * 30 / 100, collisionRect.top), new Point(collisionRect.right - collisionRect.getWidth() * 30 / 100, y), totalDivision);

            if (tileInfo == null)
                tileInfo = detectContinuousCollisionBelow(new Point(collisionRect.left, collisionRect.top), new Point(collisionRect.left, y), totalDivision);
        }

        return tileInfo;
    }

    /**
     * Samples the segment against both map tiles and sprites; when both are hit, the one whose x
     * is nearer the ray start wins, and a tie goes to the sprite.
     */
    TileSpriteInfo detectContinuousCollisionForward(Point p1, Point p2, int totalDivision) {
        Point[] inBetweenPoints = getInBetweenPoints(p1, p2, totalDivision);
        TileSpriteInfo tile = GamePlayView.map.getTile(inBetweenPoints);
        TileSpriteInfo tile2 = gom.getSprite(inBetweenPoints);
        if (tile != null && tile2 == null)
            return tile;
        else if (tile == null && tile2 != null)
            return tile2;
        else if (tile != null && tile2 != null) {
            if (Math.abs(p1.x - tile.position.x) < Math.abs(p1.x - tile2.position.x))
                tile = tile;
            else
                tile = tile2;

            return tile;
        }

        return null;

    }


    /**
     * Works like the forward sweep but compares y distances, so the nearer surface along the
     * vertical ray wins; ties go to the sprite.
     */
    TileSpriteInfo detectContinuousCollisionBelow(Point p1, Point p2, int totalDivision) {
        Point[] inBetweenPoints = getInBetweenPoints(p1, p2, totalDivision);
        TileSpriteInfo tile = GamePlayView.map.getTile(inBetweenPoints);
        TileSpriteInfo tile2 = gom.getSprite(inBetweenPoints);
        if (tile != null && tile2 == null)
            return tile;
        else if (tile == null && tile2 != null)
            return tile2;
        else if (tile != null && tile2 != null) {
            if (Math.abs(p1.y - tile.position.y) < Math.abs(p1.y - tile2.position.y))
                tile = tile;
            else
                tile = tile2;

            return tile;
        }
        return null;

    }

    /**
     * Returns totalDivisionPoints + 1 points: evenly spaced steps beyond p1, truncated to whole
     * pixels, with the last slot set to p2 exactly; p1 itself is not included. With p1 x 0, p2 x
     * 80 and 2 divisions the x values are 40, 80, 80. With 0 divisions the loop never runs, so
     * there is no division by zero and only p2 is returned.
     */
    public Point[] getInBetweenPoints(Point p1, Point p2, int totalDivisionPoints) {
        Point[] pointArray = new Point[totalDivisionPoints + 1];
        float x = p1.x;
        float y = p1.y;
        float xDiff = p2.x - p1.x;
        float yDiff = p2.y - p1.y;


        for (int i = 0; i < totalDivisionPoints; i++) {

            x = x + xDiff / totalDivisionPoints;
            y = y + yDiff / totalDivisionPoints;

            pointArray[i] = new Point((int) x, (int) y);
        }
        pointArray[pointArray.length - 1] = p2;

        return pointArray;
    }


    /**
     * On the running screen, kills the character when its box is completely off the left edge,
     * above the top, or below the bottom of the screen; a character already dying is skipped, so
     * die runs once.
     */
    public void checkBounds() {
        if (GamePlayView.currentScreen == Constants.RUNNING_SCREEN && imageSet.currentState != Constants.DIE_PLAYER_STATE &&
                ((px + collisionRect.getWidth() / 2) < 0 || (py + collisionRect.getHeight() / 2) < 0 || (py - collisionRect.getHeight() / 2) > GameManager.screenHeight)) {
            die();
            if (MenuView.gameMode == Constants.SURVIVAL_MODE && GameManager.userName.trim().equalsIgnoreCase("Player")) {
                GameManager.askToEnterUserName();
            }
        }
    }

    /**
     * Checks for a tile at the centre of the box's bottom edge; with none and the character on the
     * ceiling, gravity is turned positive and flagged so it falls to the floor.
     */
    public void levelCompletedUpdatePlayerPosition() {
        TileSpriteInfo tile = GamePlayView.map.getTile(px, (int) (py + collisionRect.getHeight() / 2));
        if (tile == null) {
            if (gravity < 0) {
                gravity = -gravity;
                isGravityChanged = true;
            }

            imageSet.setState(Constants.JUMP_PLAYER_STATE, false, -1);
        }


    }

    public void die() {
        // Zero world speed freezes scrolling while the death animation plays; its end is handled
        // in animationStateComplete.
        GamePlayView.speed = 0;
        imageSet.setState(Constants.DIE_PLAYER_STATE, false, 1);
        SoundManager.play(Constants.SOUND_PLAYER_DEATH);
        // Death forces positive gravity so the body falls downward even if it was on the ceiling.
        // The flip is marked so it survives the restore at the end of the update.
        if (gravity < 0) {
            gravity = -gravity;
            isGravityChanged = !isGravityChanged;
        }
    }

    /**
     * Respawns for another attempt: world speed is held at 0 until the spawn animation ends,
     * grounded state is cleared, and gravity is reloaded from the current level, which also undoes
     * any ceiling orientation.
     */
    public void restart() {
        GamePlayView.speed = 0;
        spawnPlayer();
        contextValue = 100;
        dieContextValue = 100;
        onGround = false;
        GameManager.isSpriteFound = false;
        gravity = GamePlayView.currentLevel.gravity;
        vx = 0;
        SoundManager.play(Constants.SOUND_GAME_PLAY);

    }

    /**
     * Acts only on the ground and not while dying or spawning, so an attack in progress can be cut
     * short. Inverting gravity sends the character to the opposite surface instead of up and back
     * down; the effect is placed at the feet, passing 0 on the floor and 1 on the ceiling.
     */
    public void jump() {
        if (onGround == true && imageSet.currentState != Constants.DIE_PLAYER_STATE && imageSet.currentState != Constants.SPAWN_PLAYER_STATE) {
            if (!isObjectFlipped)
                gom.gameplayView.jumpEffect.showEffect((int) collisionRect.left, py, 0);
            else
                gom.gameplayView.jumpEffect.showEffect((int) collisionRect.left, (int) collisionRect.top, 1);

            imageSet.setState(Constants.JUMP_PLAYER_STATE, false, -1);
            gravity = -gravity;
            // Marked so the inversion survives the gravity restore when this runs inside
            // updateObject.
            isGravityChanged = true;

            SoundManager.play(Constants.SOUND_PLAYER_JUMP);

        }
    }

    /**
     * Same effect as jump without any grounded or state checks, so it also fires mid-air or during
     * death.
     */
    void autoJump() {
        if (!isObjectFlipped)
            gom.gameplayView.jumpEffect.showEffect((int) collisionRect.left, py, 0);
        else
            gom.gameplayView.jumpEffect.showEffect((int) collisionRect.left, (int) collisionRect.top, 1);

        imageSet.setState(Constants.JUMP_PLAYER_STATE, false, -1);
        gravity = -gravity;
        isGravityChanged = true;

        SoundManager.play(Constants.SOUND_PLAYER_JUMP);

    }

    /**
     * Allowed only on the ground and not while dying, spawning or already attacking;
     * animationStateComplete returns the attack state to running.
     */
    void attack() {
        if (onGround == true && imageSet.currentState != Constants.DIE_PLAYER_STATE && imageSet.currentState != Constants.SPAWN_PLAYER_STATE&&imageSet.currentState!=Constants.ATTACK_PLAYER_STATE) {


            imageSet.setState(Constants.ATTACK_PLAYER_STATE, false, 1);
            SoundManager.play(Constants.SOUND_SWORD_ATTACK);


        }
    }

    /**
     * Recomputed every frame: the running animation time goes from 500 at speedPassed 4 to 350 at
     * speedPassed 12, so the run cycle quickens as the world speeds up; both image sets get the
     * same value to keep them matching.
     */
    void adjustPlayerRunningAnimationSpeed(){
        int animationTime= (int) Utility.lerp(500,350,(GamePlayView.speedPassed-4)/8);
        imageSet.stateAnimTime[1]=animationTime;
        flippedImageSet.stateAnimTime[1]=animationTime;

    }

}

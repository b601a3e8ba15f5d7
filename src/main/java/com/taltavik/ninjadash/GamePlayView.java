/*
 * Runs one play session as a screen state machine. update moves the state kept in the static
 * currentScreen forward, paint draws that same state, and key, pointer and back events change it.
 * The constructor only sets up the loading screen. Later updates call loadGame, which loads
 * bitmaps, the level map, sounds and the player, then switches to the help screen. The loading bar
 * is drawn from GameManager.loadingCounter as that work moves it forward. Much of the state is
 * static and shared with other classes, such as speed, score, map and the checkpoint.
 * restartLevel, restartGameFromCheckPont, goToNextLevel and deallocate each reset their own part
 * of it, and deallocate must be the last call.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.GameBackground;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameObjectManager;
import com.taltavik.gamemanager.GameView;
import com.taltavik.gamemanager.Point;
import com.taltavik.gamemanager.TileMap;
import com.taltavik.gamemanager.Utility;
import com.taltavik.platform.Bitmap;
import com.taltavik.platform.Debug;
import com.taltavik.platform.Music;
import com.taltavik.platform.PlatformService;
import com.taltavik.platform.Storage;

public class GamePlayView extends GameView
{
    // Screen ids: 201 running, 202 paused, 203 game over, 204 loading,
    // 205 level completed stats, 206 level completed walk-off, 207 help, 208 game completed
    public static int currentScreen;

    /**
     * Manager that owns the view switch; it is set to null in deallocate.
     */
    public GameManager gm;
    /**
     * Object manager whose objects are updated and painted each running or walk-off frame; it is
     * built in loadGame, not in the constructor.
     */
    public GameObjectManager gom;
    public Player player;
    public JumpEffect jumpEffect;
    public GameBackground levelBackground;
    /**
     * Static tile map; update scrolls it by speedPassed, and the restart methods rewind it through
     * map.restart.
     */
    public static TileMap map;
    public static Level currentLevel;
    /**
     * Copy of the last dt passed to update, kept so the walk-off step can move the player by the
     * same frame time.
     */
    public static float deltaTime;
    /**
     * Whole pixels the map scrolls this frame; update computes it from speed and dt, and it also
     * drives the score.
     */
    public static int speedPassed = 0;
    public static Music gamePlayMusic;
    public static boolean isGamePlayMusicPlaying;
    /**
     * Distance score; it grows by 1 for every three tile widths scrolled and is shown as a whole
     * number in survival mode.
     */
    public static float score = 0;
    /**
     * Scroll rate; it is multiplied by dt to get each frame's movement. Every restart path and the
     * walk-off screen set it to 0.
     */
    public static float speed = 0;
    public static boolean isLevelCompleted = false;
    public static boolean isGamePaused = false;
    /**
     * When true, a loading screen reached with restartGameLoading false restarts from the
     * checkpoint instead of only resuming.
     */
    public static boolean isCheckpointRestart = false;
    /**
     * Checkpoint position passed to map.restart by restartGameFromCheckPont; a level restart, next
     * level or deallocate puts it back to 0, 0.
     */
    public static int checkPointX = 0, checkPointY = 0;
    /**
     * Picks which loading path update takes: true runs the full loadGame, false only restarts or
     * continues the current session.
     */
    public static boolean restartGameLoading = false;

    Point pausePoint;
    Point resumePoint;
    Point restartPoint;
    Point exitPoint;
    Point nextLevelPoint;
    Point quitPoint;
    Point restartLevelPoint;
    Point levelClearedTextPoint;
    Point nonTouchPausePoint;

    Point restartSurvivalPoint;
    Point quitSurvivalPoint;
    Point checkpointRestartPoint;
    Point showRankSurvivalPoint;
    Point postFBSurvivalPoint;
    Point yourNameCenterSurvivalPoint;
    public Point tapTochangePoint;


    float userNameYPos;
    float tapToChangeYPos;
    float yourScoreYPos;
    float scoreYPos;
    /**
     * Sub-pixel movement left over from earlier frames. It builds up until it passes 1, and is
     * then paid out as whole pixels.
     */
    float lastTimeFractionLeft = 0;

    /**
     * Always (0, 0) for any screen size, because each coordinate is half the screen minus the same
     * half.
     */
    private Point backgroundPoint;

    /**
     * One-shot latch for the level-completed stats screen: 100 means the completion has not yet
     * been reported to GameManager.
     */
    public static int context = 100;

    public int pauseMenuShoeFadeContext = 100;
    /**
     * Latch for keypad mode. 100 means the selector has not yet been placed on the stats screen's
     * next-level button, and -1 means it has.
     */
    public int levelCompleteContext = 100;
    /**
     * Pixel width of the yellow fill inside the loading bar; paint works it out again each frame
     * from loadingCounter.
     */
    public  static int completeBarWidth;
    MenuNinja loadingNinjaAnimation;
    /**
     * Latch for the paused screen. While it is 100, the next paused update places the selector on
     * resume; it then becomes -1 until a running frame sets it back to 100.
     */
    public int pauseContext;

    int loadingBarHeight;
    int loadingBarWidth;


    /**
     * Runs the full, blocking load. The counter loops only leave GameManager.loadingCounter at
     * each stage's last value (24, 39, 79, 89, 99), which paint uses to size the bar. Its order
     * matters: bitmaps come before loadLevel, because loadLevel trims the tile bitmaps. loadLevel
     * comes before the Player, which reads currentLevel.gravity. initializePoints needs the cached
     * bitmaps to be loaded.
     */
    void loadGame() throws Exception
    {
        int loadingCounter;
        gom = new GameObjectManager(this);

        for (loadingCounter = 0; loadingCounter < 25; loadingCounter++)
        {
            GameManager.loadingCounter = loadingCounter;
        }

        BitmapCacher.loadTileBitmaps();
        BitmapCacher.preloadAllBitmapFrames();
        BitmapCacher.preloadAllCommonBitmaps();

        for (loadingCounter = 25; loadingCounter < 40; loadingCounter++)
        {
            GameManager.loadingCounter = loadingCounter;
        }

        loadLevel();

        for (loadingCounter = 70; loadingCounter < 80; loadingCounter++)
        {
            GameManager.loadingCounter = loadingCounter;
        }

        jumpEffect = new JumpEffect();
        // The jump effect goes into the shared object vector. Every restart path clears that
        // vector and adds this same instance back.
        GameObjectManager.gameObjectVector.addElement(jumpEffect);

        // With sound off, gamePlayMusic stays null; the running screen only touches it when
        // isSoundEnabled is true.
        if (GameManager.isSoundEnabled)
        {
            SoundManager.loadSounds();
            gamePlayMusic = new Music(100, "/audio/gameplay/gameplay.ogg", -1);
        }

        for (loadingCounter = 80; loadingCounter < 90; loadingCounter++)
        {
            GameManager.loadingCounter = loadingCounter;
        }

        // After loading, play waits on the help screen until any key or tap moves it to running.
        currentScreen = Constants.HELP_SCREEN;

        player = new Player(gom, currentLevel.gravity, this);
        initializePoints();
        // Must run after loadLevel, because it changes currentLevel.speed.
        checkForPurchasedIteams();


        for (loadingCounter = 90; loadingCounter < 100; loadingCounter++)
        {
            GameManager.loadingCounter = loadingCounter;
        }

        // Clearing this flag ends the loading phase that update started by setting it on a
        // previous frame.
        GameManager.isLoadingScreen = false;
    }

    /**
     * Does no heavy loading itself. It only sets currentScreen to loading with restartGameLoading
     * true, so that later update calls run loadGame.
     */
    public GamePlayView(GameManager gm)
    {
        this.gm = gm;
        backgroundPoint = new Point(GameManager.screenWidth / 2 - GameManager.screenWidth / 2, GameManager.screenHeight / 2 - GameManager.screenHeight / 2);
        currentScreen = Constants.LOADING_SCREEN;
        restartGameLoading = true;

        loadingBarConfig();

        GameManager.isSelectorVisible = false;
        pauseContext = 100;
        // On devices without touch, a selector drawn elsewhere stands in for the pointer, so it
        // starts out visible.
        if (!PlatformService.isTouchSupported())
        {
            GameManager.isSelectorVisible = true;
        }
    }

    /**
     * Sizes the loading bar at two thirds of the screen width and a tenth of its height. For a 480
     * x 320 screen that is 320 x 32, with the bar's bottom edge at 320 - 40 = 280. It also builds
     * a new loading animation, because update releases the old one when loading ends.
     */
    public void loadingBarConfig()
    {
        loadingBarWidth = GameManager.screenWidth * 2 / 3;
        loadingBarHeight = GameManager.screenHeight * 10 / 100;


        int x = GameManager.screenWidth / 2 - loadingBarWidth / 2;
        int y = GameManager.screenHeight - GameManager.screenHeight / 8;
        loadingNinjaAnimation = new MenuNinja(gm, x, y);
        completeBarWidth = 0;
    }

    /**
     * Works out every button and text position from the screen size and the cached bitmap sizes,
     * so the bitmaps must be loaded first. Pause menu: restart is centred, with resume above it
     * and exit below it, each separated by a gap of one twentieth of the restart bitmap's height;
     * for example, a restart bitmap 100 pixels tall gives a gap of 5.
     */
    public void initializePoints()
    {
        int screenWidth = GameManager.screenWidth;
        int screenHeight = GameManager.screenHeight;

        int space;
        pausePoint = new Point(GameManager.screenWidth - BitmapCacher.pauseBitmap.getWidth(), 0);
        space = BitmapCacher.restartBitmap.getHeight() / 20;
        restartPoint = new Point(screenWidth / 2 - BitmapCacher.restartBitmap.getWidth() / 2,
                screenHeight / 2 - BitmapCacher.restartBitmap.getHeight() / 2);
        resumePoint = new Point(screenWidth / 2 - BitmapCacher.pauseResumeBitmap.getWidth() / 2, restartPoint.y - space - BitmapCacher.pauseResumeBitmap.getHeight());
        exitPoint = new Point(screenWidth / 2 - BitmapCacher.quitBitmap.getWidth() / 2, restartPoint.y + BitmapCacher.restartBitmap.getHeight() + space);

        // The level-completed menu uses a different gap, one tenth of the quit bitmap's width,
        // around the same centred restart position.
        space = BitmapCacher.quitBitmap.getWidth() / 10;

        restartLevelPoint = new Point(GameManager.screenWidth / 2 - BitmapCacher.restartBitmap.getWidth() / 2, GameManager.screenHeight / 2 - BitmapCacher.restartBitmap.getHeight() / 2);
        nextLevelPoint = new Point(GameManager.screenWidth / 2 - BitmapCacher.nextBitmap.getWidth() / 2, restartLevelPoint.y - space - BitmapCacher.nextBitmap.getHeight());
        quitPoint = new Point(GameManager.screenWidth / 2 - BitmapCacher.quitBitmap.getWidth() / 2, restartLevelPoint.y + BitmapCacher.restartBitmap.getHeight() + space);
        // The text's width is measured from a string that uses nextUnlockedLevel - 1, while paint
        // draws currentLevelSelected. The centring therefore matches only when those two numbers
        // have the same number of digits.
        String str = "Level " + (GameManager.nextUnlockedLevel - 1) + " complete";
        levelClearedTextPoint = new Point(GameManager.screenWidth / 2 - GameManager.largeFont.stringWidth(str) / 2,
                quitPoint.y + BitmapCacher.quitBitmap.getHeight() + GameManager.largeFont.stringHeight() / 2);


        // On devices without touch, the pause icon is drawn in the bottom-right corner;
        // pausePoint, at the top right, is still used for tap hit tests.
        nonTouchPausePoint = new Point(screenWidth - BitmapCacher.pauseBitmap.getWidth(),screenHeight - BitmapCacher.pauseBitmap.getHeight());

        // The survival game-over layout uses screen percentages. Restart is at 8% across and 75%
        // down, and quit sits to its right after a gap of 2% of the width. Show-rank sits against
        // the right edge with a 2% margin at 10% down, and the post button sits below it after a
        // gap of 5% of the height.
        restartSurvivalPoint = new Point(screenWidth * 8 / 100, screenHeight * 75 / 100);
        quitSurvivalPoint = new Point(restartSurvivalPoint.x + BitmapCacher.restartBitmap.getWidth() + screenWidth * 2 / 100, restartSurvivalPoint.y);
        showRankSurvivalPoint = new Point(screenWidth - BitmapCacher.showRankBitmap.getWidth() - screenWidth * 2 / 100, screenHeight * 10 / 100);
        postFBSurvivalPoint = new Point(showRankSurvivalPoint.x, showRankSurvivalPoint.y + BitmapCacher.showRankBitmap.getHeight() + screenHeight * 5 / 100);


        // The name and score column is centred halfway between the left edge and the show-rank
        // button. Each following row is placed a fixed number of font heights below the one
        // before.
        yourNameCenterSurvivalPoint = new Point(showRankSurvivalPoint.x / 2, showRankSurvivalPoint.y);
        userNameYPos = yourNameCenterSurvivalPoint.y + GameManager.largeFont.fontHeight + GameManager.largeFont.fontHeight;
        tapToChangeYPos = userNameYPos + GameManager.smallFont.fontHeight + GameManager.smallFont.fontHeight;
        yourScoreYPos = tapToChangeYPos + GameManager.smallFont.fontHeight + GameManager.largeFont.fontHeight * 2;
        scoreYPos = yourScoreYPos + GameManager.largeFont.fontHeight + GameManager.largeFont.fontHeight;

        tapTochangePoint = new Point(yourNameCenterSurvivalPoint.x - GameManager.smallFont.stringWidth("(tap To change)") / 2, userNameYPos);
    }

    /**
     * Builds the map and currentLevel for the selected mode; if the mode matches neither branch,
     * both stay as they were. Tile bitmap i holds brick id i + 1, so any bitmap whose id the level
     * does not use is dropped. For example, brickIds {1, 3} keeps indexes 0 and 2. The bitmaps are
     * reloaded first, so tiles dropped by an earlier level come back.
     */
    public void loadLevel()
    {
        int loadingCounter;
        for (loadingCounter = 40; loadingCounter < 50; loadingCounter++)
        {
            GameManager.loadingCounter = loadingCounter;
        }

        if (MenuView.gameMode == Constants.STORY_MODE)
        {
            map = new TileMap(this, GameManager.currentLevelSelected, 500, 14);
            map.LoadMap("/maps/map" + GameManager.currentLevelSelected + ".dat");
            currentLevel = LevelInfo.getLevelobject(map);

            BitmapCacher.loadTileBitmaps();
            for ( int i = 0; i < BitmapCacher.tilesBitmaps.length ; i++ )
            {
                if (!Utility.isElementInArray(currentLevel.brickIds, i+1) )
                {
                    BitmapCacher.tilesBitmaps [ i ] = null;
                }
            }

            levelBackground = currentLevel.levelBackground;
        }
        else if (MenuView.gameMode == Constants.SURVIVAL_MODE)
        {
            // Survival mode always loads map 0, whatever level is selected.
            map = new TileMap(this, 0, 2000, 14);
            map.LoadMap("/maps/map" + 0 + ".dat");

            currentLevel = LevelInfo.getLevelobject(map);


            BitmapCacher.loadTileBitmaps();
            for ( int i = 0; i < BitmapCacher.tilesBitmaps.length ; i++ )
            {
                if (!Utility.isElementInArray(currentLevel.brickIds, i+1) )
                {
                    BitmapCacher.tilesBitmaps [ i ] = null;
                }
            }

            levelBackground = currentLevel.levelBackground;
        }

        for (loadingCounter = 50; loadingCounter < 70; loadingCounter++)
        {
            GameManager.loadingCounter = loadingCounter;
        }
    }

    /**
     * Advances the current screen by one frame. Only the loading branch can start the heavy loads,
     * and only the running and walk-off branches move the world.
     */
    public void update(float dt)
    {

        deltaTime = dt;
        if (currentScreen == Constants.LOADING_SCREEN)
        {
            // The first loading update only raises the flag; loading or restarting begins on a
            // later update. If loadGame throws, the flag stays set and the screen stays on
            // loading, so the next update calls loadGame again.
            if (!GameManager.isLoadingScreen)
                GameManager.isLoadingScreen = true;
            else if (restartGameLoading)
            {
                try
                {
                    loadGame();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                // This path is reached after goToNextLevel or a checkpoint restart, both of which
                // set restartGameLoading to false. Without a checkpoint restart it goes straight
                // to running, because goToNextLevel has already loaded the new level.
                if (isCheckpointRestart)
                {
                    Debug.print("restartGameFromCheckPont");
                    restartGameFromCheckPont();
                }
                else
                {
                    Debug.print("restartLevel Commented ---------------");
                }
                restartGameLoading = false;
                GameManager.isLoadingScreen = false;

                if (loadingNinjaAnimation != null)
                {
                    // The loading animation's frames are released once loading ends. Whatever
                    // shows screen 204 again first builds a new one with loadingBarConfig.
                    loadingNinjaAnimation.imageSet.spriteFrames = null;
                    loadingNinjaAnimation = null;
                }

                currentScreen = Constants.RUNNING_SCREEN;
            }
        }

        else if (currentScreen == Constants.RUNNING_SCREEN)
        {
            // Each running frame re-arms the latches, so that the paused and stats screens place
            // the selector again the next time they are shown.
            pauseMenuShoeFadeContext = 100;
            if (!PlatformService.isTouchSupported())
            {
                GameManager.isSelectorVisible = false;
                levelCompleteContext = 100;
            }

            if (!isGamePaused)
            {
                try
                {

                    // The flag is set even when the music was not started (player dying, or sound
                    // off). As a result, play is tried at most once until deallocate clears the
                    // flag.
                    if (!isGamePlayMusicPlaying)
                    {
                        if (player.imageSet.currentState != Constants.DIE_PLAYER_STATE && GameManager.isSoundEnabled)
                        {
                            gamePlayMusic.play();
                        }

                        isGamePlayMusicPlaying = true;
                    }

                    // Clearing these here means the next loading screen starts with an empty bar.
                    completeBarWidth = 0;
                    GameManager.loadingCounter = 0;

                    // While the player spawns or dies, the background is updated with zero scroll
                    // speeds, so it stands still.
                    if (player.imageSet.currentState == Constants.SPAWN_PLAYER_STATE || player.imageSet.currentState == Constants.DIE_PLAYER_STATE)
                        levelBackground.update(0.0f, 0.0f, 0.0f);
                    else
                    {
                        levelBackground.update(currentLevel.bgScrollSpeed, currentLevel.bg2ScrollSpeed, currentLevel.fogScrollSpeed);
                    }


                    // Carry the sub-pixel remainder of the movement over to later frames
                    speedPassed = (int) (speed * dt);
                    // For example, with speed 100 and dt 0.016 each frame moves 1.6 pixels. The
                    // first frame scrolls 1 and keeps 0.6. The next frame has 1.2 left over, so it
                    // scrolls 1 + 1 = 2 and keeps 0.2. A leftover of exactly 1.0 is not paid out
                    // until it goes past 1.
                    lastTimeFractionLeft += ((speed * dt) - speedPassed);
                    if (lastTimeFractionLeft > 1)
                    {
                        speedPassed += (int) lastTimeFractionLeft;
                        lastTimeFractionLeft -= (int) lastTimeFractionLeft;
                    }

                    // Objects are updated before the map is moved, so they see this frame's map
                    // position before the scroll is applied.
                    gom.updateObjects();

                    map.MoveMap(speedPassed);

                    // The score rises by 1 for each three tile widths scrolled, and a fraction of
                    // that for partial distances.
                    score = score + ((float) speedPassed / (3 * TileMap.TILE_SIZE));
                    pauseContext = 100;
                }
                catch (Exception e)
                {
                    // Any failure during a running frame ends the app with the exception text.
                    PlatformService.errorQuit(e.toString());
                }
            }
        }
        else if (currentScreen == Constants.PAUSED_SCREEN)
        {
            // Runs once each time the game is paused without touch: it puts the selector on resume
            // and then closes the latch.
            if (!PlatformService.isTouchSupported() && pauseContext == 100)
            {
                Debug.print("Setting Position--------------");
                GameManager.selectorPoint = resumePoint;
                GameManager.currentSelectorSelection = Constants.SELECTOR_RESUME_BUTTON;
                if (!PlatformService.isTouchSupported())
                {
                    GameManager.isSelectorVisible = true;
                }

                pauseContext = -1;
            }
        }
        else if (currentScreen == Constants.GAME_OVER_SCREEN)
        {
            if (!GameManager.isSelectorVisible)
            {
                GameManager.isSelectorVisible = true;
            }
        }
        else if (currentScreen == Constants.LEVEL_COMPLETED_STATS_SCREEN)
        {
            // context is static and is reset by goToNextLevel and deallocate. Because of that,
            // levelCompleted is recorded once per level even when this screen is shown again.
            if (context == 100)
            {
                GameManager.levelCompleted(GameManager.currentLevelSelected);
                context = -1;
            }

            // The selector is placed only after the fade has finished, and only once per showing,
            // because of the latch.
            if (!GameManager.showFade && !PlatformService.isTouchSupported() && levelCompleteContext == 100)
            {
                GameManager.isSelectorVisible = true;
                GameManager.currentSelectorSelection = Constants.SELECTOR_NEXT_LEVEL_BUTTON;
                GameManager.selectorPoint = nextLevelPoint;
                levelCompleteContext = -1;
            }
        }
        else if (currentScreen == Constants.LEVEL_COMPLETED_SCREEN)
        {
            // Walk-off: the player moves right by the level speed times the frame time, always
            // shown running, while the world stays still because speed and speedPassed are 0.
            player.px = (int) (player.px + currentLevel.speed * deltaTime);
            player.imageSet.setState(Constants.RUNNING_PLAYER_STATE, false, -1);

            speed = 0;
            speedPassed = 0;

            gom.updateObjects();
            player.updateObject();

            // The player must move a quarter screen past the right edge before the fade starts; on
            // a 480-wide screen, that means collisionRect.left must pass 600. From level 54 on, it
            // goes to the game-completed screen instead of the stats screen.
            if (player.collisionRect.left > GameManager.screenWidth * 5 / 4)
            {
                GameManager.showFade = true;
                if (GameManager.currentLevelSelected >= 54)
                {
                    currentScreen = Constants.GAME_END_SCREEN;
                }
                else
                {
                    currentScreen = Constants.LEVEL_COMPLETED_STATS_SCREEN;
                }
            }
        }

    }

    /**
     * Draws the current screen. Later draw calls cover earlier ones, so each branch paints from
     * back to front.
     */
    public void paint(Canvas g)
    {
        if (currentScreen == Constants.LOADING_SCREEN)
        {

            Bitmap.fillColor(g, 0, 0, GameManager.screenWidth, GameManager.screenHeight,
                    148, 185, 216);

            // The fill grows with loadingCounter across the bar's inner width. For example, with a
            // 320-pixel bar and a counter of 50, the fill is 318 * 50 / 100 = 159 pixels.
            completeBarWidth = (loadingBarWidth - 2) * GameManager.loadingCounter / 100;


            // The red bar is drawn at full size, and the yellow fill is drawn over it inset by 1
            // pixel on each side, so a red border stays visible.
            Bitmap.fillColor(g, GameManager.screenWidth / 2 - loadingBarWidth / 2,
                    GameManager.screenHeight - GameManager.screenHeight / 8 - loadingBarHeight, loadingBarWidth, loadingBarHeight,
                    211, 52, 39);

            Bitmap.fillColor(g, GameManager.screenWidth / 2 - loadingBarWidth / 2 + 1,
                    GameManager.screenHeight - GameManager.screenHeight / 8 - loadingBarHeight + 1, completeBarWidth, loadingBarHeight - 2,
                    251, 214, 11);

            loadingNinjaAnimation.updateObject();
            // The animation's centre follows the right end of the fill, and its bottom lines up
            // with the bar's bottom edge.
            loadingNinjaAnimation.paint(g, GameManager.screenWidth / 2 - loadingBarWidth / 2 + completeBarWidth - loadingNinjaAnimation.imageSet.getWidth() / 2,
                    GameManager.screenHeight - GameManager.screenHeight / 8 - loadingNinjaAnimation.imageSet.getHeight());
        }
        else if (currentScreen == Constants.HELP_SCREEN)
        {
            // The level background image is released while help is shown. Leaving help through
            // keyPressed or pointerPressed loads it again from bitmapPath.
            levelBackground.background1Bitmap = null;
            Bitmap helpMenuBitmap;
            if (PlatformService.isTouchSupported())
            {
                // The help image is built again on every paint of this screen; touch devices get
                // the tap help, and keypad devices get the key help.
                helpMenuBitmap = new Bitmap("/images/gui/menu/helpView.png");
            }
            else
            {
                helpMenuBitmap = new Bitmap("/images/gui/menu/helpScreen_keys.png");
            }

            Bitmap.drawBitmap(g, helpMenuBitmap, GameManager.screenWidth / 2 - helpMenuBitmap.getWidth() / 2,
                    GameManager.screenHeight / 2 - helpMenuBitmap.getHeight() / 2);
            String str = "Tap to continue";
            if (!PlatformService.isTouchSupported())
                str = "Press 5";
            GameManager.smallFont.drawString(str, g, GameManager.screenWidth / 2 - GameManager.smallFont.stringWidth(str) / 2,
                    GameManager.screenHeight -  GameManager.smallFont.stringHeight() * 2);
        }

        else if (currentScreen == Constants.RUNNING_SCREEN)
        {
            // Draw order: background, then tiles, then objects, then the pause icon on top.
            levelBackground.paint(g);

            map.DrawMap(g, GameManager.screenWidth, GameManager.screenHeight);


            gom.paintObjects(g);


            if (PlatformService.isTouchSupported())
            {
                // On touch devices the icon is drawn top-right, at the same spot as pausePoint,
                // which the tap hit test uses.
                Bitmap.drawBitmap(g, BitmapCacher.pauseBitmap, GameManager.screenWidth - BitmapCacher.pauseBitmap.getWidth(), 0);
            }
            else
            {
                Bitmap.drawBitmap(g, BitmapCacher.pauseBitmap, (int) nonTouchPausePoint.x, (int) nonTouchPausePoint.y);
            }

            if (MenuView.gameMode == Constants.SURVIVAL_MODE)
            {
                GameManager.smallFont.drawString(" " + (int) score, g, GameManager.screenWidth / 100, GameManager.smallFont.stringHeight() / 2);
            }
        }
        else if (currentScreen == Constants.PAUSED_SCREEN)
        {
            if (!PlatformService.isTouchSupported())
                Bitmap.fillColor(g, 0, 0, GameManager.screenWidth, GameManager.screenHeight, 0, 0, 0);

            Bitmap.fillColor(g, 0, 0, GameManager.screenWidth, GameManager.screenHeight,
                    148, 185, 216);
            Bitmap.drawBitmap(g, BitmapCacher.pauseResumeBitmap, (int) resumePoint.x, (int) resumePoint.y);
            Bitmap.drawBitmap(g, BitmapCacher.restartBitmap, (int) restartPoint.x, (int) restartPoint.y);
            Bitmap.drawBitmap(g, BitmapCacher.quitBitmap, (int) exitPoint.x, (int) exitPoint.y);

        }
        else if (currentScreen == Constants.GAME_OVER_SCREEN)
        {
            // In story mode this screen is never drawn; painting it restarts from the last
            // checkpoint, which sets the screen back to running.
            if (MenuView.gameMode == Constants.STORY_MODE)
            {
                restartGameFromCheckPont();
            }
            else
            {

                // The top score is saved to storage only when the run has beaten it, compared as
                // whole numbers.
                if ((int) score > GameManager.topScore)
                {
                    GameManager.topScore = (int) score;
                    Storage.saveData(GameManager.KEY_TOP_SCORE, "" + GameManager.topScore);
                }

                Bitmap.fillColor(g, 0, 0, GameManager.screenWidth, GameManager.screenHeight,
                        148, 185, 216);

                // Each text row is centred on the column's x by subtracting half of that string's
                // width.
                GameManager.largeFont.drawString("Your Name", g, (int) (yourNameCenterSurvivalPoint.x - GameManager.largeFont.stringWidth("Your Name") / 2), (int) yourNameCenterSurvivalPoint.y);
                GameManager.smallFont.drawString(GameManager.userName, g, (int) (yourNameCenterSurvivalPoint.x - GameManager.smallFont.stringWidth(GameManager.userName) / 2), (int) userNameYPos);
                GameManager.smallFont.drawString("(tap To change)", g, (int) (yourNameCenterSurvivalPoint.x - GameManager.smallFont.stringWidth("(tap To change)") / 2), (int) tapToChangeYPos);

                GameManager.largeFont.drawString("Your Score", g, (int) (yourNameCenterSurvivalPoint.x - GameManager.largeFont.stringWidth("Your Score") / 2), (int) yourScoreYPos);
                GameManager.smallFont.drawString("" + (int) score, g, (int) (yourNameCenterSurvivalPoint.x - GameManager.smallFont.stringWidth("" + (int) score) / 2), (int) scoreYPos);

                Bitmap.drawBitmap(g, BitmapCacher.restartBitmap, (int) restartSurvivalPoint.x, (int) restartSurvivalPoint.y);
                Bitmap.drawBitmap(g, BitmapCacher.quitBitmap, (int) quitSurvivalPoint.x, (int) quitSurvivalPoint.y);
                Bitmap.drawBitmap(g, BitmapCacher.showRankBitmap, (int) showRankSurvivalPoint.x, (int) showRankSurvivalPoint.y);
                Bitmap.drawBitmap(g, BitmapCacher.postOnFBBitmap, (int) postFBSurvivalPoint.x, (int) postFBSurvivalPoint.y);
            }


        }
        else if (currentScreen == Constants.LEVEL_COMPLETED_STATS_SCREEN)
        {
            Bitmap.fillColor(g, 0, 0, GameManager.screenWidth, GameManager.screenHeight,
                    148, 185, 216);

            // Without touch, a black fill replaces the blue one before the buttons are drawn.
            if (!PlatformService.isTouchSupported())
                Bitmap.fillColor(g, 0, 0, GameManager.screenWidth, GameManager.screenHeight, 0, 0, 0);

            Bitmap.drawBitmap(g, BitmapCacher.nextBitmap, (int) nextLevelPoint.x, (int) nextLevelPoint.y);
            Bitmap.drawBitmap(g, BitmapCacher.restartBitmap, (int) restartLevelPoint.x, (int) restartLevelPoint.y);
            Bitmap.drawBitmap(g, BitmapCacher.quitBitmap, (int) quitPoint.x, (int) quitPoint.y);

            GameManager.largeFont.drawString("Level " + GameManager.currentLevelSelected + " complete", g,
                    (int) levelClearedTextPoint.x, (int) levelClearedTextPoint.y);
        }
        else if (currentScreen == Constants.LEVEL_COMPLETED_SCREEN)
        {
            // The walk-off screen draws the running scene without the pause icon or the score.
            levelBackground.paint(g);

            map.DrawMap(g, GameManager.screenWidth, GameManager.screenHeight);


            gom.paintObjects(g);

        }
        else if (currentScreen == Constants.GAME_END_SCREEN)
        {
            // The game-completed image is loaded on every paint and drawn from the top-left
            // corner; any key or tap leaves for the menu.
            levelBackground.background1Bitmap = null;

            Bitmap helpMenuBitmap = new Bitmap("/images/gui/end.png");
            Bitmap.drawBitmap(g, helpMenuBitmap, 0, 0);

            String str = "Tap to continue";
            if (!PlatformService.isTouchSupported())
                str = "Press 5";
            GameManager.smallFont.drawString(str, g, GameManager.screenWidth / 2 - GameManager.smallFont.stringWidth(str) / 2,
                    GameManager.screenHeight -  GameManager.smallFont.stringHeight() * 2);
        }

    }

    /**
     * Sends key presses to the handler for the current screen; on the help screen any key starts
     * play, and on the end screen any key exits.
     */
    public void keyPressed(int keyID)
    {
        if (currentScreen == Constants.RUNNING_SCREEN)
        {
            keyPressedInRunningScreen(keyID);
        }
        else if (currentScreen == Constants.PAUSED_SCREEN)
        {
            keyPressedInPausedScreen(keyID);
        }
        else if (currentScreen == Constants.LEVEL_COMPLETED_STATS_SCREEN)
        {
            keyPressedInLevelCompletedStatesScreen(keyID);
        }
        else if (currentScreen == Constants.HELP_SCREEN)
        {
            // Loads the background image again, because the help paint released it, then plays the
            // spawn sound as running begins.
            levelBackground.background1Bitmap = new Bitmap(levelBackground.bitmapPath);
            currentScreen = Constants.RUNNING_SCREEN;
            SoundManager.add(Constants.SOUND_PLAYER_SPAWN, 100, "/audio/gameplay/spawn.wav", 1);
            SoundManager.play(Constants.SOUND_PLAYER_SPAWN);
        }
        else if (currentScreen == Constants.GAME_OVER_SCREEN)
        {
            keyPressedInGameOverScreen(keyID);
        }
        else if (currentScreen == Constants.GAME_END_SCREEN)
        {
            executeExitFromGamePlayAction();
        }
    }

    public void keyReleased(int i)
    {

    }

    public void keyRepeated(int i)
    {

    }

    // Key ids: 107/116 jump, 109/117 attack, 102 pause
    public void keyPressedInRunningScreen(int keyCode)
    {
        // Keys are ignored while the player is off the ground; this includes the pause key.
        if (Player.onGround)
        {
            if (keyCode == Constants.KEYNUM_4 || keyCode == Constants.LEFTKEY)
            {
                player.jump();
            }
            else if (keyCode == Constants.KEYNUM_6 || keyCode == Constants.RIGHTKEY)
            {
                player.attack();
            }
            else if (keyCode == Constants.RIGHTSOFT_KEY)
            {
                currentScreen = Constants.PAUSED_SCREEN;
                GameManager.instance.playSelectSound();
            }
        }
    }

    // Selector ids: 12 resume, 13 checkpoint restart, 14 restart level, 15 exit
    public void keyPressedInPausedScreen(int keyCode)
    {
        // The select sound plays on every key here, including keys that change nothing.
        GameManager.instance.playSelectSound();

        // Down cycles resume, restart, exit and back to resume; up moves through the same cycle in
        // reverse.
        if (keyCode == Constants.DOWNKEY)
        {//down button
            switch (GameManager.currentSelectorSelection)
            {
                case Constants.SELECTOR_RESUME_BUTTON:
                    GameManager.selectorPoint = restartPoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_RESTART_LEVEL_BUTTON;
                    break;
                case Constants.SELECTOR_RESTART_LEVEL_BUTTON:
                    GameManager.selectorPoint = exitPoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_EXIT_GAME_PLAY_BUTTON;
                    break;
                case Constants.SELECTOR_EXIT_GAME_PLAY_BUTTON:
                    GameManager.selectorPoint = resumePoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_RESUME_BUTTON;
                    break;
            }
        }
        else if (keyCode == Constants.UPKEY)
        {//up button
            switch (GameManager.currentSelectorSelection)
            {
                case Constants.SELECTOR_RESUME_BUTTON:
                    GameManager.selectorPoint = exitPoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_EXIT_GAME_PLAY_BUTTON;
                    break;
                case Constants.SELECTOR_RESTART_LEVEL_BUTTON:
                    GameManager.selectorPoint = resumePoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_RESUME_BUTTON;
                    break;
                case Constants.SELECTOR_EXIT_GAME_PLAY_BUTTON:
                    GameManager.selectorPoint = restartPoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_RESTART_LEVEL_BUTTON;
                    break;
            }
        }
        else if (keyCode == Constants.MIDDLESOFT_KEY)
        {//select button
            // Select runs the action for the highlighted button; restart here is a full level
            // restart, not a checkpoint restart.
            switch (GameManager.currentSelectorSelection)
            {
                case Constants.SELECTOR_RESUME_BUTTON:
                    executeResumeAction();
                    break;
                case Constants.SELECTOR_RESTART_LEVEL_BUTTON:
                    executeRestartLevelAction();
                    break;
                case Constants.SELECTOR_EXIT_GAME_PLAY_BUTTON:
                    executeExitFromGamePlayAction();
                    break;
                case Constants.SELECTOR_RESTART_CHECKPOINT_BUTTON:
                    executeCheckPointRestartAction();
                    break;
            }
        }
    }

    // Selector ids: 26 change name, 27 restart, 28 quit, 29 post score, 30 show rank
    public void keyPressedInGameOverScreen(int keyCode)
    {
        // Down cycles change-name, restart, show-rank, post, quit and back to change-name; up
        // moves through the same cycle in reverse.
        if (keyCode == Constants.DOWNKEY)
        {//down button
            switch (GameManager.currentSelectorSelection)
            {
                case Constants.SELECTOR_TAP_TO_CHANGE_BUTTON:
                    GameManager.selectorPoint = restartSurvivalPoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_RESTART_BUTTON;
                    break;
                case Constants.SELECTOR_RESTART_BUTTON:
                    GameManager.selectorPoint = showRankSurvivalPoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_SHOW_RANK_BUTTON;
                    break;
                case Constants.SELECTOR_QUIT_BUTTON:
                    GameManager.selectorPoint = tapTochangePoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_TAP_TO_CHANGE_BUTTON;
                    break;
                case Constants.SELECTOR_POST_ON_FB_BUTTON:
                    GameManager.selectorPoint = quitSurvivalPoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_QUIT_BUTTON;
                    break;
                case Constants.SELECTOR_SHOW_RANK_BUTTON:
                    GameManager.selectorPoint = postFBSurvivalPoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_POST_ON_FB_BUTTON;
                    break;
            }
        }
        else if (keyCode == Constants.UPKEY)
        {//up button
            switch (GameManager.currentSelectorSelection)
            {
                case Constants.SELECTOR_TAP_TO_CHANGE_BUTTON:
                    GameManager.selectorPoint = quitSurvivalPoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_QUIT_BUTTON;
                    break;
                case Constants.SELECTOR_RESTART_BUTTON:
                    GameManager.selectorPoint = tapTochangePoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_TAP_TO_CHANGE_BUTTON;
                    break;
                case Constants.SELECTOR_QUIT_BUTTON:
                    GameManager.selectorPoint = postFBSurvivalPoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_POST_ON_FB_BUTTON;
                    break;
                case Constants.SELECTOR_POST_ON_FB_BUTTON:
                    GameManager.selectorPoint = showRankSurvivalPoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_SHOW_RANK_BUTTON;
                    break;
                case Constants.SELECTOR_SHOW_RANK_BUTTON:
                    GameManager.selectorPoint = restartSurvivalPoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_RESTART_BUTTON;
                    break;
            }
        }
        else if (keyCode == Constants.MIDDLESOFT_KEY)
        {//select button
            switch (GameManager.currentSelectorSelection)
            {
                case Constants.SELECTOR_TAP_TO_CHANGE_BUTTON:
                    executeTapToChangeAction();
                    break;
                case Constants.SELECTOR_RESTART_BUTTON:
                    executeRestartLevelAction();
                    break;
                case Constants.SELECTOR_QUIT_BUTTON:
                    executeExitFromGamePlayAction();
                    break;
                case Constants.SELECTOR_POST_ON_FB_BUTTON:
                    executePostOnFBAction();
                    break;
                case Constants.SELECTOR_SHOW_RANK_BUTTON:
                    executeShowRankAction();
                    break;
            }
        }
    }

    // Selector ids: 23 quit, 24 restart level, 25 next level
    public void keyPressedInLevelCompletedStatesScreen(int keyCode)
    {
        // Only down and select are handled here. Down cycles next, restart, back and then next
        // again.
        if (keyCode == Constants.DOWNKEY)
        {//down button
            switch (GameManager.currentSelectorSelection)
            {
                case Constants.SELECTOR_NEXT_LEVEL_BUTTON:
                    GameManager.currentSelectorSelection = Constants.SELECTOR_RESTART_LEVEL_ON_LEVEL_COMPLETED_BUTTON;
                    GameManager.selectorPoint = restartLevelPoint;
                    break;
                case Constants.SELECTOR_RESTART_LEVEL_ON_LEVEL_COMPLETED_BUTTON:
                    GameManager.currentSelectorSelection = Constants.SELECTOR_LEVEL_COMPLETED_BACK_BUTTON;
                    GameManager.selectorPoint = quitPoint;
                    break;
                case Constants.SELECTOR_LEVEL_COMPLETED_BACK_BUTTON:
                    GameManager.currentSelectorSelection = Constants.SELECTOR_NEXT_LEVEL_BUTTON;
                    GameManager.selectorPoint = nextLevelPoint;
                    break;
            }
        }
        else if (keyCode == Constants.MIDDLESOFT_KEY)
        {//select button
            Debug.print("LEVEL_COMPLETED_STATS_SCREEN + MIDDLESOFT_KEY " + GameManager.currentSelectorSelection);
            switch (GameManager.currentSelectorSelection)
            {
                case Constants.SELECTOR_NEXT_LEVEL_BUTTON:
                    goToNextLevel();
                    break;
                case Constants.SELECTOR_RESTART_LEVEL_ON_LEVEL_COMPLETED_BUTTON:
                    restartLevel();
                    break;
                case Constants.SELECTOR_LEVEL_COMPLETED_BACK_BUTTON:
                    gm.changeView("menuView");
                    break;
            }
        }
    }



    /**
     * Taps are tested against each button's bitmap rectangle with strict comparisons, so a tap
     * exactly on an edge misses. On the game-over screen, taps count only in survival mode.
     */
    public void pointerPressed(int x, int y)
    {
        if (currentScreen == Constants.RUNNING_SCREEN)
        {
            handleRunningScreenPointerPressed(x, y);
        }
        else if (currentScreen == Constants.PAUSED_SCREEN)
        {
            handlePauseScreenPointerPressed(x, y);
        }
        else if (currentScreen == Constants.LEVEL_COMPLETED_STATS_SCREEN)
        {
            // The buttons do not overlap, so at most one branch fires; quit is tested first.
            if (x > quitPoint.x && x < quitPoint.x + BitmapCacher.quitBitmap.getWidth()
                    && y > quitPoint.y && y < quitPoint.y + BitmapCacher.quitBitmap.getHeight())
            {
                GameManager.instance.playSelectSound();
                gm.changeView("menuView");
            }
            else if (x > nextLevelPoint.x && x < nextLevelPoint.x + BitmapCacher.nextBitmap.getWidth()
                    && y > nextLevelPoint.y && y < nextLevelPoint.y + BitmapCacher.nextBitmap.getHeight())
            {
                GameManager.instance.playSelectSound();
                goToNextLevel();
            }
            else if (x > restartLevelPoint.x && x < restartLevelPoint.x + BitmapCacher.restartBitmap.getWidth()
                    && y > restartLevelPoint.y && y < restartLevelPoint.y + BitmapCacher.restartBitmap.getHeight())
            {
                GameManager.instance.playSelectSound();
                restartLevel();
            }
        }
        else if (currentScreen == Constants.GAME_OVER_SCREEN && MenuView.gameMode == Constants.SURVIVAL_MODE)
        {
            handleGameOverScreenPointerPressed(x, y);
        }
        else if (currentScreen == Constants.HELP_SCREEN)
        {
            levelBackground.background1Bitmap = new Bitmap(levelBackground.bitmapPath);
            currentScreen = Constants.RUNNING_SCREEN;
            SoundManager.add(Constants.SOUND_PLAYER_SPAWN, 100, "/audio/gameplay/spawn.wav", 1);
            SoundManager.play(Constants.SOUND_PLAYER_SPAWN);
        }
        else if (currentScreen == Constants.GAME_END_SCREEN)
        {
            executeExitFromGamePlayAction();
        }
    }

    public void pointerReleased(int x, int y)
    {

    }

    public void pointerDragged(int x, int y)
    {

    }

    /**
     * Waits 100 ms before handling the key. Back pauses a running game, resumes a paused one,
     * leaves from game over or help, and does nothing on other screens.
     */
    public void onBackKey()
    {
        PlatformService.sleepThread(100);
        if (currentScreen == Constants.RUNNING_SCREEN)
        {
            currentScreen = Constants.PAUSED_SCREEN;
            GameManager.instance.playSelectSound();
        }
        else if (currentScreen == Constants.GAME_OVER_SCREEN)
        {
            GameManager.instance.playSelectSound();
            executeExitFromGamePlayAction();
        }
        else if (currentScreen == Constants.PAUSED_SCREEN)
        {
            executeResumeAction();
        }
        else if (currentScreen == Constants.HELP_SCREEN)
        {
            gm.changeView("menuView");
        }
    }

    public void handleSwipe(int direction)
    {

    }

    /**
     * Called when the session is interrupted. Music is paused and a running game moves to the
     * pause menu, so play does not go on unseen.
     */
    public void pause()
    {
        if (gamePlayMusic != null && GameManager.isSoundEnabled)
        {
            gamePlayMusic.pause();
        }

        if (currentScreen == Constants.RUNNING_SCREEN)
        {
            currentScreen = Constants.PAUSED_SCREEN;
        }
    }

    /**
     * Does nothing; the music starts again only through executeResumeAction, when the player
     * leaves the pause menu.
     */
    public void resume()
    {
    }

    public void handlePauseScreenPointerPressed(int x, int y)
    {
        if (x > resumePoint.x && x < resumePoint.x + BitmapCacher.pauseResumeBitmap.getWidth()
                && y > resumePoint.y && y < resumePoint.y + BitmapCacher.pauseResumeBitmap.getHeight())
        {
            executeResumeAction();
            GameManager.instance.playSelectSound();
        }
        else if (x > restartPoint.x && x < restartPoint.x + BitmapCacher.restartBitmap.getWidth()
                && y > restartPoint.y && y < restartPoint.y + BitmapCacher.restartBitmap.getHeight())
        {
            executeRestartLevelAction();
            GameManager.instance.playSelectSound();
        }
        else if (x > exitPoint.x && x < exitPoint.x + BitmapCacher.quitBitmap.getWidth()
                && y > exitPoint.y && y < exitPoint.y + BitmapCacher.quitBitmap.getHeight())
        {
            executeExitFromGamePlayAction();
            GameManager.instance.playSelectSound();
        }
    }

    /**
     * The pause hit area starts one icon width left of pausePoint.x, has no right limit, and is
     * two icon heights tall. With a 480-wide screen and a 40-pixel icon, that is x > 400 and 0 < y
     * < 80. Other taps attack on the right half and jump on the left half, with no ground check
     * made here.
     */
    public void handleRunningScreenPointerPressed(int x, int y)
    {
        if (x > pausePoint.x - BitmapCacher.pauseBitmap.getWidth() && y > pausePoint.y && y < pausePoint.y + BitmapCacher.pauseBitmap.getHeight() * 2)
        {
            currentScreen = Constants.PAUSED_SCREEN;
            GameManager.instance.playSelectSound();
        }
        else if (x > GameManager.screenWidth / 2)
        {
            player.attack();
        }
        else
        {
            player.jump();
        }
    }

    /**
     * Applies purchased upgrades to the level just loaded. Slow motion halves the level speed, so
     * 10 becomes 5, and double coins sets Coin.coinCounter to 2.
     */
    public void checkForPurchasedIteams()
    {
        if (GameManager.isSlowMotionPurchased)
        {
            currentLevel.speed = currentLevel.speed - currentLevel.speed / 2;
        }

        if (GameManager.isRespawnPurchased)
        {
        }
        if (GameManager.isHeadStartPurchased)
        {
        }
        if (GameManager.isEaglePowerPurchased)
        {
        }
        if (GameManager.isAttackRangePurchased)
        {
        }
        if (GameManager.isSkipmissionPurchased)
        {
        }
        if (GameManager.isDoubleCoinsPurchased)
        {
            Coin.coinCounter = 2;
        }
    }

    /**
     * Puts the map and player back at the saved checkpoint. It clears the shared objects and adds
     * the jump effect back. Unlike restartLevel, it leaves the score and coins as they are. It
     * ends on the running screen, so the caller does not change screens.
     */
    public void restartGameFromCheckPont()
    {
        GameManager.isSpriteFound = false;


        speed = 0;
        completeBarWidth = 0;
        GameManager.loadingCounter = 0;
        // The map has to be rewound before the player restarts, and the object vector has to be
        // cleared only after both.
        map.restart(checkPointX, checkPointY);

        GameManager.loadingCounter = 10;
        player.restart();

        GameManager.loadingCounter = 30;

        GameManager.loadingCounter = 50;
        GameObjectManager.wheelSpawn = false;
        GameObjectManager.gameObjectVector.clear();
        GameManager.loadingCounter = 70;
        GameObjectManager.gameObjectVector.addElement(jumpEffect);
        GameManager.loadingCounter = 80;

        currentScreen = Constants.RUNNING_SCREEN;
        GameManager.loadingCounter = 100;
    }

    /**
     * Restarts the current level in place, without a loading screen. It rewinds the map to 0, 0,
     * restarts the player and coins, rebuilds the object vector with only the jump effect, and
     * clears the score, speed, checkpoint and pause and completion flags.
     */
    public void restartLevel()
    {
        GameManager.isSpriteFound = false;

        completeBarWidth = 0;
        GameManager.loadingCounter = 0;
        map.restart(0, 0);

        GameManager.loadingCounter = 10;
        GameObjectManager.wheelSpawn = false;
        restartGameLoading = false;
        player.restart();

        GameManager.loadingCounter = 30;
        Coin.restart();

        GameManager.loadingCounter = 50;
        GameObjectManager.gameObjectVector.clear();
        GameManager.loadingCounter = 60;
        GameObjectManager.gameObjectVector.addElement(jumpEffect);
        GameManager.loadingCounter = 80;

        speed = 0;
        isLevelCompleted = false;
        isGamePaused = false;
        checkPointX = 0;
        checkPointY = 0;
        currentScreen = Constants.RUNNING_SCREEN;

        GameManager.loadingCounter = 100;
        score = 0;
    }

    /**
     * Moves to the next level number and builds it again by calling loadLevel directly. While this
     * runs, currentScreen is -1, so update and paint match no screen. It ends on the loading
     * screen with restartGameLoading false, so update then goes straight to running and does not
     * call loadGame again.
     */
    public void goToNextLevel()
    {
        isLevelCompleted = false;
        restartGameLoading = false;

        GameManager.loadingCounter = 0;
        speed = 0;
        checkPointX = 0;
        checkPointY = 0;

        // Re-arming the latch means the next level's completion is reported when its stats screen
        // appears.
        context = 100;
        GameObjectManager.gameObjectVector.clear();
        map = null;
        Coin.restart();

        currentScreen = -1;
        GameManager.currentLevelSelected++;

        loadLevel();
        player.restart();
        GameObjectManager.wheelSpawn = false;
        GameObjectManager.gameObjectVector.addElement(jumpEffect);
        // Builds a new loading animation, because update released the previous one when the last
        // loading finished.
        loadingBarConfig();
        currentScreen = Constants.LOADING_SCREEN;
    }

    /**
     * Releases the whole session: it stops and unloads the music, frees the objects, map, player
     * and bitmaps, and resets the statics that outlive this instance. After this, gom, map,
     * player, gm and levelBackground are null, so the view must not be updated, painted or sent
     * input again.
     */
    public void deallocate()
    {
        if (gamePlayMusic != null)
        {
            gamePlayMusic.stop();
            gamePlayMusic.unload();
            gamePlayMusic = null;
        }
        SoundManager.removeAll();
        GameManager.loadingCounter = 0;
        GameObjectManager.wheelSpawn = false;
        gom.deallocate();
        gom = null;
        map.deallocate();
        map = null;
        player.deallocate();
        player = null;
        gm = null;

        speed = 0;
        isLevelCompleted = false;
        isGamePaused = false;
        checkPointX = 0;
        checkPointY = 0;
        isGamePlayMusicPlaying = false;
        // Resetting the static latch means a later session reports its first level completion
        // again.
        context = 100;

        levelBackground.background1Bitmap = null;
        levelBackground = null;
        BitmapCacher.destroyAllBitmaps();
        PlatformService.showAd();
    }

    public void processSelectorPosition()
    {
    }

    /**
     * Returns to running and resumes the music that pause() paused, if sound is on.
     */
    public void executeResumeAction()
    {
        currentScreen = Constants.RUNNING_SCREEN;
        if (gamePlayMusic != null && GameManager.isSoundEnabled)
        {
            gamePlayMusic.resume();
        }
        pauseMenuShoeFadeContext = 100;
    }

    /**
     * Does not restart at once. It shows the loading screen with restartGameLoading false and
     * isCheckpointRestart true, and a later update then calls restartGameFromCheckPont.
     */
    public void executeCheckPointRestartAction()
    {
        Debug.print("Restart from check point");
        loadingBarConfig();
        currentScreen = Constants.LOADING_SCREEN;
        restartGameLoading = false;
        isCheckpointRestart = true;
        pauseMenuShoeFadeContext = 100;
    }

    public void executeRestartLevelAction()
    {
        restartLevel();
    }

    public void executeExitFromGamePlayAction()
    {
        gm.changeView("menuView");
        pauseMenuShoeFadeContext = 100;
    }

    private void executeShowRankAction()
    {
        Debug.print("display score view");
        gm.changeView("scoreView");

    }

    /**
     * Sends the score, as a whole number, through the platform's score-posting call.
     */
    private void executePostOnFBAction()
    {
        Debug.print("post on fb");
        PlatformService.postScoreToFacebook((int) score, "http://studio.example/fbPost/ninja_dash_score_feed.php");
    }

    /**
     * Asks for a new name and keeps it only if it is not blank and differs from the stored name,
     * ignoring case. A changed name is saved with the current run's score as its top score.
     */
    private void executeTapToChangeAction()
    {
        Debug.print(" Tap To change");
        String userInput = PlatformService.getUserInput("Enter Name: ");
        // The stored name is trimmed before the comparison, but the input is not. For example,
        // stored "Bob" and input "bob" match, so nothing changes.
        if (!GameManager.userName.trim().toLowerCase().equals(userInput.toLowerCase()) && !userInput.trim().equals(""))
        {
            GameManager.topScore = (int) score;
            Storage.saveData(GameManager.KEY_USER_NAME, userInput);
            Storage.saveData(GameManager.KEY_TOP_SCORE, "" + GameManager.topScore);
            GameManager.userName = userInput;
        }
    }

    /**
     * Taps are tested against the same rectangles paint uses for the survival buttons; the last
     * area is the name block.
     */
    private void handleGameOverScreenPointerPressed(int x, int y)
    {
        if (x > restartSurvivalPoint.x && x < restartSurvivalPoint.x + BitmapCacher.restartBitmap.getWidth()
                && y > restartSurvivalPoint.y && y < restartSurvivalPoint.y + BitmapCacher.restartBitmap.getHeight())
        {
            GameManager.instance.playSelectSound();
            executeRestartLevelAction();
        }
        else if (x > quitSurvivalPoint.x && x < quitSurvivalPoint.x + BitmapCacher.quitBitmap.getWidth()
                && y > quitSurvivalPoint.y && y < quitSurvivalPoint.y + BitmapCacher.quitBitmap.getHeight())
        {
            GameManager.instance.playSelectSound();
            executeExitFromGamePlayAction();
        }
        else if (x > showRankSurvivalPoint.x && x < showRankSurvivalPoint.x + BitmapCacher.showRankBitmap.getWidth()
                && y > showRankSurvivalPoint.y && y < showRankSurvivalPoint.y + BitmapCacher.showRankBitmap.getHeight())
        {
            GameManager.instance.playSelectSound();
            executeShowRankAction();
        }
        else if (x > postFBSurvivalPoint.x && x < postFBSurvivalPoint.x + BitmapCacher.postOnFBBitmap.getWidth()
                && y > postFBSurvivalPoint.y && y < postFBSurvivalPoint.y + BitmapCacher.postOnFBBitmap.getHeight())
        {
            GameManager.instance.playSelectSound();
            executePostOnFBAction();
        }
        else if (x > yourNameCenterSurvivalPoint.x - GameManager.largeFont.stringWidth("Your Name") / 2
                && x < yourNameCenterSurvivalPoint.x + GameManager.largeFont.stringWidth("Your Name") / 2
                && y > yourNameCenterSurvivalPoint.y && y < tapToChangeYPos)
        {
            GameManager.instance.playSelectSound();
            executeTapToChangeAction();
        }
    
    }
}

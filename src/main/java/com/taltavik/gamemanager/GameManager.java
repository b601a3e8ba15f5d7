/*
 * Runs the game's screen flow by holding one static current view and forwarding each frame's
 * update and paint, plus all key, touch, swipe and lifecycle events, to it. The constructor
 * restores the player name, top score, unlocked level count, UUID state and shop purchases from
 * Storage. loadContent registers the ad listener and opens the splash view, and preload loads
 * sounds, fonts and the back bitmap. changeView releases the old view and may first show a
 * blocking ad, in which case onReturnFromAdEvent later opens the remembered target through
 * openView. While any of three static fade flags is set, paint draws a fade instead of the view.
 */
package com.taltavik.gamemanager;

import android.graphics.Canvas;

import com.taltavik.admanager.AdManagerEvents;
import com.taltavik.ninjadash.AboutView;
import com.taltavik.ninjadash.Constants;
import com.taltavik.ninjadash.GamePlayView;
import com.taltavik.ninjadash.LevelSelectView;
import com.taltavik.ninjadash.MenuView;
import com.taltavik.ninjadash.ScoreView;
import com.taltavik.ninjadash.ShopView;
import com.taltavik.ninjadash.SplashView;
import com.taltavik.platform.Bitmap;
import com.taltavik.platform.Debug;
import com.taltavik.platform.GameMIDlet;
import com.taltavik.platform.IAPManager;
import com.taltavik.platform.Music;
import com.taltavik.platform.PlatformService;
import com.taltavik.platform.Sound;
import com.taltavik.platform.Storage;
import com.taltavik.stub.AdManager;

public class GameManager implements AdManagerEvents
{
	public GameManager()
	{
		instance = this;
        screenWidth = PlatformService.getWidth();
        screenHeight = PlatformService.getHeight();

        // On first run no top score is stored, so the default name "Player" and score 0 are saved
        // first and then read back below like any later run.
        if (Storage.readData(GameManager.KEY_TOP_SCORE) == null)
        {
            Storage.saveData(GameManager.KEY_USER_NAME, userName);
            Storage.saveData(GameManager.KEY_TOP_SCORE, "" + topScore); //Stored after converting it to a string
        }

        //Read UserName and TopScore
        userName = Storage.readData(GameManager.KEY_USER_NAME);
        // Integer.parseInt throws NumberFormatException if the stored text is not a whole number.
        topScore = Integer.parseInt(Storage.readData(GameManager.KEY_TOP_SCORE));

        // Once a UUID is saved, processUUID stops collecting tap coordinates.
        isUUIDObtained = Storage.readData(KEY_UUID) != null;

        checkUnlockedLevels();
        checkForShopMenuPermission();

        PlatformService.enableGestures();
        checkForSoundsSupport();

        isLoadingScreen = false;
        selectorBitmap = new Bitmap("/images/gui/selector.png");
        // The selector starts hidden at (20, 20), and paint only draws it on devices without touch
        // support.
        selectorPoint = new Point(20, 20);
        selectorBitmapDimentions = new Point(selectorBitmap.getWidth(), selectorBitmap.getHeight());
        isSelectorVisible = false;
    }

    public void playSelectSound()
    {
        //Button selection sound (clicking)
        if (isSoundEnabled)
        {
            // selectSound is null unless preload found at least 6 sound players and mixing
            // support, so the click is silent on other devices.
            if (selectSound != null)
                selectSound.play();
        }
    }

    public void checkUnlockedLevels()
    {
        // A new install has no stored value, so it starts with 1 unlocked level and saves "1";
        // later runs parse the saved count.
        String tmpLevel = Storage.readData(KEY_UNLOCKED_LEVEL);
        if (tmpLevel == null)
        {
            unlockedLevels = 1;
            Storage.saveData(KEY_UNLOCKED_LEVEL, "1");
        }
        else
        {
            unlockedLevels = Integer.parseInt(tmpLevel);
        }
    }

	public void loadContent()
	{
        isEndAd = false;
        // The listener is a newly constructed GameManager, and constructing it also sets the
        // static instance field to that object and reruns the Storage reads of the constructor.
        AdManager.setListener(new GameManager());
        disableAds = IAPManager.isIAPDone();  //disable ad
        Debug.print("in start game disable value"+disableAds);
        AdManager.downloadAd("start");
        AdManager.downloadAd("start");
        currentView = new SplashView(this);
	}

    public void preload() {
        // The count of simultaneous jump-sound players the device reports also becomes
        // noOfSoundsSupported.
        maxPrefetchedPlayersCount = Sound.maxSoundSupported("/audio/gameplay/jump.wav");
        noOfSoundsSupported = maxPrefetchedPlayersCount;

        // The click sound is only created with at least 6 players and sound mixing; a failure to
        // create it is printed and selectSound stays null.
        if (maxPrefetchedPlayersCount >= 6 && PlatformService.isSoundMixingSupported()) {
            try {
                selectSound = new Sound(100, "/audio/click.wav", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        smallFont = new GameFont("/images/fonts/fonts");
        largeFont = new GameFont("/images/fonts/fonts_large");
        whiteFont = new GameFont("/images/fonts/fonts_white");
        backBitmap = new Bitmap("/images/gui/back.png");
    }

    public void checkForSoundsSupport()
    {
    }

    public void changeView ( String viewType )
    {
        GameView view = currentView;
        // currentView is cleared before the old view is released, so update, paint and input
        // arriving in the meantime only log instead of reaching a deallocated view.
        currentView = null;
	    PlatformService.sleepThread(100);
        view.deallocate();

        // Remembered so onReturnFromAdEvent can open the target once a shown ad closes.
        viewIDAfterAdReturn = viewType;

        //show ads (blocking) if the current view is :    comming from level complete screen(GamePlayView)
        if (view instanceof GamePlayView && viewType.equalsIgnoreCase("menuView"))
        {
            // Leaving gameplay for the menu prefers the "start" ad, then "middle"; when an ad is
            // shown, openView is not called here and the menu opens from onReturnFromAdEvent.
            if (AdManager.isDownloaded("start"))
                AdManager.showAd("start");
            else if (AdManager.isDownloaded("middle"))
                AdManager.showAd("middle");
            else
                openView(viewType);
        }
        else if (viewType.equalsIgnoreCase("playView"))
        {
            if (menuSound != null)
                menuSound.stop();

            // Entering gameplay with the "start" ad ready shows it and requests the "middle" and
            // "end" ads for later.
            if (AdManager.isDownloaded("start"))
            {
                AdManager.showAd("start");
                //download other ads
                AdManager.downloadAd("middle");
                AdManager.downloadAd("end");
            }
            else if (AdManager.isDownloading("start") || AdManager.isDownloading("middle") || AdManager.isDownloaded("middle"))
            {
                openView(viewType);
            }
            else
            {
                AdManager.downloadAd("middle");
                openView(viewType);
            }
        }
        else
           openView(viewType);
    }

    public void openView(String viewType)
    {
        try
        {
            loadingCounter = 0; // INITIALIZE counter to build up with every update cycle

            // A name matching none of these cases leaves currentView unchanged, which after
            // changeView means it stays null and frames only log.
            if (viewType.equalsIgnoreCase("menuView"))
            {
                if(isSoundEnabled) {   //sound
                    // isMenuMusicPlaying keeps returning to the menu from restarting the track
                    // that is already playing.
                    if (!isMenuMusicPlaying) {
                        loadAndPlayMenuMusic();
                    }
                }

                currentView = new MenuView(this);
            }

            //Note: if you think of loading any sound here in this callback 'update_game_content_for view' then unload it in level complete/GameOver in this callback
            else if (viewType.equalsIgnoreCase("playView"))
            {
                // The menu track is stopped, unloaded and dropped so it does not hold memory
                // during gameplay; the next menu visit loads it again.
                if (menuSound != null)
                {
                    menuSound.stop();
                    menuSound.unload();
                    menuSound = null;
                }

                isMenuMusicPlaying = false;

                // On devices reporting less than 3 * 1024 * 1024 total memory the white font is
                // dropped during gameplay, and opening the about view loads it again.
                if(PlatformService.getTotalMemory() < 3 * 1024*1024){
                    whiteFont = null;
                }

                currentView = new GamePlayView(this);
            }
            else if(viewType.equalsIgnoreCase("aboutView"))
            {              
                if(whiteFont == null){
                    whiteFont = new GameFont("/images/fonts/fonts_white");
                }

                currentView = new AboutView(this);
            }
            else if (viewType.equalsIgnoreCase("levelView"))
            {
                currentView = new LevelSelectView(this);
            }
            else if(viewType.equalsIgnoreCase("scoreView"))
            {
                currentView = new ScoreView(this);
            }
            else if(viewType.equalsIgnoreCase("shopView"))
            {
                currentView = new ShopView(this);
            }
        }
        catch (Exception e)
        {
            // A failure while building a view is only printed, so currentView can remain null.
            e.printStackTrace();
        }
    }

    public void loadAndPlayMenuMusic()
    {
        try
        {
            menuSound = new Music(100, "/audio/menu.ogg", -1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        menuSound.play();
        // Set only after play, so openView will not start a second copy while this flag is true.
        isMenuMusicPlaying = true;
    }

	public void actualDeviceFps (int fps)
	{

	}
    //****************00 Basic functions(update cycle..other callbacks..etc)  00*********************

    public static void levelCompleted ( int currentLevelCompleted )
    {
        // Example: finishing level 3 with 3 levels unlocked saves "4" and sets unlockedLevels to
        // 4; finishing level 1 with 4 unlocked changes nothing.
        nextUnlockedLevel = currentLevelCompleted + 1;

        if (unlockedLevels < nextUnlockedLevel)
        {
            Storage.saveData(KEY_UNLOCKED_LEVEL, "" + nextUnlockedLevel);
            unlockedLevels = nextUnlockedLevel;
        }
    }

	public void update(float deltaTime)
	{
        // Caps a long gap between frames at 2, so a stall never makes a view advance by more than
        // that in one update.
        if (deltaTime > 2)
        {
            deltaTime = 2;
        }
        try
        {
            if (currentView != null)
            {
                currentView.update(deltaTime);
            }
            else
            {
                Debug.print("GameManager:update - currentView NULL");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	}

	public void paint (Canvas g)
	{
        try
        {
            //fade screen while changing views // either a bitmap fade or sprite based fade
            if( showFade || GameManager.transparentFade || GameManager.dieScreenFadeOut )
            {
                // While a fade flag is set the view itself is not painted; fadeScreen clears the
                // flag when its fade ends.
                fadeScreen(g);
            }
            //paint current view
            else
            {
                if (currentView != null)
                {
                    currentView.paint(g);
                }
                else
                    Debug.print("GameManager:paint - currentView NULL");
            }

            //paint selector
            if (isSelectorVisible && !PlatformService.isTouchSupported())
            {
                // The selector sits just left of selectorPoint; example: point x 20 and a 32-wide
                // bitmap give x -12, so it is drawn at x 20 instead.
                float x = selectorPoint.x - selectorBitmap.getWidth();
                float y = selectorPoint.y;

                if (x < 0)
                {
                    x = selectorPoint.x;
                }

                // The selector is hidden on the score and about views and during showFade; in
                // gameplay it only shows on the paused, game over and level completed stats
                // screens.
                if ( ! (currentView instanceof ScoreView) &&
                     ! (currentView instanceof AboutView) &&
                     ! showFade &&
                     ( ! (currentView instanceof GamePlayView) ||
                       ( (currentView instanceof GamePlayView) && (GamePlayView.currentScreen == Constants.PAUSED_SCREEN || GamePlayView.currentScreen == Constants.GAME_OVER_SCREEN || GamePlayView.currentScreen == Constants.LEVEL_COMPLETED_STATS_SCREEN) )) )
                {
                    Bitmap.drawBitmap(g, selectorBitmap, (int)x , (int)y);
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	}
    //***************** 00 Basic functions ends 00**********************

    //|||||||||||||||||| misc code ||||||||||||||||||||||||||||||
    static GameView currentView;
    public static boolean isLoadingScreen;

    public void fadeScreen (Canvas g)
    {
        // The die fade runs for 20 calls regardless of the other two flags, then clears itself.
        if (GameManager.dieScreenFadeOut == true)
        {
            // dieFadeCounter counts the frames of this fade across calls; it ends after 20.
            if (fadeBitmap == null)
                fadeBitmap = new Bitmap("/images/gui/fade.png");
            dieFadeCounter++;

            // Each row is drawn twice per call, so the fade bitmap is stacked over itself.
            for (int i = 1; i <= 2; i++)
            {
                if(fadeBitmap != null )
                {
                    //fill screen
                    for ( int h = 0; h < GameManager.screenHeight ; h++ )
                    {
                        //==== bm, x, y
                        Bitmap.drawBitmap(g, fadeBitmap, GameManager.screenWidth / 2 - fadeBitmap.getWidth() / 2, h );
                    }
                }
            }

            if(dieFadeCounter >= 20 )
            {
                dieFadeCounter = 0;
                GameManager.dieScreenFadeOut = false;
            }
        }
        else
        {
            // showFade wins when both flags are set. With a step of 1 it draws for counter values
            // 0 to 50, that is 51 calls; with 12 it draws at 0, 12, 24, 36 and 48, that is 5
            // calls, and the call after the last draw resets both flags.
            int fadeIncrement = 0;
            if( GameManager.showFade )
                fadeIncrement = 1;
            else if( GameManager.transparentFade )
                fadeIncrement = 12;

            if( totalFadeCountrer <= 50)
            {
                if( fadeBitmap == null )
                    fadeBitmap = new Bitmap("/images/gui/fade.png");

                if(fadeBitmap != null )
                {
                    //fill screen
                    for ( int h = 0; h < GameManager.screenHeight ; h++ )
                    {
                        //==== bm, x, y
                        Bitmap.drawBitmap(g, fadeBitmap, GameManager.screenWidth / 2 - fadeBitmap.getWidth() / 2, h );
                    }
                }
                totalFadeCountrer += fadeIncrement;
            }
            else
            {
                totalFadeCountrer = 0;
                GameManager.showFade = false;
                GameManager.transparentFade = false;
            }
        }
    }

    public static int loadingCounter = 0;
    public Bitmap fadeBitmap;
    /**
     * Progress of the showFade or transparentFade fade; reset to 0 once it passes 50.
     */
    public int totalFadeCountrer = 0;
    int dieFadeCounter = 0;
    public static boolean showFade = false;
    public static boolean dieScreenFadeOut = false;
    public static Music menuSound;
    //|||||||||||||||||| source data ||||||||||||||||||||||||||||||
    public static GameFont smallFont;
    public static GameFont largeFont;
    public static GameFont whiteFont;
    public static Bitmap backBitmap;
    public static int nextUnlockedLevel = 0;

    public static int screenWidth;
    public static int screenHeight;

    public static boolean isSpriteFound;
    public static GameManager instance;
    static boolean isTileFound;
    //settings
    public static int currentLevelSelected = 0;
    public static boolean isSoundEnabled = true;    //setting for sound
    public static boolean isMenuMusicPlaying = false;

    public static boolean transparentFade = false;
    //ads

    public static boolean isUUIDObtained = false;
    /**
     * The decimal digits of each tap's x and y appended in order, used as the seed for
     * PlatformService.getUUID.
     */
    public static String bufferStrUUID = "";
    public static String UUID = "";
    public static final String KEY_UUID = "UUID";

    public static boolean disableAds = false;

    public static String userName = "Player";
    public static final String KEY_UNLOCKED_LEVEL = "unlockedLevels";   // Unlocked levels
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_TOP_SCORE = "topScore";
    public static int topScore = 0;

    /**
     * View name that changeView stores for onReturnFromAdEvent to open after an ad.
     */
    private static String viewIDAfterAdReturn = "";
    public static boolean isEndAd = false;
    //********

    public static int unlockedLevels;    //total unlocked levels
    static int maxPrefetchedPlayersCount;
    public static int noOfSoundsSupported;              //no of sounds that can be played at once within an update

    //shared selector (use it every thing should be controlled by single point)
    public static boolean isSelectorVisible;
    static Point selectorBitmapDimentions;
    static Bitmap selectorBitmap;
    public static int currentSelectorSelection = 0;
    public static Point selectorPoint;
    public static Sound selectSound;

    /**
     * Set by checkForShopMenuPermission from Storage or to false.
     */
    public static boolean isRespawnPurchased, isSkipmissionPurchased, isEaglePowerPurchased, isSingleHeadStartPurchased, isHeadStartPurchased, isAttackRangePurchased,  isDoubleCoinsPurchased, isSlowMotionPurchased;
    public static int totalCoins = 0;

    public void positiveUserSelection ()
    {
        //Pass the selection on to the shop view
        if ( currentView != null && currentView instanceof ShopView )
            ((ShopView) currentView).onPositiveUserSelection();
    }

    public void userInputReceived (String userInput)
    {

    }

      public static void askToEnterUserName()
      {
          // Saves the typed name and the current GamePlayView score as the new top score, both in
          // Storage and in the static fields.
          String userInput = PlatformService.getUserInput("Enter Your Name ");
          topScore = (int) GamePlayView.score;
          Storage.saveData(KEY_USER_NAME, userInput);
          Storage.saveData(KEY_TOP_SCORE, "" + topScore); //Stored after converting it to a string
          userName = userInput;

      }

    @Override
    public void onReturnFromAdEvent()
    {
        Debug.print("return");
        // isEndAd is reset to false in loadContent; when it is true, closing the ad exits the app
        // instead of opening a view.
        if(isEndAd)
        {
            GameMIDlet.instance.exit();
        }
        else
        {
            // openView runs on a new thread rather than on the thread that delivers the ad
            // callback.
            new Thread ( )
            {
                public void run()
                {
                    openView(viewIDAfterAdReturn );
                }
            }.start();
        }

    }

    @Override
    public void onAdShownEvent() {

    }

    @Override
    public void onSkipUserEvent() {

    }

    @Override
    public void onRewardUserEvent() {

    }

    //|||||||||||||||||| source data end ||||||||||||||||||||||||||||||
    
	//________________ Input Functions _________________

    public void keyPressed (int keyID)
    {
        // This and the other input and lifecycle handlers below forward to currentView when one
        // exists and otherwise only log, which happens while changeView is switching views.
        if (currentView != null)
        {
            currentView.keyPressed(keyID);
        }
        else
        {
            Debug.print("GameManager:keyPressed - currentView NULL");
        }
    }
    
    public void keyReleased(int keyID)
    {
        if (currentView != null)
        {
            currentView.keyReleased(keyID);
        }
        else
        {
            Debug.print("GameManager:keyReleased - currentView NULL");
        }
    }

    public void keyRepeated (int keyID)
    {
        if (currentView != null)
        {
            currentView.keyRepeated(keyID);
        }
        else
        {
            Debug.print("GameManager:keyRepeated - currentView NULL");
        }
    }

    public void option1Selected(){
    }

    public void option2Selected(){
    }

    public void pointerPressed ( int x, int y )
    {
        if (currentView != null)
        {
            currentView.pointerPressed(x, y);
        }
        else
        {
            Debug.print("GameManager:poinyerPressed - currentView NULL");
        }
        // Runs after the view has handled the tap, whether or not a view exists.
        processUUID(x, y);
    }

    public void processUUID(int x, int y)
    {
        // Example: taps at (120, 45) then (300, 610) make the buffer "12045300610", 11 characters.
        if(!isUUIDObtained)
        bufferStrUUID = bufferStrUUID + x + y;

        // A UUID is generated once the buffer exceeds 13 characters or the score submenu is
        // clicked, and only if none was obtained before.
        if(( MenuView.isScoreSubMenuClicked || bufferStrUUID.length() > 13 )&& !isUUIDObtained )
        {
            generateUUID();
        }
    }

    public static void generateUUID()
    {
        UUID = PlatformService.getUUID(bufferStrUUID);
        isUUIDObtained = true;
        // Saving it makes later runs skip tap collection through the check in the constructor.
        Storage.saveData(KEY_UUID, UUID);
    }

    public void pointerReleased ( int x, int y )
    {
        if (currentView != null)
        {
            currentView.pointerReleased(x, y);
        }
        else
        {
            Debug.print("GameManager:pointerReleased - currentView NULL");
        }
    }

    public void pointerDragged ( int x, int y )
    {
        if (currentView != null)
        {
            currentView.pointerDragged(x, y);
        }
        else
        {
            Debug.print("GameManager:pointerDragged - currentView NULL");
        }
    }

    public void onBackKey()
    {
        if (currentView != null)
        {
            currentView.onBackKey();
        }
        else
        {
            Debug.print("GameManager:onBackKey - currentView NULL");
        }
    }

    public void handleSwipe ( int direction )
    {
        if (currentView != null)
        {
            currentView.handleSwipe(direction);
        }
        else
        {
            Debug.print("GameManager:handleSwipe - currentView NULL");
        }
    }

	public void messageBoxComplete()
	{
	}

	public void detectCollision()
	{
	}

	//________________Miscellaneous Functions____________________

	public void pause()
	{
        if (currentView != null)
        {
            currentView.pause();
        }
        else
        {
            Debug.print("GameManager:pause - currentView NULL");
        }
	}

	public void resume()
	{
        if (currentView != null)
        {
            currentView.resume();
        }
        else
        {
            Debug.print("GameManager:resume - currentView NULL");
        }
	}

	//callback for handling accelerometer data
    public void accelerometerData(double x, double y, double z, double minValue, double maxValue) {
    }

    /**
     * Only three purchases are read from storage. The flag for "isSkipmissionDurationPurchased" feeds
     * isSkipmissionPurchased. The other purchase flags are always reset to false.
     */
    public void checkForShopMenuPermission()
    {
        String tmpStr = Storage.readData("isAttackRangePurchased");
        // A missing key, or any value other than "true" ignoring case, reads as not purchased.
        isAttackRangePurchased = tmpStr != null && tmpStr.equalsIgnoreCase("true");

        tmpStr = Storage.readData("isSkipmissionDurationPurchased");
        isSkipmissionPurchased = tmpStr != null && tmpStr.equalsIgnoreCase("true");

        tmpStr = Storage.readData("isDoubleCoinsPurchased");
        isDoubleCoinsPurchased = tmpStr != null && tmpStr.equalsIgnoreCase("true");

        isRespawnPurchased = false;
        isSingleHeadStartPurchased  = false;
        isEaglePowerPurchased = false;
        isHeadStartPurchased = false;
        isSlowMotionPurchased=false;

    }

}

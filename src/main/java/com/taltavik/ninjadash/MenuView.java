/*
 * Runs the game's main menu as one view that switches between three inner screens kept in
 * currentScreen: the icon menu, the story/survival mode picker, and a ninja-running phase. Each
 * update moves shared Point objects by fixed per-frame steps to slide buttons in and out, and
 * paint draws the current screen at those same Points. GameManager.selectorPoint is pointed at
 * these live Points, so the key selector follows a button while it animates. Touch goes through
 * hit tests in pointerPressed and pointerReleased; keys walk a selector graph in the
 * handle_*_KeyPressed methods and then call the execute*Action methods. Static flags hold sub-menu
 * and help state and are cleared in deallocate.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameView;
import com.taltavik.gamemanager.Point;
import com.taltavik.platform.Bitmap;
import com.taltavik.platform.Debug;
import com.taltavik.platform.IAPManager;
import com.taltavik.platform.PlatformService;

import java.util.Vector;

/**
 * Overrides GameView's update, paint, key, pointer, back-key and lifecycle hooks; all menu state
 * lives in the fields below.
 */
public class MenuView extends GameView {

    /**
     * Set true just before the score view is opened and cleared again in deallocate.
     */
    public static boolean isScoreSubMenuClicked;
    /**
     * Set by either mode button and compared with Constants.STORY_MODE and SURVIVAL_MODE in
     * ninjaOutOffScreen to pick the next view.
     */
    public static int gameMode;//0 - story mode, 1 - survival mode
    /**
     * While true on the menu screen, update moves every Point in pointVector left each frame until
     * the fb icon is back at or left of x 0; it is set when the mode picker has slid off the left
     * edge.
     */
    static boolean bringMenuView = false;
    /**
     * True while the four sub-menu buttons are shown or animating; paint also draws the flipped
     * more-menu icon while it is set.
     */
    static boolean isSubMenuDisplayed = false;
    /**
     * Together with isSubMenuDisplayed, makes update slide the sub-menu back down instead of up;
     * update clears both flags once the help button is back at yPosUpMenu.
     */
    static boolean alreadyDisplayed = false;
    /**
     * While true, paint covers the menu with the help image and returns early, and a touch only
     * checks the back area.
     */
    static boolean isHelpSubMenuClicked = false;
    Bitmap menuViewBitmap;
    Bitmap back, playBitmap;
    Point exitBtnPosition;
    /**
     * currentScreen is one of MENU_SCREEN, GAME_MODE_SCREEN or NINJA_RUNNING_SCREEN.
     * menuViewIconCounter is the number of selectable items without the sub-menu; adding
     * subMenuCounter gives 10 while the sub-menu is open.
     */
    int currentScreen = Constants.MENU_SCREEN, menuViewIconCounter = 6;
    /**
     * hideMenuView slides the menu icons off to the right, hidegameModeView slides the mode
     * buttons off to the left, and showGameModeView slides them in toward the centre.
     */
    boolean hideMenuView, hidegameModeView, showGameModeView;
    GameManager gm;
    /**
     * Holds the Points that slide together: play, fb, sound, shop and more-menu from
     * setMenuViewIconsPosition, then the four sub-menu buttons. Exit, remove-ads and back are not
     * in it, so they stay in place while the menu slides.
     */
    Vector pointVector;
    /**
     * Top-left corner of the more-menu icon in the bottom-right corner. yPosUpMenu is also the y
     * of the whole bottom icon row and the resting y of the closed sub-menu buttons.
     */
    int xPosUpMenu, yPosUpMenu;
    Point playBtnPosition, fbBtnPosition, soundBtnPosition, shopBtnPosition, backBtnPoint, moreMenuBtnPosition;
    Bitmap fbBitmap, soundOn, soundOff, quitBitmap, shopBitmap;
    Bitmap helpBitmap, aboutBitmap, feedbackBitmap, scoreBitmap;
    Bitmap moreMenu, moreMenuFlipped, helpImageBitmap;
    Point helpBtnPosition, aboutBtnPosition, feedbackBtnPosition, scoreBtnPosition;
    int iconBitmapWidth, iconBitmapHeight, subMenuBitmapWidth, subMenuBitmapHeight;
    Bitmap storyModeBitmap, survivalBitmap;
    Point survivalBtnPosition, storyModeBtnPosition;
    /**
     * Each is set once its mode button's centre reaches the screen centre; both must be set to end
     * the slide-in.
     */
    private boolean isStoryModeButtonOnPosition, isSurvivalModeButtonOnPosition;
    /**
     * Set by choosing a mode; update then drops both mode buttons down the screen.
     */
    boolean isSwipeDown;
    /**
     * Updated and painted every frame while non-null; whether it exists decides what happens after
     * the mode buttons leave the screen.
     */
    MenuNinja ninja;
    private Bitmap bitmapRemoveAds;
    Bitmap backButtonBitmap;
    /**
     * A play press while the sub-menu is open sets this, so the menu starts hiding only after the
     * sub-menu has finished closing.
     */
    boolean shouldMenuViewHide;
    /**
     * currentViewSelectorButtonCounter is recomputed each update on the menu screen as 6 or 10.
     * subMenuSpeed and menuViewControlsSpeed are per-frame pixel steps of a quarter of a bitmap
     * size, so a move of one slot takes four frames.
     */
    int currentViewSelectorButtonCounter, backUpcurrentViewSelectorButtonCounter, subMenuCounter, subMenuSpeed, menuViewControlsSpeed;
    /**
     * Both parts are horizontal steps: x is the story button's step and y the survival button's
     * step, each a quarter of that button's width.
     */
    Point gameModeSpeed = new Point(0, 0);
    /**
     * Per-frame drop of the mode buttons after a mode is chosen.
     */
    int swipeDownSpeed;
    /**
     * Fixed spot of the remove-ads button, which is drawn on every screen while ads are enabled.
     */
    private Point bitmapRemoveAdPosition;

    /**
     * The order here matters: bitmaps must load before defineWidthHeight and the position setters
     * read their sizes, pointVector must exist before the setters add to it, and xPosUpMenu and
     * yPosUpMenu must be set before the setters use them.
     */
    public MenuView(GameManager gamemanager) {
        gm = gamemanager;
        loadMenuViewBitmaps();
        pointVector = new Vector();
        defineWidthHeight();
        xPosUpMenu = GameManager.screenWidth - moreMenu.getWidth();
        yPosUpMenu = GameManager.screenHeight - moreMenu.getHeight();
        hideMenuView = false;
        isSwipeDown = false;
        setMenuViewIconsPosition();
        setMenuViewSubMenusPosition();
        int maxWidth = Math.max(storyModeBitmap.getWidth(), survivalBitmap.getWidth());
        // The survival button starts fully off the left edge (x = minus its width), below the
        // story button by the story height plus a gap of 20% of the survival width. Example:
        // screen height 480, story height 80, survival width 200 gives y = 160 + 80 + 40 = 280.
        survivalBtnPosition = new Point(0 - survivalBitmap.getWidth(), (GameManager.screenHeight / 3 + storyModeBitmap.getHeight() + (survivalBitmap.getWidth() * 2) / 10));
        // The story button starts half its own width right of the survival button, at one third of
        // the screen height; both slide right on the mode screen until centred.
        storyModeBtnPosition = new Point(survivalBtnPosition.x + (storyModeBitmap.getWidth() / 2), (GameManager.screenHeight / 3));


        ninja = new MenuNinja(gm, this);
        // The selector starts on play. selectorPoint is the very same Point as playBtnPosition, so
        // it moves with it when the icons slide.
        GameManager.isSelectorVisible = true;
        GameManager.selectorPoint = playBtnPosition;
        GameManager.currentSelectorSelection = Constants.SELECTOR_PLAY_BUTTON;
        currentViewSelectorButtonCounter = 6;
        backUpcurrentViewSelectorButtonCounter = currentViewSelectorButtonCounter;
        subMenuCounter = 4;
        // Example: a sub-menu button 60 high gives 15 px per frame, so a rise of one slot takes
        // four frames.
        subMenuSpeed = subMenuBitmapHeight / 4;
        menuViewControlsSpeed = iconBitmapWidth / 4;
        gameModeSpeed.x = storyModeBitmap.getWidth() / 4;
        gameModeSpeed.y = survivalBitmap.getWidth() / 4;
        // Example: a survival button 100 high drops 50 px per frame.
        swipeDownSpeed = survivalBitmap.getHeight() / 2;

    }

    /**
     * Loads every menu image from fixed resource paths; it must run before any size is read, which
     * the constructor ensures by calling it first.
     */
    public void loadMenuViewBitmaps() {

        menuViewBitmap = new Bitmap("/images/gui/menu/viewMenu.png");
        aboutBitmap = new Bitmap("/images/gui/menu/about.png");
        helpBitmap = new Bitmap("/images/gui/menu/help.png");
        feedbackBitmap = new Bitmap("/images/gui/menu/feedback.png");
        moreMenu = new Bitmap("/images/gui/menu/moreMenu.png");
        moreMenuFlipped = new Bitmap("/images/gui/menu/moreMenuFlipped.png");
        // Picks one of two help images depending on whether the platform reports touch support.
        if (PlatformService.isTouchSupported())
            helpImageBitmap = new Bitmap("/images/gui/menu/helpView.png");
        else
            helpImageBitmap = new Bitmap("/images/gui/menu/helpScreen_keys.png");
        playBitmap = new Bitmap("/images/gui/menu/play.png");
        storyModeBitmap = new Bitmap("/images/gui/menu/storyMode.png");
        survivalBitmap = new Bitmap("/images/gui/menu/survivalMode.png");

        scoreBitmap = new Bitmap("/images/gui/menu/scores.png");
        back = new Bitmap("/images/gui/back.png");
        soundOn = new Bitmap("/images/gui/soundOn.png");
        soundOff = new Bitmap("/images/gui/soundOff.png");
        shopBitmap = new Bitmap("/images/gui/menu/shop.png");
        fbBitmap = new Bitmap("/images/gui/facebook.png");
        quitBitmap = new Bitmap("/images/gui/quit.png");
        bitmapRemoveAds = new Bitmap("/images/gui/menu/remove_ads.png");
        // backButtonBitmap refers to the same image object as back; deallocate nulls both names.
        backButtonBitmap = back;
    }

    /**
     * Icon sizes come from the more-menu image and sub-menu sizes from the help image; the hit
     * tests in pointerPressed assume every bottom icon and every sub-menu button shares these
     * sizes.
     */
    public void defineWidthHeight() {
        iconBitmapWidth = moreMenu.getWidth();
        iconBitmapHeight = moreMenu.getHeight();
        subMenuBitmapHeight = helpBitmap.getHeight();
        subMenuBitmapWidth = helpBitmap.getWidth();
    }

    public void setMenuViewIconsPosition() {
        // Play is centred on the screen; pointerPressed rebuilds the same centred box for its hit
        // test.
        playBtnPosition = new Point((GameManager.screenWidth / 2 - playBitmap.getWidth() / 2), (GameManager.screenHeight / 2 - playBitmap.getHeight() / 2));
        pointVector.addElement(playBtnPosition);

        // The bottom row runs from the left edge one icon width apart, with more-menu at the right
        // corner. Example: screen width 800, icon 64 wide gives fb at 0, sound at 64, shop at 128
        // and more-menu at 736.
        fbBtnPosition = new Point(0, yPosUpMenu);
        pointVector.addElement(fbBtnPosition);

        soundBtnPosition = new Point(iconBitmapWidth, yPosUpMenu);
        pointVector.addElement(soundBtnPosition);

        shopBtnPosition = new Point(soundBtnPosition.x + iconBitmapWidth, yPosUpMenu);
        pointVector.addElement(shopBtnPosition);
        moreMenuBtnPosition = new Point(xPosUpMenu, yPosUpMenu);
        pointVector.addElement(moreMenuBtnPosition);
        // Sits 40 px left of the horizontal centre at 85% of the screen height. Example: on 800 x
        // 480 it is at (360, 408).
        bitmapRemoveAdPosition = new Point((GameManager.screenWidth / 2) - 40, GameManager.screenHeight * 0.85F);
        // Placed one and a half quit widths in from the right edge and a quarter of its height
        // down. Example: a 40 x 40 quit image on an 800-wide screen gives (740, 10).
        exitBtnPosition = new Point((GameManager.screenWidth - (quitBitmap.getWidth() + (quitBitmap.getWidth() / 2))), quitBitmap.getHeight() / 4);
        // Back sits in the bottom-left corner, the same spot the mode-screen tap test and the help
        // screen's back image use.
        backBtnPoint = new Point(0, (GameManager.screenHeight - backButtonBitmap.getHeight()));
    }

    /**
     * All four sub-menu buttons start stacked behind the more-menu icon, centred on it
     * horizontally; update later raises each to its own slot. Example: xPosUpMenu 736, icon 64
     * wide, button 48 wide gives x = 736 + 32 - 24 = 744.
     */
    public void setMenuViewSubMenusPosition() {
        int xPosSubMenu = xPosUpMenu + iconBitmapWidth / 2 - subMenuBitmapWidth / 2;
        helpBtnPosition = new Point(xPosSubMenu, yPosUpMenu);
        pointVector.addElement(helpBtnPosition);

        aboutBtnPosition = new Point(xPosSubMenu, yPosUpMenu);
        pointVector.addElement(aboutBtnPosition);

        feedbackBtnPosition = new Point(xPosSubMenu, yPosUpMenu);
        pointVector.addElement(feedbackBtnPosition);

        scoreBtnPosition = new Point(xPosSubMenu, yPosUpMenu);
        pointVector.addElement(scoreBtnPosition);
    }

    @Override
    public void update(float deltaTime) {

        if (currentScreen == Constants.MENU_SCREEN) {
            // While the help image is up, the selector is pinned to the back button each frame.
            if (isHelpSubMenuClicked) {
                GameManager.selectorPoint = backBtnPoint;
                GameManager.currentSelectorSelection = Constants.SELECTOR_BACK_BUTTON;
            }
            if (isSubMenuDisplayed) {

                // Ten items are selectable while the sub-menu is open.
                currentViewSelectorButtonCounter = menuViewIconCounter + subMenuCounter;
                // Closing path: each button moves down by subMenuSpeed and is clamped at
                // yPosUpMenu so it never overshoots the more-menu icon.
                if (alreadyDisplayed) {
                    if (scoreBtnPosition.y < yPosUpMenu) {
                        scoreBtnPosition.y = scoreBtnPosition.y + subMenuSpeed;
                        if (scoreBtnPosition.y > yPosUpMenu) {
                            scoreBtnPosition.y = yPosUpMenu;
                        }
                    }
                    if (feedbackBtnPosition.y < yPosUpMenu) {
                        feedbackBtnPosition.y = feedbackBtnPosition.y + subMenuSpeed;
                        if (feedbackBtnPosition.y > yPosUpMenu) {
                            feedbackBtnPosition.y = yPosUpMenu;
                        }
                    }

                    if (aboutBtnPosition.y < yPosUpMenu) {
                        aboutBtnPosition.y = aboutBtnPosition.y + subMenuSpeed;
                        if (aboutBtnPosition.y > yPosUpMenu) {
                            aboutBtnPosition.y = yPosUpMenu;
                        }
                    }
                    if (helpBtnPosition.y < yPosUpMenu) {
                        helpBtnPosition.y = helpBtnPosition.y + subMenuSpeed;
                        if (helpBtnPosition.y > yPosUpMenu) {
                            helpBtnPosition.y = yPosUpMenu;
                        }
                    }


                    // Help has the farthest to travel, four slots, so it lands last; when it does
                    // the sub-menu counts as closed, and a play press made meanwhile now starts
                    // hiding the menu.
                    if (helpBtnPosition.y >= yPosUpMenu) {

                        alreadyDisplayed = false;
                        isSubMenuDisplayed = false;
                        if (shouldMenuViewHide)
                            hideMenuView = true;
                        shouldMenuViewHide = false;
                    }

                } else {

                    // Opening path: score rises to one slot above yPosUpMenu, feedback to two,
                    // about to three and help to four. Math.min shortens the last step so each
                    // lands exactly. Example: yPosUpMenu 400, height 60, speed 15: score goes 400,
                    // 385, 370, 355, 340 and stops at 340.
                    if (scoreBtnPosition.y > yPosUpMenu - subMenuBitmapHeight) {
                        scoreBtnPosition.y = scoreBtnPosition.y - Math.min(subMenuSpeed, scoreBtnPosition.y - (yPosUpMenu - subMenuBitmapHeight));
                    }
                    if (feedbackBtnPosition.y > yPosUpMenu - subMenuBitmapHeight * 2) {
                        feedbackBtnPosition.y = feedbackBtnPosition.y - Math.min(subMenuSpeed, feedbackBtnPosition.y - (yPosUpMenu - subMenuBitmapHeight * 2));

                    }
                    if (aboutBtnPosition.y > yPosUpMenu - subMenuBitmapHeight * 3) {
                        aboutBtnPosition.y = aboutBtnPosition.y - Math.min(subMenuSpeed, aboutBtnPosition.y - (yPosUpMenu - subMenuBitmapHeight * 3));

                    }
                    if (helpBtnPosition.y > yPosUpMenu - subMenuBitmapHeight * 4) {

                        helpBtnPosition.y = helpBtnPosition.y - Math.min(subMenuSpeed, helpBtnPosition.y - (yPosUpMenu - subMenuBitmapHeight * 4));
                    }
                }
            } else {
                currentViewSelectorButtonCounter = menuViewIconCounter;
            }
            int i;
            // Every Point in pointVector moves right each frame; once the fb icon passes the right
            // edge the screen switches to the mode picker and its slide-in starts.
            if (hideMenuView) {

                for (i = 0; i < pointVector.size(); i++) {
                    Point tmp = (Point) pointVector.elementAt(i);
                    tmp.x = tmp.x + menuViewControlsSpeed;
                    if (fbBtnPosition.x > GameManager.screenWidth) {
                        hideMenuView = false;
                        currentScreen = Constants.GAME_MODE_SCREEN;
                        showGameModeView = true;
                        break;
                    }
                }
            }
            // The reverse slide, which runs after the mode picker has slid away and ends when the
            // fb icon reaches x 0 or less.
            if (bringMenuView) {
                for (i = 0; i < pointVector.size(); i++) {
                    Point tmp = (Point) pointVector.elementAt(i);
                    tmp.x = tmp.x - menuViewControlsSpeed;
                    if (fbBtnPosition.x <= 0) {
                        currentScreen = Constants.MENU_SCREEN;
                        bringMenuView = false;
                        break;
                    }
                }
            }
        } else if (currentScreen == Constants.GAME_MODE_SCREEN) {
            if (showGameModeView) {
                // The story button moves right until its centre reaches the screen centre; a
                // remaining distance smaller than the step is used as the last step so it stops
                // exactly. Example: screen 800, story width 200, start x -100, step 50: centre
                // goes from 0 to 400 in eight frames, ending at x 300.
                if ((storyModeBtnPosition.x + storyModeBitmap.getWidth() / 2) < GameManager.screenWidth / 2) {
                    int distance = (int) Math.abs((storyModeBtnPosition.x + storyModeBitmap.getWidth() / 2) - GameManager.screenWidth / 2);
                    if (distance < gameModeSpeed.x) {
                        storyModeBtnPosition.x += distance;
                    } else {
                        storyModeBtnPosition.x += gameModeSpeed.x;
                    }
                } else {
                    isStoryModeButtonOnPosition = true;
                }
                // Same centring for the survival button, using its own step in gameModeSpeed.y.
                if ((survivalBtnPosition.x + survivalBitmap.getWidth() / 2) < GameManager.screenWidth / 2) {
                    int distance = (int) Math.abs((survivalBtnPosition.x + survivalBitmap.getWidth() / 2) - GameManager.screenWidth / 2);
                    if (distance < gameModeSpeed.y) {
                        survivalBtnPosition.x += distance;
                    } else {
                        survivalBtnPosition.x += gameModeSpeed.y;
                    }
                } else {
                    isSurvivalModeButtonOnPosition = true;
                }
                // Both flags are reset here so the next slide-in starts fresh.
                if (isStoryModeButtonOnPosition && isSurvivalModeButtonOnPosition) {
                    showGameModeView = false;
                    isSurvivalModeButtonOnPosition = false;
                    isStoryModeButtonOnPosition = false;
                }

            }
            // Both buttons move left each frame; when the story button is fully off the left edge,
            // the screen switches back to the menu and bringMenuView slides the icons back in.
            if (hidegameModeView) {
                storyModeBtnPosition.x -= gameModeSpeed.x;
                survivalBtnPosition.x -= gameModeSpeed.y;
                if (storyModeBtnPosition.x + storyModeBitmap.getWidth() < 0) {
                    hidegameModeView = false;
                    bringMenuView = true;
                    currentScreen = Constants.MENU_SCREEN;
                }
            }
            // Both buttons fall until the story button is below the bottom edge. With a ninja, its
            // speed becomes one sixtieth of the smaller screen side (480 x 800 gives 8) and it
            // starts running; without one, the loading counters reset and the next view opens at
            // once.
            if (isSwipeDown) {
                storyModeBtnPosition.y += swipeDownSpeed;
                survivalBtnPosition.y += swipeDownSpeed;
                if (storyModeBtnPosition.y > GameManager.screenHeight) {
                    isSwipeDown = false;
                    if (ninja != null) {
                        ninja.ninjaSpeed = Math.min(GameManager.screenHeight, GameManager.screenWidth) / 60;
                        ninja.imageSet.setState(Constants.NINJA_RUNNING_STATE, false, -1);
                        currentScreen = Constants.NINJA_RUNNING_SCREEN;
                    } else {
                        GameManager.loadingCounter = 0;
                        GamePlayView.completeBarWidth = 0;
                        ninjaOutOffScreen();
                    }
                }
            }

        } else if (currentScreen == Constants.NINJA_RUNNING_SCREEN) {

        }
        // The ninja is updated on every screen, not only the running one.
        if (ninja != null)
            ninja.updateObject();


    }

    @Override
    public void paint(Canvas g) {
        // The background, the quit icon and, while ads are enabled, the remove-ads button are
        // drawn on every screen.
        Bitmap.drawBitmap(g, menuViewBitmap, (GameManager.screenWidth / 2) - (menuViewBitmap.getWidth() / 2), (GameManager.screenHeight / 2) - (menuViewBitmap.getHeight() / 2));
        Bitmap.drawBitmap(g, quitBitmap, (int) exitBtnPosition.x, (int) exitBtnPosition.y);
        if (!GameManager.disableAds)
            Bitmap.drawBitmap(g, bitmapRemoveAds, (int) bitmapRemoveAdPosition.x, (int) bitmapRemoveAdPosition.y);
        if (currentScreen == Constants.MENU_SCREEN) {
            Bitmap.drawBitmap(g, playBitmap, (int) playBtnPosition.x, (int) playBtnPosition.y);
            Bitmap.drawBitmap(g, fbBitmap, (int) fbBtnPosition.x, (int) fbBtnPosition.y);
            if (GameManager.isSoundEnabled) {
                Bitmap.drawBitmap(g, soundOn, (int) soundBtnPosition.x, (int) soundBtnPosition.y);
            } else {
                Bitmap.drawBitmap(g, soundOff, (int) soundBtnPosition.x, (int) soundBtnPosition.y);
            }
            Bitmap.drawBitmap(g, shopBitmap, (int) shopBtnPosition.x, (int) shopBtnPosition.y);
            // The help image and its back button are drawn over the menu. The sub-menu flags are
            // cleared here, and the early return skips the sub-menu, the more-menu icon and the
            // ninja for this frame.
            if (isHelpSubMenuClicked) {
                Bitmap.drawBitmap(g, helpImageBitmap, (GameManager.screenWidth / 2) - (helpImageBitmap.getWidth() / 2), (GameManager.screenHeight / 2) - (helpImageBitmap.getHeight() / 2));
                Bitmap.drawBitmap(g, back, 0, (GameManager.screenHeight - back.getHeight()));
                isSubMenuDisplayed = false;
                alreadyDisplayed = false;
                return;
            }
            if (isSubMenuDisplayed) {
                Bitmap.drawBitmap(g, helpBitmap, (int) helpBtnPosition.x, (int) helpBtnPosition.y);
                Bitmap.drawBitmap(g, aboutBitmap, (int) aboutBtnPosition.x, (int) aboutBtnPosition.y);
                Bitmap.drawBitmap(g, feedbackBitmap, (int) feedbackBtnPosition.x, (int) feedbackBtnPosition.y);
                Bitmap.drawBitmap(g, scoreBitmap, (int) scoreBtnPosition.x, (int) scoreBtnPosition.y);

            }
            if (isSubMenuDisplayed) {
                Bitmap.drawBitmap(g, moreMenuFlipped, (int) moreMenuBtnPosition.x, (int) moreMenuBtnPosition.y);
            } else {
                Bitmap.drawBitmap(g, moreMenu, (int) moreMenuBtnPosition.x, (int) moreMenuBtnPosition.y);
            }
        } else if (currentScreen == Constants.GAME_MODE_SCREEN) {
            Bitmap.drawBitmap(g, storyModeBitmap, (int) storyModeBtnPosition.x, (int) storyModeBtnPosition.y);
            Bitmap.drawBitmap(g, survivalBitmap, (int) survivalBtnPosition.x, (int) survivalBtnPosition.y);
            Bitmap.drawBitmap(g, backButtonBitmap, (int) backBtnPoint.x, (int) backBtnPoint.y);
        } else if (currentScreen == Constants.NINJA_RUNNING_SCREEN) {

        }
        // The ninja is drawn last, on top of everything else.
        if (ninja != null) {
            ninja.paintObject(g);
        }

    }

    @Override
    public void keyPressed(int keyID) {
        // The select sound plays for every key, including keys that the switch does not handle.
        GameManager.instance.playSelectSound();
        switch (keyID) {
            case Constants.UPKEY: // up
                handle_UP_KeyPressed();
                break;
            case Constants.DOWNKEY: // down
                handle_DOWN_KeyPressed();
                break;
            case Constants.LEFTKEY: // left
                handle_LEFT_KeyPressed();
                break;
            case Constants.RIGHTKEY: // right
                handle_RIGHT_KeyPressed();
                break;
            case Constants.MIDDLESOFT_KEY: // middle soft key
                handle_MIDDLE_SOFT_keypressed();
                break;
            case Constants.LEFTSOFT_KEY: // left soft key
                // The left soft key goes back only on the mode screen, and the right soft key
                // opens or closes the sub-menu only on the menu screen.
                if (currentScreen == Constants.GAME_MODE_SCREEN) {
                    executeBackButtonActionOnGameModeScreen();
                }
                break;
            case Constants.RIGHTSOFT_KEY: // right soft key
                if (currentScreen == Constants.MENU_SCREEN) {
                    executeMoreButtonAction((int) moreMenuBtnPosition.x, (int) moreMenuBtnPosition.y);
                }
                break;
        }
    }

    /**
     * Moves the selector one step from the current selection. selectorPoint is set to the live
     * Point object, not a copy of it, so the highlight follows buttons that are still animating.
     */
    public void handle_UP_KeyPressed() {

        switch (GameManager.currentSelectorSelection) {
            case Constants.SELECTOR_PLAY_BUTTON: // Play Button
                GameManager.selectorPoint = exitBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_EXIT_BUTTON;
                break;
            case Constants.SELECTOR_FB_BUTTON: // fb button
                GameManager.selectorPoint = playBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_PLAY_BUTTON;
                break;
            case Constants.SELECTOR_SOUND_BUTTON: //Sound button
                GameManager.selectorPoint = fbBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_FB_BUTTON;
                break;
            case Constants.SELECTOR_MORE_MENU_BUTTON://More Button
                // With the sub-menu open, up from more-menu goes to score, the lowest sub-menu
                // button.
                if (!isSubMenuDisplayed) {
                    GameManager.selectorPoint = soundBtnPosition;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_SOUND_BUTTON;
                } else {
                    GameManager.selectorPoint = scoreBtnPosition;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_SCORE_BUTTON;
                }
                break;
            case Constants.SELECTOR_EXIT_BUTTON://Quit Button
                // On the menu screen, up from quit leaves the selection where it is.
                if (currentScreen == Constants.GAME_MODE_SCREEN) {
                    GameManager.selectorPoint = backBtnPoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_BACK_BUTTON;
                }

                break;
            case Constants.SELECTOR_HELP_BUTTON://Help Button
                GameManager.selectorPoint = exitBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_EXIT_BUTTON;
                break;
            case Constants.SELECTOR_ABOUT_BUTTON: // About Button
                GameManager.selectorPoint = helpBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_HELP_BUTTON;
                break;
            case Constants.SELECTOR_FEED_BACK_BUTTON: //Feedback Button
                GameManager.selectorPoint = aboutBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_ABOUT_BUTTON;
                break;
            case Constants.SELECTOR_SCORE_BUTTON: // Score Button
                GameManager.selectorPoint = feedbackBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_FEED_BACK_BUTTON;
                break;
            case Constants.SELECTOR_BACK_BUTTON://BackButton
                GameManager.selectorPoint = survivalBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_SURVIVAL_MODE_BUTTON;
                break;
            case Constants.SELECTOR_STORY_MODE_BUTTON://Story Mode Button
                GameManager.selectorPoint = exitBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_EXIT_BUTTON;
                break;
            case Constants.SELECTOR_SURVIVAL_MODE_BUTTON://Survival Mode Button
                GameManager.selectorPoint = storyModeBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_STORY_MODE_BUTTON;
        }

    }

    /**
     * On the mode screen, down cycles quit, story, survival, back and then quit again.
     */
    public void handle_DOWN_KeyPressed() {
        switch (GameManager.currentSelectorSelection) {
            case Constants.SELECTOR_PLAY_BUTTON:
                GameManager.selectorPoint = fbBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_FB_BUTTON;
                break;
            case Constants.SELECTOR_FB_BUTTON: // fb button
                GameManager.selectorPoint = soundBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_SOUND_BUTTON;
                break;
            case Constants.SELECTOR_SOUND_BUTTON://Sound button
                GameManager.selectorPoint = moreMenuBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_MORE_MENU_BUTTON;
                break;
            case Constants.SELECTOR_MORE_MENU_BUTTON: // More Button
                GameManager.selectorPoint = exitBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_EXIT_BUTTON;
                break;
            case Constants.SELECTOR_EXIT_BUTTON://Quit Button
                Debug.print("On Exit.......");
                // Down from quit goes to play, or to help when the sub-menu is open, so the open
                // sub-menu's buttons come into the down cycle.
                if (currentScreen == Constants.MENU_SCREEN) {
                    if (!isSubMenuDisplayed) {
                        GameManager.selectorPoint = playBtnPosition;
                        GameManager.currentSelectorSelection = Constants.SELECTOR_PLAY_BUTTON;
                    } else {
                        GameManager.selectorPoint = helpBtnPosition;
                        GameManager.currentSelectorSelection = Constants.SELECTOR_HELP_BUTTON;
                    }
                } else if (currentScreen == Constants.GAME_MODE_SCREEN) {
                    GameManager.selectorPoint = storyModeBtnPosition;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_STORY_MODE_BUTTON;
                }
                break;
            case Constants.SELECTOR_HELP_BUTTON://Help Button
                GameManager.selectorPoint = aboutBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_ABOUT_BUTTON;
                break;
            case Constants.SELECTOR_ABOUT_BUTTON: // About Button
                GameManager.selectorPoint = feedbackBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_FEED_BACK_BUTTON;
                break;
            case Constants.SELECTOR_FEED_BACK_BUTTON: //Feedback Button
                GameManager.selectorPoint = scoreBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_SCORE_BUTTON;
                break;
            case Constants.SELECTOR_SCORE_BUTTON://Score Button
                GameManager.selectorPoint = moreMenuBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_MORE_MENU_BUTTON;
                break;
            case Constants.SELECTOR_BACK_BUTTON://BackButton
                GameManager.selectorPoint = exitBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_EXIT_BUTTON;
                break;
            case Constants.SELECTOR_STORY_MODE_BUTTON://Story Mode Button
                GameManager.selectorPoint = survivalBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_SURVIVAL_MODE_BUTTON;
                break;
            case Constants.SELECTOR_SURVIVAL_MODE_BUTTON://Survival Mode Button
                GameManager.selectorPoint = backBtnPoint;
                GameManager.currentSelectorSelection = Constants.SELECTOR_BACK_BUTTON;
                break;
        }

    }

    /**
     * Left from any sub-menu button returns to play; left from quit depends on the current screen.
     */
    public void handle_LEFT_KeyPressed() {
        switch (GameManager.currentSelectorSelection) {
            case Constants.SELECTOR_PLAY_BUTTON: //PLAY
                GameManager.selectorPoint = exitBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_EXIT_BUTTON;
                break;
            case Constants.SELECTOR_FB_BUTTON: //FB
                GameManager.selectorPoint = playBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_PLAY_BUTTON;
                break;
            case Constants.SELECTOR_SOUND_BUTTON: //SOUND
                GameManager.selectorPoint = fbBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_FB_BUTTON;
                break;
            case Constants.SELECTOR_MORE_MENU_BUTTON: //MORE
                GameManager.selectorPoint = soundBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_SOUND_BUTTON;
                break;
            case Constants.SELECTOR_EXIT_BUTTON: //QUIT
                if (currentScreen == Constants.MENU_SCREEN) {
                    GameManager.selectorPoint = moreMenuBtnPosition;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_MORE_MENU_BUTTON;
                } else if (currentScreen == Constants.GAME_MODE_SCREEN) {
                    GameManager.selectorPoint = backBtnPoint;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_BACK_BUTTON;
                }
                break;
            case Constants.SELECTOR_HELP_BUTTON: //Help Button
                GameManager.selectorPoint = playBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_PLAY_BUTTON;
                break;
            case Constants.SELECTOR_ABOUT_BUTTON: // About Button
                GameManager.selectorPoint = playBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_PLAY_BUTTON;
                break;
            case Constants.SELECTOR_FEED_BACK_BUTTON: // feedback Button
                GameManager.selectorPoint = playBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_PLAY_BUTTON;
                break;
            case Constants.SELECTOR_SCORE_BUTTON: // Score Button
                GameManager.selectorPoint = playBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_PLAY_BUTTON;
                break;
            case Constants.SELECTOR_BACK_BUTTON://BackButton
                GameManager.selectorPoint = survivalBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_SURVIVAL_MODE_BUTTON;
                break;
            case Constants.SELECTOR_STORY_MODE_BUTTON://Story Mode Button
                GameManager.selectorPoint = exitBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_EXIT_BUTTON;
                break;
            case Constants.SELECTOR_SURVIVAL_MODE_BUTTON://Survival Mode Button
                GameManager.selectorPoint = storyModeBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_STORY_MODE_BUTTON;
                break;
        }

    }

    /**
     * Right has no case for the sub-menu buttons, so it leaves them selected; on the menu screen
     * it cycles play, fb, sound, more-menu, quit.
     */
    public void handle_RIGHT_KeyPressed() {
        switch (GameManager.currentSelectorSelection) {
            case Constants.SELECTOR_EXIT_BUTTON: //QUIT
                Debug.print("On Exit.......");
                if (currentScreen == Constants.MENU_SCREEN) {
                    GameManager.selectorPoint = playBtnPosition;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_PLAY_BUTTON;
                } else if (currentScreen == Constants.GAME_MODE_SCREEN) {
                    GameManager.selectorPoint = storyModeBtnPosition;
                    GameManager.currentSelectorSelection = Constants.SELECTOR_STORY_MODE_BUTTON;
                }
                break;
            case Constants.SELECTOR_SOUND_BUTTON: //sound button
                GameManager.selectorPoint = moreMenuBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_MORE_MENU_BUTTON;
                break;
            case Constants.SELECTOR_FB_BUTTON: //FB
                GameManager.selectorPoint = soundBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_SOUND_BUTTON;
                break;
            case Constants.SELECTOR_MORE_MENU_BUTTON: //more
                GameManager.selectorPoint = exitBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_EXIT_BUTTON;
                break;
            case Constants.SELECTOR_PLAY_BUTTON: // PLAY
                GameManager.selectorPoint = fbBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_FB_BUTTON;
                break;
            case Constants.SELECTOR_STORY_MODE_BUTTON: //story button
                GameManager.selectorPoint = survivalBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_SURVIVAL_MODE_BUTTON;
                break;
            case Constants.SELECTOR_SURVIVAL_MODE_BUTTON: //survival button
                GameManager.selectorPoint = backBtnPoint;
                GameManager.currentSelectorSelection = Constants.SELECTOR_BACK_BUTTON;
                break;
            case Constants.SELECTOR_BACK_BUTTON: //back button
                GameManager.selectorPoint = exitBtnPosition;
                GameManager.currentSelectorSelection = Constants.SELECTOR_EXIT_BUTTON;
                break;

        }
    }

    /**
     * Runs the action of the selected button, passing that button's current position, which the
     * actions hand to processUUID.
     */
    public void handle_MIDDLE_SOFT_keypressed() {
        switch (GameManager.currentSelectorSelection) {
            case Constants.SELECTOR_PLAY_BUTTON://Play Button
                executePlayButtonAction((int) playBtnPosition.x, (int) playBtnPosition.y);

                break;
            case Constants.SELECTOR_FB_BUTTON://FB Button
                executeFBButtonAction((int) fbBtnPosition.x, (int) fbBtnPosition.y);
                break;
            case Constants.SELECTOR_SOUND_BUTTON://Sound On-Off Button
                executeSoundButtonAction((int) soundBtnPosition.x, (int) soundBtnPosition.y);
                break;
            case Constants.SELECTOR_MORE_MENU_BUTTON://More Button
                executeMoreButtonAction((int) moreMenuBtnPosition.x, (int) moreMenuBtnPosition.y);
                break;
            case Constants.SELECTOR_EXIT_BUTTON://Quit Button
                executeQuitButtonAction();
                break;
            case Constants.SELECTOR_HELP_BUTTON://Help Button
                executeHelpSubMenuButtonAction((int) helpBtnPosition.x, (int) helpBtnPosition.y);

                break;
            case Constants.SELECTOR_ABOUT_BUTTON: // About Button
                executeAboutSubMenuButtonAction((int) aboutBtnPosition.x, (int) aboutBtnPosition.y);
                break;
            case Constants.SELECTOR_FEED_BACK_BUTTON: // feedback Button
                executeFeedBackSubMenuButtonAction((int) feedbackBtnPosition.x, (int) feedbackBtnPosition.y);
                break;
            case Constants.SELECTOR_SCORE_BUTTON: // Score Button
                executeScoreSubMenuButtonAction((int) scoreBtnPosition.x, (int) scoreBtnPosition.y);
                break;
            case Constants.SELECTOR_BACK_BUTTON: // back Button
                // The back selection serves both the mode screen and the help image, told apart by
                // currentScreen.
                if(currentScreen == Constants.GAME_MODE_SCREEN){
                    executeBackButtonActionOnGameModeScreen();
                }else{
                    executeBackButtonActionOnHelpMenu();
                }
                break;
            case Constants.SELECTOR_STORY_MODE_BUTTON: // Story Mode Button
                executeStoryModeButtonAction((int) storyModeBtnPosition.x, (int) storyModeBtnPosition.y);
                break;
            case Constants.SELECTOR_SURVIVAL_MODE_BUTTON: // Survival Mode Button
                executeSurvivalModeButtonAction((int) survivalBtnPosition.x, (int) survivalBtnPosition.y);
                break;

        }
    }

    @Override
    public void keyReleased(int keyID) {

    }

    @Override
    public void keyRepeated(int keyID) {

    }

    @Override
    public void pointerPressed(int x, int y) {

        // The quit tap area is twice the quit image's size, measured from the top-right corner,
        // and is tested first; a tap inside it skips every other check. Example: a 40 x 40 image
        // on an 800-wide screen accepts x 721 to 799 and y 1 to 79.
        if ((x > (GameManager.screenWidth - quitBitmap.getWidth() * 2)) && (x < (GameManager.screenWidth)) && (y > 0 && y < quitBitmap.getHeight() * 2)) {

            executeQuitButtonAction();
        } else {

            // The remove-ads tap starts a purchase while ads are enabled, then falls through to
            // the screen checks below.
            if (x > bitmapRemoveAdPosition.x && y > bitmapRemoveAdPosition.y && x < (bitmapRemoveAdPosition.x + bitmapRemoveAds.getWidth()) && y < (bitmapRemoveAdPosition.y + bitmapRemoveAds.getHeight())) {
                if (!GameManager.disableAds)
                    IAPManager.purchaseProduct("remove_ads", "");
            }

            if (currentScreen == Constants.MENU_SCREEN) {
                // While help is shown, only the bottom-left back area (sized by
                // GameManager.backBitmap) closes it, and every tap returns here.
                if (isHelpSubMenuClicked) {
                    if (x < (GameManager.backBitmap.getWidth()) && (y > (GameManager.screenHeight - GameManager.backBitmap.getHeight()))) {
                        isHelpSubMenuClicked = false;
                        GameManager.instance.playSelectSound();

                    }
                    return;
                }
                // The play box is recomputed from the screen centre, not from playBtnPosition.
                // With the sub-menu open the hide is deferred and the method returns; otherwise
                // hiding starts and the later checks still run.
                if (x > ((GameManager.screenWidth / 2) - (playBitmap.getWidth() / 2))
                        && x < ((GameManager.screenWidth / 2) + (playBitmap.getWidth() / 2)) && y > ((GameManager.screenHeight / 2) - (playBitmap.getHeight() / 2))
                        && y < ((GameManager.screenHeight / 2) + (playBitmap.getHeight() / 2))) {
                    if (isSubMenuDisplayed) {
                        shouldMenuViewHide = true;
                        alreadyDisplayed = true;
                        GameManager.instance.playSelectSound();
                        return;
                    } else {
                        hideMenuView = true;
                        GameManager.instance.playSelectSound();
                    }
                }

                // The bottom-row tests use each icon's current x but the fixed yPosUpMenu for y.
                if (x > fbBtnPosition.x && x < (fbBtnPosition.x + iconBitmapWidth) && y > yPosUpMenu && y < (yPosUpMenu + iconBitmapHeight)) {

                    GameManager.instance.playSelectSound();
                    PlatformService.openURL("http://www.facebook.com/ExampleStudio");
                }

                // Toggles sound and starts or pauses the menu music to match, loading the music if
                // none exists yet.
                if (x > soundBtnPosition.x && x < (soundBtnPosition.x + iconBitmapWidth) && y > yPosUpMenu && y < (yPosUpMenu + iconBitmapHeight)) {

                    GameManager.instance.playSelectSound();
                    GameManager.isSoundEnabled = !GameManager.isSoundEnabled;
                    GameManager.isMenuMusicPlaying = !(GameManager.isMenuMusicPlaying);
                    if (GameManager.isSoundEnabled) {
                        if (GameManager.menuSound != null) {
                            GameManager.menuSound.play();
                            GameManager.isMenuMusicPlaying = true;
                        } else {
                            gm.loadAndPlayMenuMusic();

                        }
                    } else {
                        if (GameManager.menuSound != null) {
                            GameManager.menuSound.pause();
                            GameManager.isMenuMusicPlaying = false;
                        }
                    }
                }

                if (x > shopBtnPosition.x && x < (shopBtnPosition.x + iconBitmapWidth) && y > yPosUpMenu && y < (yPosUpMenu + iconBitmapHeight)) {
                    GameManager.instance.playSelectSound();
                    executeShopButtonAction(x, y);
                }
                // A tap on more-menu opens the sub-menu, or starts closing it if it is already
                // open.
                if (x > xPosUpMenu && x < (xPosUpMenu + iconBitmapWidth) && y > yPosUpMenu && y < (yPosUpMenu + iconBitmapHeight)) {

                    GameManager.instance.playSelectSound();
                    if (isSubMenuDisplayed) {
                        alreadyDisplayed = true;

                    } else {
                        isSubMenuDisplayed = true;

                    }
                }

                // The sub-menu slots are fixed boxes above the more-menu icon whatever the
                // animation has reached: four slots up is help, three is about, two is feedback.
                // The score slot is handled in pointerReleased.
                if (isSubMenuDisplayed) {

                    if (x > xPosUpMenu && x < (xPosUpMenu + subMenuBitmapWidth)
                            && y > (yPosUpMenu - subMenuBitmapHeight * 4) && y < (yPosUpMenu - subMenuBitmapHeight * 3)) {

                        GameManager.instance.playSelectSound();
                        // Snapping all four buttons back to yPosUpMenu makes the next opening
                        // animate from the start.
                        scoreBtnPosition.y = feedbackBtnPosition.y = aboutBtnPosition.y = helpBtnPosition.y = yPosUpMenu;
                        isHelpSubMenuClicked = true;
                    }

                    if (x > xPosUpMenu && x < (xPosUpMenu + subMenuBitmapWidth)
                            && y > (yPosUpMenu - subMenuBitmapHeight * 3) && y < (yPosUpMenu - subMenuBitmapHeight * 2)) {

                        GameManager.instance.playSelectSound();
                        gm.changeView("aboutView");

                    }
                    if (x > xPosUpMenu && x < (xPosUpMenu + subMenuBitmapWidth)
                            && y > (yPosUpMenu - subMenuBitmapHeight * 2) && y < (yPosUpMenu - subMenuBitmapHeight)) {
                        GameManager.instance.playSelectSound();

                        PlatformService.showFeedbackForm();

                    }

                }

            }

            // On the mode screen story is tested first, then survival, then the bottom-left back
            // area, so one tap triggers at most one of them.
            if (currentScreen == Constants.GAME_MODE_SCREEN) {
                if (x > storyModeBtnPosition.x && x < (storyModeBtnPosition.x + storyModeBitmap.getWidth())
                        && y > storyModeBtnPosition.y && y < (storyModeBtnPosition.y + storyModeBitmap.getHeight())) {
                    GameManager.instance.playSelectSound();
                    gameMode = Constants.STORY_MODE;
                    isSwipeDown = true;
                } else if (x > survivalBtnPosition.x && x < (survivalBtnPosition.x + survivalBitmap.getWidth())
                        && y > survivalBtnPosition.y && y < (survivalBtnPosition.y + survivalBitmap.getHeight())) {
                    GameManager.instance.playSelectSound();
                    gameMode = Constants.SURVIVAL_MODE;
                    isSwipeDown = true;
                } else if (x > 0 && x < (backButtonBitmap.getWidth())
                        && y > (GameManager.screenHeight - backButtonBitmap.getHeight()) && y < (GameManager.screenHeight)) {
                    GameManager.instance.playSelectSound();
                    showGameModeView = false;
                    hidegameModeView = true;
                }

            }

            if (currentScreen == Constants.NINJA_RUNNING_SCREEN) {

            }
        }

    }

    @Override
    public void pointerDragged(int x, int y) {

    }

    /**
     * The score slot, the lowest one just above the more-menu icon, reacts on release rather than
     * press.
     */
    @Override
    public void pointerReleased(int x, int y) {
        if (isSubMenuDisplayed) {
            if (x > xPosUpMenu && x < (xPosUpMenu + subMenuBitmapWidth)
                    && y > (yPosUpMenu - subMenuBitmapHeight) && y < (yPosUpMenu)) {
                GameManager.instance.playSelectSound();
                executeScoreSubMenuButtonAction(x, y);
            }

        }
    }

    /**
     * Priority order: close help first, else quit from the menu screen, else slide the mode picker
     * away.
     */
    @Override
    public void onBackKey() {
        if (isHelpSubMenuClicked) {
            isHelpSubMenuClicked = false;
            GameManager.instance.playSelectSound();
        } else if (currentScreen == Constants.MENU_SCREEN) {
            executeQuitButtonAction();
        } else if (currentScreen == Constants.GAME_MODE_SCREEN) {
            showGameModeView = false;
            hidegameModeView = true;
        }
    }

    /**
     * Music is paused and resumed only while sound is enabled, so a muted menu stays silent.
     */
    @Override
    public void pause() {
        if (gm != null && GameManager.menuSound != null && GameManager.isSoundEnabled) {
            GameManager.menuSound.pause();
        }
    }

    @Override
    public void resume() {
        if (gm != null && GameManager.menuSound != null && GameManager.isSoundEnabled)
            GameManager.menuSound.resume();
    }

    /**
     * Drops the view's references and resets the static flags, so the next MenuView starts with
     * the sub-menu closed and no help shown; the ninja's sprite frames are cleared before the
     * ninja itself is dropped.
     */
    @Override
    public void deallocate() {
        gm = null;
        menuViewBitmap = null;
        soundOff = soundOn = back = null;
        helpImageBitmap = moreMenuFlipped = moreMenu = null;
        feedbackBitmap = scoreBitmap = null;
        helpBitmap = aboutBitmap = null;
        backButtonBitmap = quitBitmap = null;
        survivalBitmap = storyModeBitmap = null;
        playBitmap = shopBitmap = fbBitmap = null;
        shopBtnPosition = soundBtnPosition = fbBtnPosition = playBtnPosition = null;
        scoreBtnPosition = feedbackBtnPosition = aboutBtnPosition = helpBtnPosition = moreMenuBtnPosition = null;
        survivalBtnPosition = storyModeBtnPosition = null;

        pointVector = null;
        isSubMenuDisplayed = false;
        alreadyDisplayed = false;
        isHelpSubMenuClicked = false;
        if (ninja != null) {
            ninja.imageSet.spriteFrames = null;
        }
        ninja = null;
        bringMenuView = false;
        isSubMenuDisplayed = false;
        alreadyDisplayed = false;
        isHelpSubMenuClicked = false;
        isScoreSubMenuClicked = false;
    }

    @Override
    public void processSelectorPosition() {

    }

    /**
     * Opens the level view for story mode or the play view for survival mode; any other gameMode
     * value leaves the view unchanged.
     */
    public void ninjaOutOffScreen() {
        if (gameMode == Constants.STORY_MODE)
            gm.changeView("levelView");
        if (gameMode == Constants.SURVIVAL_MODE)
            gm.changeView("playView");
    }

    /**
     * Clears the sub-menu flags before the platform exit call.
     */
    public void executeQuitButtonAction() {
        alreadyDisplayed = false;
        isSubMenuDisplayed = false;
        PlatformService.exit();
    }

    /**
     * Each execute action first calls processUUID with the button's position while
     * GameManager.isUUIDObtained is false. With the sub-menu open the hide is deferred until it
     * closes; otherwise hiding starts and the selector moves ahead to the story button.
     */
    public void executePlayButtonAction(int x, int y) {
        if (!GameManager.isUUIDObtained) {
            gm.processUUID(x, y);
        }
        if (isSubMenuDisplayed) {
            shouldMenuViewHide = true;
            alreadyDisplayed = true;

        } else {
            hideMenuView = true;
            GameManager.selectorPoint = storyModeBtnPosition;
            GameManager.currentSelectorSelection = Constants.SELECTOR_STORY_MODE_BUTTON;
        }
    }

    public void executeFBButtonAction(int x, int y) {
        if (!GameManager.isUUIDObtained) {
            gm.processUUID(x, y);
        }
        Debug.print("FB Button Pressed");
        PlatformService.openURL("http://www.facebook.com/ExampleStudio");
    }

    public void executeSoundButtonAction(int x, int y) {
        if (!GameManager.isUUIDObtained) {
            gm.processUUID(x, y);
        }
        Debug.print("Sound on-off Button Pressed");
        GameManager.isSoundEnabled = !(GameManager.isSoundEnabled);
        // Like the tap on the sound button, the menu music follows the new setting.
        if (GameManager.menuSound == null) {
            if (GameManager.isSoundEnabled)
                gm.loadAndPlayMenuMusic();
        } else {
            if (GameManager.isSoundEnabled)
                GameManager.menuSound.play();
            else
                GameManager.menuSound.pause();
            // The music flag is mirrored only when a music object exists; when none exists,
            // loadAndPlayMenuMusic starts the music if sound was just enabled.
            GameManager.isMenuMusicPlaying = GameManager.isSoundEnabled;
        }
    }

    public void executeShopButtonAction(int x, int y) {
        if (!GameManager.isUUIDObtained) {
            gm.processUUID(x, y);
        }
        Debug.print("shop Button Pressed");
        gm.changeView("shopView");
    }

    /**
     * The first press opens the sub-menu and the next one starts it closing, using the same flags
     * as the tap on the more-menu icon.
     */
    public void executeMoreButtonAction(int x, int y) {
        if (!GameManager.isUUIDObtained) {
            gm.processUUID(x, y);
        }
        Debug.print("More Menu Button Pressed");
        if (isSubMenuDisplayed) {
            alreadyDisplayed = true;


        } else {
            isSubMenuDisplayed = true;


        }
    }

    /**
     * Snaps the buttons down so the next opening animates from the start. Only the selection id
     * changes here; update moves selectorPoint onto the back button on its next frame.
     */
    public void executeHelpSubMenuButtonAction(int x, int y) {
        if (!GameManager.isUUIDObtained) {
            gm.processUUID(x, y);
        }
        Debug.print("Help");
        scoreBtnPosition.y = feedbackBtnPosition.y = aboutBtnPosition.y = helpBtnPosition.y = yPosUpMenu;
        isHelpSubMenuClicked = true;
        GameManager.currentSelectorSelection = Constants.SELECTOR_BACK_BUTTON;
    }

    public void executeAboutSubMenuButtonAction(int x, int y) {
        if (!GameManager.isUUIDObtained) {
            gm.processUUID(x, y);
        }
        Debug.print("About");
        gm.changeView("aboutView");
    }

    public void executeFeedBackSubMenuButtonAction(int x, int y) {
        if (!GameManager.isUUIDObtained) {
            gm.processUUID(x, y);
        }
        Debug.print("Feedback");
        PlatformService.showFeedbackForm();
    }

    /**
     * Sets the score flag before switching to the score view.
     */
    public void executeScoreSubMenuButtonAction(int x, int y) {
        if (!GameManager.isUUIDObtained) {
            gm.processUUID(x, y);
        }
        isScoreSubMenuClicked = true;
        if (!GameManager.isUUIDObtained) {
            gm.processUUID(x, y);
        }
        Debug.print("score");
        gm.changeView("scoreView");
    }

    /**
     * Like a tap on the story button: records the mode and starts the drop, after which update
     * leads to ninjaOutOffScreen or the running ninja.
     */
    public void executeStoryModeButtonAction(int x, int y) {
        if (!GameManager.isUUIDObtained) {
            gm.processUUID(x, y);
        }
        gameMode = Constants.STORY_MODE;
        isSwipeDown = true;
    }

    /**
     * Same as the story action but records survival mode.
     */
    public void executeSurvivalModeButtonAction(int x, int y) {
        if (!GameManager.isUUIDObtained) {
            gm.processUUID(x, y);
        }
        Debug.print("Survival Mode Clicked");
        gameMode = Constants.SURVIVAL_MODE;
        isSwipeDown = true;
    }

    /**
     * Starts the slide-left of the mode picker and moves the selector back to play, which slides
     * in again with the menu icons.
     */
    public void executeBackButtonActionOnGameModeScreen() {
        Debug.print("Back Button Pressed");
        showGameModeView = false;
        hidegameModeView = true;
        GameManager.selectorPoint = playBtnPosition;
        GameManager.currentSelectorSelection = Constants.SELECTOR_PLAY_BUTTON;
    }

    /**
     * Closes the help image and returns the selector to play.
     */
    public void executeBackButtonActionOnHelpMenu() {
        isHelpSubMenuClicked = false;
        GameManager.selectorPoint = playBtnPosition;
        GameManager.currentSelectorSelection = Constants.SELECTOR_PLAY_BUTTON;
    }

    @Override
    public void handleSwipe(int direction) {

    }
}

/*
 * Shows a horizontally scrollable grid of level boxes and lets the player start an unlocked level
 * or go back to the menu view. The constructor lays out an 18-column by 3-row grid into
 * levelPointPos, and update() moves every box each frame from three sources: swipe gestures,
 * finger drags and held scroll buttons. All three stop once the first box reaches its start x or
 * the last box reaches 80% of screen width. A tap, or a middle-soft press on the selector, over an
 * unlocked box stores its level number and switches to the play view. The constructor enables
 * gestures and deallocate disables them again.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameView;
import com.taltavik.gamemanager.Point;
import com.taltavik.platform.Bitmap;
import com.taltavik.platform.PlatformService;

public class LevelSelectView extends GameView {

    Bitmap levelselectBackgroundBitmap;
    Bitmap backBitmap, nextBitmap, horizontalScrollBar, locationIndicator;
    Bitmap lockBitmap, backToMenuBitmap;
    Bitmap levelBlockBitmap;
    Point backToMenuPoint;
    /**
     * Drag scroll speed in pixels per frame. pointerDragged sets it and update decays it by one
     * per frame; only x is used.
     */
    Point boxGap, movement = new Point(0, 0);
    Point locationIndicatorPoint;
    /**
     * Top-left corners of the level boxes, indexed by level number. Slot 0 stays empty and
     * initPoints fills slots 1 to totalLevels - 1, so every loop over boxes starts at 1.
     */
    Point[] levelPointPos = new Point[200];
    /**
     * totalLevels starts at 1 and is one past the last level number after initPoints: 55 for the
     * 18 by 3 grid.
     */
    int maxLevelRow, maxLevelColumn, requestedRowCount, requestedColumnCount, currentRowCount = 0, currentColumnCount = 0,  totalRequestedLevelCount, totalLevels = 1;
    GameManager gm;
    int currentLevel;
    boolean isTouchHold = false;
    /**
     * holdButtonMovementMagnitude is the fixed shift per frame while a scroll button or soft key
     * is held: -6 forward, 6 back, 0 otherwise.
     */
    int movementMagnitude = 0, holdButtonMovementMagnitude, currentMagnitude;
    int prevScreenLastLevelNumber;
    boolean isNextButtonHold, isbackButtonHold;
    private int unlockedLevels;
    /**
     * Farthest horizontal distance the finger has reached from touchHoldStartX in the current drag
     * stroke.
     */
    private int touchHoldLengthMagnitude;
    private int touchHoldStartX;
    boolean isSwipe, testPointerDragged;
    /**
     * Per-frame shift from a swipe. handleSwipe sets it to plus or minus 20, and update steps it
     * toward zero.
     */
    int swipeMagnitude;
    Point[] levelPoint;
    /**
     * lastLevelXPos is the last column's starting x minus 70% of screen width, and is used as the
     * scroll range in calculateScrollBarLocation.
     */
    float levelBoxWidth, levelBoxHeight,
            startBoxX, startBoxY, //Starting points for the first box on the Grid
            lastLevelXPos;
    float scrollBarSize;
    /**
     * Where the current press began, used by pointerReleased to tell a tap from a drag.
     */
    int pressedX, pressedY;

    public LevelSelectView(final GameManager gm) {
        this.gm = gm;
        loadLevelSelectViewBitmap();
        PlatformService.enableGestures();
        maxLevelColumn = 18;
        maxLevelRow = 3;
        levelPoint = new Point[totalRequestedLevelCount];
        levelBoxWidth = levelBlockBitmap.getWidth();
        levelBoxHeight = levelBlockBitmap.getHeight();
        // Both gaps scale with the box width: with a 100 px box, columns are 30 px apart and rows
        // 20 px apart.
        boxGap = new Point((levelBoxWidth * 30) / 100, (levelBoxWidth * 20) / 100);
        startBoxX = (GameManager.screenWidth * 5) / 100;
        startBoxY = (GameManager.screenHeight * 20) / 100;
        // Because this equals the last box's starting x minus 70% of the screen,
        // calculateScrollBarLocation gets a ratio of exactly 1 before any scrolling, which puts
        // the indicator at the left end of the bar.
        lastLevelXPos =
                startBoxX + (maxLevelColumn - 1) * levelBoxWidth + (boxGap.x * (maxLevelColumn - 1)) - (GameManager.screenWidth * 70) / 100;
        // Only the y here lasts. calculateScrollBarLocation replaces x on the first update.
        locationIndicatorPoint = new Point(backBitmap.getWidth() + 5, GameManager.screenHeight - backBitmap.getHeight() / 2 -
                horizontalScrollBar.getHeight() / 2);
        scrollBarSize = GameManager.screenWidth - nextBitmap.getWidth() * 2;
        // Must run after the box size, gap and start point are set, because initPoints reads all
        // of them.
        initPoints();
        backToMenuPoint = new Point(0, 0);
        // Without touch input, the on-screen selector is shown and placed on level 1's box for the
        // middle soft key to act on.
        if (PlatformService.isTouchSupported() == false) {
            GameManager.isSelectorVisible = true;
            GameManager.selectorPoint.x = (int) levelPointPos[1].x;
            GameManager.selectorPoint.y = (int) levelPointPos[1].y;
        }
        unlockedLevels = GameManager.unlockedLevels;
    }

    /**
     * Fills the grid column by column: levels 1 to 3 run down the first column, and level 4 starts
     * the second. For example, column 2, row 3 lands at x = startBoxX + w + gap.x and y =
     * startBoxY + 2h + 2 * gap.y.
     */
    void initPoints() {
        for (int i = 1; i <= maxLevelColumn; i++) {
            for (int j = 1; j <= maxLevelRow; j++) {
                float x = startBoxX + (levelBoxWidth * (i - 1)) + (boxGap.x * (i - 1));
                float y = startBoxY + (levelBoxHeight * (j - 1)) + (boxGap.y * (j - 1));
                levelPointPos[totalLevels] = new Point(x, y);
                totalLevels++;
            }
        }
    }

    public void loadLevelSelectViewBitmap() {
        levelBlockBitmap = new Bitmap("/images/gui/level/levelBlock.png");
        lockBitmap = new Bitmap("/images/gui/level/disabled.png");
        nextBitmap = new Bitmap("/images/gui/more.png");
        backBitmap = new Bitmap("/images/gui/back.png");
        horizontalScrollBar = new Bitmap("/images/gui/level/scrollBarBG.png");
        locationIndicator = new Bitmap("/images/gui/level/indicator.png");
        backToMenuBitmap = new Bitmap("/images/gui/level/backToMenu.png");
    }

    @Override
    public void update(float deltaTime) {
        // The magnitude shrinks before it is applied, so a swipe of 20 moves the grid 19, 18, and
        // so on down to 1: 190 px in total. The frame after it reaches zero clears isSwipe.
        if (isSwipe) {
            if (swipeMagnitude == 0) {
                isSwipe = false;
            } else if (swipeMagnitude > 0) {
                swipeMagnitude--;
            } else {
                swipeMagnitude++;
            }
            // Rightward motion stops once the first box is at or past its start x. Leftward motion
            // stops once the last box is at or left of 80% of screen width. The same bounds guard
            // drag and hold scrolling below.
            if (levelPointPos[1].x >= startBoxX && swipeMagnitude > 0) {
                swipeMagnitude = 0;
            }
            if (levelPointPos[totalLevels - 1].x <= (GameManager.screenWidth * 80) / 100 && swipeMagnitude < 0) {
                swipeMagnitude = 0;
            }
            for (int i = 1; i < totalLevels; i++) {
                levelPointPos[i].x += swipeMagnitude;
            }
        }
        // Drag speed is clamped, then decayed, then applied. After the last drag event, a value of
        // 6 moves the grid 5, 4, 3, 2 and 1 px over the following frames.
        if (movement.x != 0) {
            if (levelPointPos[1].x >= startBoxX && movement.x > 0) {
                movement.x = 0;
            }
            if (levelPointPos[totalLevels - 1].x <= (GameManager.screenWidth * 80) / 100 && movement.x < 0) {
                movement.x = 0;
            }
            if (movement.x > 0) {
                movement.x -= 1;
            } else if (movement.x < 0) {
                movement.x += 1;
            }
            for (int i = 1; i < totalLevels; i++) {
                levelPointPos[i].x += movement.x;
            }
        }
        // When both buttons are held, the back direction (+6) wins, because the second test
        // overwrites the first.
        if (isNextButtonHold) {
            holdButtonMovementMagnitude = -6;
        } else {
            holdButtonMovementMagnitude = 0;
        }
        if (isbackButtonHold) {
            holdButtonMovementMagnitude = 6;
        }
        else if (!isNextButtonHold) {
            holdButtonMovementMagnitude = 0;
        }

        // The else branch also runs when no button is held. This keeps the scroll indicator
        // tracking swipe and drag motion every frame, except on frames where a held button is
        // blocked at an end.
        if (levelPointPos[1].x >= startBoxX && holdButtonMovementMagnitude > 0) {
            holdButtonMovementMagnitude = 0;
        } else if (levelPointPos[totalLevels - 1].x <= (GameManager.screenWidth * 80) / 100 && holdButtonMovementMagnitude < 0) {
            holdButtonMovementMagnitude = 0;
        } else {
            for (int i = 1; i < totalLevels; i++) {
                levelPointPos[i].x += holdButtonMovementMagnitude;
            }
            calculateScrollBarLocation();
        }
    }

    @Override
    public void paint(Canvas g) {
        // Clears the whole screen with one solid color before drawing the boxes.
        Bitmap.fillColor(g, 0, 0, GameManager.screenWidth, GameManager.screenHeight, 148, 185, 216);
        for (int i = 1; i < totalLevels; i++) {
            Bitmap.drawBitmap(g, levelBlockBitmap, (int) levelPointPos[i].x, (int) levelPointPos[i].y);
            // The array index is the level number, so the label and the lock test both use i.
            currentLevel = i;
            int strHeight = GameManager.smallFont.stringHeight();
            int strWidth = GameManager.smallFont.stringWidth(currentLevel + "");
            float xPos = levelPointPos[i].x + (levelBoxWidth / 2f) - strWidth / 2;
            float yPos = levelPointPos[i].y + (levelBoxHeight / 2f) - strHeight / 2;
            // unlockedLevels is copied once in the constructor, so levels unlocked later show only
            // after a new LevelSelectView is built.
            if (currentLevel > unlockedLevels) {
                Bitmap.drawBitmap(g, lockBitmap,
                        (int) (levelPointPos[i].x + (levelBoxWidth / 2f) - lockBitmap.getWidth() / 2),
                        (int) (levelPointPos[i].y + (levelBoxHeight / 2f) - lockBitmap.getHeight() / 2)
                );
            } else {
                GameManager.smallFont.drawString(currentLevel + "", g, (int) xPos, (int) yPos);
            }
        }
        // Centres the scroll bar vertically inside the bottom band, which is as tall as the back
        // button.
        Bitmap.drawBitmap(g, horizontalScrollBar, 0, GameManager.screenHeight - backBitmap.getHeight() + backBitmap.getHeight() / 2 -
                horizontalScrollBar.getHeight() / 2);
        Bitmap.drawBitmap(g, backBitmap, 0, GameManager.screenHeight - backBitmap.getHeight());
        Bitmap.drawBitmap(g, nextBitmap, GameManager.screenWidth - backBitmap.getWidth(), GameManager.screenHeight - backBitmap.getHeight());
        Bitmap.drawBitmap(g, locationIndicator, (int) locationIndicatorPoint.x, (int) locationIndicatorPoint.y);
        Bitmap.drawBitmap(g, backToMenuBitmap, (int) backToMenuPoint.x, (int) backToMenuPoint.y);
    }

    @Override
    public void keyPressed(int keyID) {
        // The left and right soft keys act like holding the back and forward scroll buttons, and
        // the middle soft key selects. The plain left and right keys do nothing.
        switch (keyID) {
            case Constants.LEFTSOFT_KEY:
                handle_LEFT_SOFT_KeyPressed();
                break;
            case Constants.MIDDLESOFT_KEY:
                handle_MIDDLE_SOFT_keypressed();
                break;
            case Constants.RIGHTSOFT_KEY:
                handle_RIGHT_SOFT_KeyPressed();
                break;
            case Constants.RIGHTKEY:
                handle_RIGHT_KeyPressed();
                break;
            case Constants.LEFTKEY:
                handle_LEFT_KeyPressed();
                break;
            default:
                break;
        }
    }

    public void handle_RIGHT_KeyPressed() {
    }

    public void handle_LEFT_KeyPressed() {
    }

    public void handle_RIGHT_SOFT_KeyPressed() {
        executeMoreButtonAction();
    }

    public void handle_LEFT_SOFT_KeyPressed() {
        executeBackButtonActionWhenUserViewingMoreLevels();
    }

    /**
     * The hit area for going back to the menu here is twice the bitmap's size in each direction.
     * The touch handler uses only the bitmap's own bounds.
     */
    public void handle_MIDDLE_SOFT_keypressed() {
        if (GameManager.selectorPoint.x > 0 && GameManager.selectorPoint.x < backToMenuBitmap.getWidth() * 2
                && GameManager.selectorPoint.y > 0 && GameManager.selectorPoint.y < backToMenuBitmap.getHeight() * 2) {
            executeBackButtonAction();
        } else {
            checkForLevelSelected((int) GameManager.selectorPoint.x, (int) GameManager.selectorPoint.y);
        }

    }

    @Override
    public void keyReleased(int keyID) {
        // Releasing either soft key stops scrolling in both directions.
        if (keyID == Constants.LEFTSOFT_KEY || keyID == Constants.RIGHTSOFT_KEY) {
            isbackButtonHold = false;
            isNextButtonHold = false;
        }
    }

    @Override
    public void keyRepeated(int keyID) {
    }

    @Override
    public void onBackKey() {
        executeBackButtonAction();
    }

    @Override
    public void pause() {
        if (GameManager.menuSound != null) {
            GameManager.menuSound.pause();
        }
    }

    @Override
    public void resume() {
        if (GameManager.menuSound != null) {
            GameManager.menuSound.play();
        }
    }

    @Override
    public void processSelectorPosition() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Plays the select sound when sound is enabled, then leaves for the menu view.
     */
    public void executeBackButtonAction() {
        if (GameManager.selectSound != null && GameManager.isSoundEnabled) {
            GameManager.selectSound.play();
        }
        gm.changeView("menuView");
    }

    /**
     * Only sets the hold flag. update then keeps scrolling by 6 px per frame until a key or
     * pointer release clears it.
     */
    public void executeMoreButtonAction() {
        if (GameManager.selectSound != null && GameManager.isSoundEnabled) {
            GameManager.selectSound.play();
        }
        isNextButtonHold = true;
    }

    public void executeBackButtonActionWhenUserViewingMoreLevels() {
        if (GameManager.selectSound != null && GameManager.isSoundEnabled) {
            GameManager.selectSound.play();
        }
        isbackButtonHold = true;
    }

    @Override
    public void pointerPressed(int x, int y) {
        // The top 90% of the screen is the grid area. A press there begins a new drag stroke and
        // cancels any running swipe.
        isTouchHold = true;
        if (y < (GameManager.screenHeight * 90) / 100) {
            touchHoldStartX = x;
            isSwipe = false;
            swipeMagnitude = 0;
            pressedX = x;
            pressedY = y;
        }
        // In the bottom band, the region up to twice the back button's width scrolls back and the
        // mirrored right region scrolls forward. The top-left bitmap area returns to the menu.
        if (x < backBitmap.getWidth() * 2 && (y > GameManager.screenHeight - backBitmap.getHeight()
                && y < GameManager.screenHeight)) {
            executeBackButtonActionWhenUserViewingMoreLevels();
        } else if (x > GameManager.screenWidth - nextBitmap.getWidth() * 2 && (x < GameManager.screenWidth && y > GameManager.screenHeight -
                nextBitmap.getHeight() && y < GameManager.screenHeight)) {
            executeMoreButtonAction();
        } else if (x > 0 && x < backToMenuBitmap.getWidth() && y > 0 && y < backToMenuBitmap.getHeight()) {
            executeBackButtonAction();
        }

    }

    @Override
    public void pointerReleased(int x, int y) {
        isTouchHold = false;
        if (y < (GameManager.screenHeight * 90) / 100) {
            Point releasedPos = new Point(x, y);
            Point substractPoint = releasedPos.substract(new Point(pressedX,
                    pressedY));
            // A release counts as a tap when horizontal plus vertical travel is under 15 px:
            // moving 10 across and 4 down (14) selects, while 10 and 5 (15) does not.
            if ((Math.abs(substractPoint.x) + Math.abs(substractPoint.y)) < 15) {
                checkForLevelSelected(x, y);
            }
            touchHoldLengthMagnitude = 0;
        }
        // Scroll holds end on any release, even one in the bottom band.
        isbackButtonHold = false;
        isNextButtonHold = false;
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (y < (GameManager.screenHeight * 90) / 100) {
            // Drag speed is 6% of the offset from the stroke start, in integer math: a 100 px
            // offset gives 6. If the offset stops growing, the start moves to the current x. For
            // example, after dragging from 200 to 300, moving back to 290 resets the start to 290,
            // so later speed is measured from where the finger turned.
            movement.x = ((x - touchHoldStartX) * 6) / 100;
            currentMagnitude = Math.abs(x - touchHoldStartX);
            if (currentMagnitude > touchHoldLengthMagnitude) {
                touchHoldLengthMagnitude = currentMagnitude;
            } else {
                touchHoldStartX = x;
                touchHoldLengthMagnitude = 0;
            }
        }
    }

    @Override
    public void handleSwipe(int direction) {
        // Directions other than left and right keep the previous magnitude but still mark a swipe
        // as active.
        if (direction == Constants.LEFTSWIPE) {
            swipeMagnitude = -20;
        }
        else if (direction == Constants.RIGHTSWIPE) {
            swipeMagnitude = 20;
        }
        isSwipe = true;
    }

    public void accelerometerData(double x, double y, double z, double high, double low) {
    }

    void calculateScrollBarLocation() {
        // Maps the last box's distance past the 70% mark onto the bar. At the start the ratio is
        // 1, so x = screenWidth - scrollBarSize - nextWidth = nextWidth. As the grid scrolls left
        // the ratio shrinks, and x is clamped so the indicator stays between the two buttons.
        locationIndicatorPoint.x = GameManager.screenWidth - (levelPointPos[totalLevels - 1].x - (GameManager.screenWidth * 70) / 100) *
                scrollBarSize / lastLevelXPos - nextBitmap.getWidth();
        if (locationIndicatorPoint.x > GameManager.screenWidth - (nextBitmap.getWidth() + locationIndicator.getWidth())) {
            locationIndicatorPoint.x = GameManager.screenWidth - (nextBitmap.getWidth() + locationIndicator.getWidth());
        }
        if (locationIndicatorPoint.x < nextBitmap.getWidth()) {
            locationIndicatorPoint.x = nextBitmap.getWidth();
        }
    }

    private void checkForLevelSelected(int x, int y) {
        for (int i = 1; i < totalLevels; i++) {
            // Strict bounds, and locked levels never match. The loop keeps running after
            // changeView, but the gaps keep boxes apart, so one point can fall inside only one
            // box.
            if (x > levelPointPos[i].x && x < levelPointPos[i].x + levelBoxWidth && y > levelPointPos[i].y && y < levelPointPos[i].y +
                    levelBoxHeight && i <= unlockedLevels) {
                if (GameManager.selectSound != null && GameManager.isSoundEnabled) {
                    GameManager.selectSound.play();
                }
                GameManager.currentLevelSelected = i;
                gm.changeView("playView");
            }
        }
    }

    @Override
    public void deallocate() {
        locationIndicator = null;
        horizontalScrollBar = null;
        levelselectBackgroundBitmap = null;
        backBitmap = null;
        nextBitmap = null;
        lockBitmap = null;
        levelBlockBitmap = null;
        boxGap = null;
        levelPoint = null;
        lockBitmap = null;
        movement = null;
        locationIndicatorPoint = null;
        backToMenuPoint = null;
        backToMenuBitmap = null;
        PlatformService.disableGestures();
    }
}

/*
 * Shows a vertically scrolling shop of seven item banners and a back button, and turns key presses
 * or taps on a banner into a yes/no purchase dialog. The constructor loads the bitmaps, computes
 * each banner's unscrolled position and places the selector. paint draws every banner at its
 * stored y plus the shared scroll offset yPos, which drags, swipes and key navigation all change
 * and which update clamps each frame. Key and tap paths both call an execute…Action method that
 * checks coins and purchase flags, remembers the item in currentSelection and leaves a result code
 * in counter for the caller to report. onPositiveUserSelection later reads currentSelection to set
 * the matching purchased flag.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameView;
import com.taltavik.gamemanager.Point;
import com.taltavik.platform.Bitmap;
import com.taltavik.platform.Debug;
import com.taltavik.platform.PlatformService;
import com.taltavik.platform.Storage;

public class ShopView extends GameView {

    //**************************************************************************
    Bitmap shopBackgroundBitmap;
    /**
     * Banner images; their heights feed setBannersPosition and the hit boxes in pointerReleased,
     * so they must be loaded before either runs.
     */
    Bitmap slowmotionBitmap;
    Bitmap respawnBitmap;
    Bitmap shieldPowerBitmap;
    Bitmap eaglePowerBitmap;
    Bitmap attackrangeBitmap;
    Bitmap skipmissionBitmap;
    Bitmap doubleCoinsBitmap;
    //**************************************************************************
    Point shopBackgroundPoint;
    /**
     * Unscrolled banner positions; x is the shared centred column xPos, and the scroll offset yPos
     * is added at paint and hit-test time rather than stored here.
     */
    Point slowmotionPoint;
    Point respawnPoint;
    Point shieldPowerPoint;
    Point eaglePowerPoint;
    Point attackrangePoint;
    Point skipmissionPoint;
    Point doubleCoinsPoint;
    //**************************************************************************
    int xPressed, yPressed, xRelease, yRelease;
    int xD, yD;
    //**************************************************************************
    Bitmap backBitmap;
    Bitmap blockMenuBitmap;
    Point backBtnPoint;
    //**************************************************************************
    int xPos;
    /**
     * Scroll offset added to every banner's y; it starts at half the slow-motion banner height,
     * and a larger value moves the list down the screen.
     */
    int yPos;
    /**
     * Read only by the scroll clamp in update, where the bottom bound is (totalBanners-1) steps of
     * one banner height plus screenHeight/12.
     */
    int totalBanners;
    //**************************************************************************
    boolean isTouchHold;
    /**
     * Set by handleSwipe; while true, update keeps adding a decaying swipeMagnitude to yPos until
     * it reaches zero.
     */
    boolean isSwipe;
    /**
     * In this class only touchStartY is read: the y from which the current drag distance is
     * measured.
     */
    static int touchStartX = 0, touchStartY = 0, touchEndX = 0, touchEndY = 0;
    /**
     * Longest drag distance from touchStartY since the drag last paused; handleSwipe turns a sixth
     * of it into the starting swipe speed.
     */
    int previousMagnitude = 0;
    /**
     * Per-frame scroll step during a swipe, signed by direction and moved one unit toward zero
     * each frame.
     */
    int swipeMagnitude = 0;
    //**************************************************************************
    int coinsCount;
    GameManager gm;
    /**
     * Order matters: bitmaps must be loaded before xPos, yPos and setBannersPosition read their
     * sizes, and the banner points must exist before the selector is placed on the slow-motion
     * banner.
     */
    public ShopView(GameManager gm){
        this.gm  = gm;
        loadShopViewBitmaps();
        // A snapshot taken once here; every execute…Action compares prices against this copy.
        coinsCount = GameManager.totalCoins;
        // Centres the column on the double-coins width; every banner shares this x, and
        // pointerReleased uses it as the left edge of each hit box.
        xPos = GameManager.screenWidth/2 - doubleCoinsBitmap.getWidth()/2;
        yPos = slowmotionBitmap.getHeight()/2;
        totalBanners=6;

        setBannersPosition();

         // Without touch input the selector is made visible so the keys can be used to navigate.
         if(PlatformService.isTouchSupported() == false ){
            GameManager.isSelectorVisible = true;
        }
        // In keyPressed the codes run 16 to 22 down the list from slow motion to double coins, and
        // 11 is the back button.
        GameManager.currentSelectorSelection = 16; //This is the default selection when we enter in shop view.
        // The selector y includes yPos so it lands on the banner as currently scrolled.
        GameManager.selectorPoint = new Point(slowmotionPoint.x, slowmotionPoint.y+yPos);
        Debug.print("slowmotionPoint : "+slowmotionPoint.y);
        Debug.print("selectorPoint   : "+GameManager.selectorPoint.y);
    }

    /**
     * This method loads all the images required to paint the ShopView.
     */
    public void loadShopViewBitmaps(){
        backBitmap = new Bitmap("/images/gui/back.png");
        skipmissionBitmap = new Bitmap("/images/gui/menu/shop/skipmission.png");
        doubleCoinsBitmap = new Bitmap("/images/gui/menu/shop/doublecoins.png");
        shieldPowerBitmap = new Bitmap("/images/gui/menu/shop/shieldpower.png");
        eaglePowerBitmap = new Bitmap("/images/gui/menu/shop/eaglepower.png");
        attackrangeBitmap = new Bitmap("/images/gui/menu/shop/attackrange.png");
        respawnBitmap = new Bitmap("/images/gui/menu/shop/respawn.png");
        slowmotionBitmap = new Bitmap("/images/gui/menu/shop/slowmotion.png");
        blockMenuBitmap = new Bitmap("/images/gui/block.png");
        shopBackgroundBitmap = new Bitmap("/images/gui/menu/shop/shop_background.png");        
    }

    /**
     * Each banner below slow motion sits at yPos plus the heights of all banners above it plus one
     * screenHeight/12 gap each. Example: screenHeight 800 (gap 66), banners 100 high and yPos 50
     * put respawn at 50+100+66=216 and shield power at 216+100+66=382. Slow motion alone is placed
     * at screenHeight/10, here 80.
     */
    public void setBannersPosition(){
        //Setting positions for all banners in ShopView.
        shopBackgroundPoint = new Point(GameManager.screenWidth/2-shopBackgroundBitmap.getWidth()/2,GameManager.screenHeight/2-shopBackgroundBitmap.getHeight()/2);
        slowmotionPoint = new Point(xPos,GameManager.screenHeight/10);
        respawnPoint = new Point(xPos,yPos+slowmotionBitmap.getHeight()+GameManager.screenHeight/12);
        shieldPowerPoint = new Point(xPos,yPos+slowmotionBitmap.getHeight()+GameManager.screenHeight/12+respawnBitmap.getHeight()+GameManager.screenHeight/12);
        eaglePowerPoint = new Point(xPos,yPos+slowmotionBitmap.getHeight()+GameManager.screenHeight/12+respawnBitmap.getHeight()+GameManager.screenHeight/12+shieldPowerBitmap.getHeight()+GameManager.screenHeight/12);
        attackrangePoint = new Point(xPos,yPos+slowmotionBitmap.getHeight()+GameManager.screenHeight/12+respawnBitmap.getHeight()+GameManager.screenHeight/12+shieldPowerBitmap.getHeight()+GameManager.screenHeight/12+eaglePowerBitmap.getHeight()+GameManager.screenHeight/12);
        skipmissionPoint = new Point(xPos,yPos+slowmotionBitmap.getHeight()+GameManager.screenHeight/12+respawnBitmap.getHeight()+GameManager.screenHeight/12+shieldPowerBitmap.getHeight()+GameManager.screenHeight/12+eaglePowerBitmap.getHeight()+GameManager.screenHeight/12+attackrangeBitmap.getHeight()+GameManager.screenHeight/12);
        doubleCoinsPoint = new Point(xPos,yPos+slowmotionBitmap.getHeight()+GameManager.screenHeight/12+respawnBitmap.getHeight()+GameManager.screenHeight/12+shieldPowerBitmap.getHeight()+GameManager.screenHeight/12+eaglePowerBitmap.getHeight()+GameManager.screenHeight/12+attackrangeBitmap.getHeight()+GameManager.screenHeight/12+skipmissionBitmap.getHeight()+GameManager.screenHeight/12);
        // Bottom-left corner; this point is never shifted by yPos.
        backBtnPoint = new Point(0,GameManager.screenHeight-backBitmap.getHeight());
    }

    @Override
    public void processSelectorPosition() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Clamps yPos first and applies swipe momentum after, so a value pushed past a bound by this
     * frame's step is pulled back only on the next frame.
     */
    @Override
    public void update(float deltaTime) {
        //We need to check the visiable area of game. If any banner's complete height goes out of this area.
        //This much area is perfect.,we need to stop.
        if(yPos >= GameManager.screenHeight/7)
        {
            yPos = GameManager.screenHeight/7;
        }
        else if(yPos <= -(doubleCoinsBitmap.getHeight()+GameManager.screenHeight/12)*(totalBanners-1))
        {
            // Example: banner height 100 and screenHeight 840 give a step of 100+70=170, so yPos
            // cannot stay below -170*5 = -850; the top bound there is 840/7 = 120.
            yPos = -(doubleCoinsBitmap.getHeight()+GameManager.screenHeight/12)*(totalBanners-1);
        }


        // Each frame swipeMagnitude moves one unit toward zero and the new value is added to yPos,
        // so a start of 10 scrolls 9+8+…+1 = 45 pixels in all; isSwipe clears on the frame the
        // magnitude is found at zero.
        if(isSwipe)
        {
            if(swipeMagnitude == 0)
                isSwipe = false;
            else if(swipeMagnitude>0)
                swipeMagnitude--;
            else
                swipeMagnitude++;

            yPos = yPos+swipeMagnitude;
        }


    }

    @Override
    public void paint(Canvas g) {
        /*
         * All the banners are drawn relative to one scroll offset (yPos).
         * This makes scrolling and also makes handling of Touch event easy.
         */
        //Painting Basic Background first
        Bitmap.drawBitmap(g,shopBackgroundBitmap, (int) shopBackgroundPoint.x, (int) shopBackgroundPoint.y);
        // Banners use their stored y plus yPos, while the background and the back button stay
        // fixed.
        Bitmap.drawBitmap(g, slowmotionBitmap, (int) slowmotionPoint.x, (int) slowmotionPoint.y+yPos);

        Bitmap.drawBitmap(g, eaglePowerBitmap, (int) eaglePowerPoint.x, (int) eaglePowerPoint.y+yPos);
        Bitmap.drawBitmap(g, shieldPowerBitmap, (int) shieldPowerPoint.x, (int) shieldPowerPoint.y+yPos);
        Bitmap.drawBitmap(g, respawnBitmap, (int) respawnPoint.x, (int) respawnPoint.y+yPos);
        Bitmap.drawBitmap(g, doubleCoinsBitmap, (int) doubleCoinsPoint.x, (int) doubleCoinsPoint.y+yPos);
        // A bought one-time item gets the block image centred over its banner: x + width/2 -
        // blockWidth/2, and likewise for y with yPos included. Only double coins, skip mission and
        // attack range are checked here.
        if (GameManager.isDoubleCoinsPurchased)
            Bitmap.drawBitmap(g, blockMenuBitmap, ((int) (doubleCoinsPoint.x + doubleCoinsBitmap.getWidth() / 2) - blockMenuBitmap.getWidth() / 2), ((int) (doubleCoinsPoint.y+yPos + doubleCoinsBitmap.getHeight() / 2) - blockMenuBitmap.getHeight() / 2));

        Bitmap.drawBitmap(g, skipmissionBitmap, (int) skipmissionPoint.x, (int) skipmissionPoint.y+yPos);
        if (GameManager.isSkipmissionPurchased)
            Bitmap.drawBitmap(g, blockMenuBitmap, ((int) (skipmissionPoint.x + skipmissionBitmap.getWidth() / 2) - blockMenuBitmap.getWidth() / 2), ((int) (skipmissionPoint.y+yPos + skipmissionBitmap.getHeight() / 2) - blockMenuBitmap.getHeight() / 2));

        Bitmap.drawBitmap(g, attackrangeBitmap, (int) attackrangePoint.x, (int) attackrangePoint.y+yPos);
        if (GameManager.isAttackRangePurchased)
            Bitmap.drawBitmap(g, blockMenuBitmap, ((int) (attackrangePoint.x + attackrangeBitmap.getWidth() / 2) - blockMenuBitmap.getWidth() / 2), ((int) (attackrangePoint.y+yPos + attackrangeBitmap.getHeight() / 2) - blockMenuBitmap.getHeight() / 2));

        // Drawn last, so it appears over any banner scrolled beneath it.
        Bitmap.drawBitmap(g, backBitmap, (int) backBtnPoint.x, (int) backBtnPoint.y);
    }

    /**
     * Key 115 steps the selection down the list, 114 steps it up, 103 buys the selected item and
     * 116 jumps to the back button. There is no case past 22 going down or past 16 going up, so
     * the selection stops at either end.
     */
    @Override
    public void keyPressed(int keyID) {
        if(keyID == 115){
            switch(GameManager.currentSelectorSelection){
            case 16:
                GameManager.currentSelectorSelection = 17;
                // Only the step from 16 to 17 moves the selector; from 17 on the selector stays
                // put and yPos drops by one banner step (double-coins height plus
                // screenHeight/12), so the list moves under it instead.
                GameManager.selectorPoint = new Point(respawnPoint.x,respawnPoint.y+GameManager.screenHeight/12);
                break;
            case 17:
                GameManager.currentSelectorSelection = 18;
                yPos -= doubleCoinsBitmap.getHeight()+GameManager.screenHeight/12;
                break;
            case 18:
                GameManager.currentSelectorSelection = 19;
                yPos -= doubleCoinsBitmap.getHeight()+GameManager.screenHeight/12;
                break;
            case 19:
                GameManager.currentSelectorSelection = 20;
                yPos -= doubleCoinsBitmap.getHeight()+GameManager.screenHeight/12;
                break;
            case 20:
                GameManager.currentSelectorSelection = 21;
                yPos -= doubleCoinsBitmap.getHeight()+GameManager.screenHeight/12;
                break;
            case 21:
                GameManager.currentSelectorSelection = 22;
                yPos -= doubleCoinsBitmap.getHeight()+GameManager.screenHeight/12;
                break;
        }
            Debug.print("GameManager.selectorPoint.y "+GameManager.selectorPoint.y);
            Debug.print("(GameManager.screenHeight*3)/4 "+(GameManager.screenHeight*3)/4);
            if(GameManager.selectorPoint.y > (GameManager.screenHeight*1)/2)
            { }
        }
        else if(keyID == 114){
            // Mirror of the steps above: going from 17 back to 16 returns the selector to the
            // slow-motion banner at the current scroll, and the steps from 18 to 22 add one banner
            // step back to yPos.
            switch(GameManager.currentSelectorSelection){
                case 17:
                    GameManager.currentSelectorSelection = 16;
                    GameManager.selectorPoint = new Point(slowmotionPoint.x,slowmotionPoint.y+yPos);
                    break;
                case 18:
                    GameManager.currentSelectorSelection = 17;
                    yPos += doubleCoinsBitmap.getHeight()+GameManager.screenHeight/12;
                    break;
                case 19:
                    GameManager.currentSelectorSelection = 18;
                    yPos += doubleCoinsBitmap.getHeight()+GameManager.screenHeight/12;
                    break;
                case 20:
                    GameManager.currentSelectorSelection = 19;
                    yPos += doubleCoinsBitmap.getHeight()+GameManager.screenHeight/12;
                    break;
                case 21:
                    GameManager.currentSelectorSelection = 20;
                    yPos += doubleCoinsBitmap.getHeight()+GameManager.screenHeight/12;
                    break;
                case 22:
                    GameManager.currentSelectorSelection = 21;
                    yPos += doubleCoinsBitmap.getHeight()+GameManager.screenHeight/12;
                    break;

            }
            if(GameManager.selectorPoint.y < (GameManager.screenHeight*1)/2)
            { }
        }
        else if(keyID == 103){
            
            //CAlling respective Methods to handle it.
            counter=0;
            // counter is reset just before this so that a code left by an earlier press is not
            // reported again; the action leaves 5555 when coins are short, 9999 for an item
            // already bought, or 1 after opening the confirm dialog.
            switch(GameManager.currentSelectorSelection){
                case 11: executeBackAction();
                    break;
                case 16: executeSlowMotionAction();
                    break;
                case 17: executeRespawnAction();
                    break;
                 case 18: executeShieldPowerAction();
                    break;
                case 19: executeEaglePowerAction();
                    break;
                case 20: executeAttackRangeAction();
                    break;
                case 21: executeSkipmissionAction();
                    break;
                case 22: executeDoubleCoinAction();
                    break;
            }
            if(counter == 5555){//For No sufficient Coins Task
                PlatformService.showMessageBox("No Sufficient Coins","Collect More Coins . and Come Back Later.");
            }
            else if(counter ==9999){//For the Purchased Skills
                PlatformService.showMessageBox("Already Purchased Iteam", "You have Already Purchased This Iteam.");
            }
        }        
        else if(keyID == 116){
            //Back button is in front position.
            GameManager.selectorPoint = backBtnPoint;
            // Selection 11 makes a later key 103 call executeBackAction; the selector uses the
            // back button's fixed point.
            GameManager.currentSelectorSelection = 11;
        }
    }

    @Override
    public void keyRepeated(int keyID) {
    }

    @Override
    public void keyReleased(int keyID) {
    }

    
    /**
     * Speed is a sixth of the longest drag since the last pause, signed by direction: 121 gives a
     * positive step (content moves down) and 120 a negative one. Example: previousMagnitude 120
     * gives 20. Other direction codes keep the current swipeMagnitude but still set isSwipe.
     */
    @Override
    public void handleSwipe(int swipeDirection) {

        if(swipeDirection == 121)
        {
            swipeMagnitude = previousMagnitude/6;
        }
        else if(swipeDirection == 120)
        {
            swipeMagnitude = -previousMagnitude/6;;
        }
        isSwipe = true;
    }
    
    @Override
    public void onBackKey() {
    }

    /**
     * Stores the press point so pointerReleased can tell a tap, which is a release on exactly the
     * same pixel, from a drag. It also starts a new drag by resetting the origin and stopping any
     * swipe momentum.
     */
    @Override
    public void pointerPressed(int xPressed, int yPressed) {

        this.xPressed = xPressed;
        this.yPressed = yPressed;
        //This is common functionality, irrespective of selected value.
        if(xPressed>0 && xPressed<backBitmap.getWidth() &&
           yPressed>GameManager.screenHeight-backBitmap.getHeight() && yPressed<GameManager.screenHeight){
            // A press inside the back button's bottom-left box leaves the shop at once, without
            // waiting for the release.
            executeBackAction();
        }
        //Setting Flags to start looking after it.
     
        isTouchHold = true;
        touchStartY = yPressed;
        previousMagnitude =0;
        isSwipe = false;
        swipeMagnitude = 0;

    }

    @Override
    public void pointerDragged(int xDragged, int yDragged) {
        //Here we are not increasing 'yPos' by 1 ,that is too high and stutter.
        //we make yPos increas with lower rate.
        yPos = yPos + (yDragged-touchStartY)/20;
        // The distance is measured from the origin, not from the previous event, so each event
        // adds that whole distance divided by 20. Example: origin 300 and events at 340 then 360
        // add 2 then 3 to yPos and raise the record to 40 then 60. An event no further out than
        // the record moves the origin to itself and zeroes the record, so the next events add
        // about nothing.
        if(Math.abs(yDragged - touchStartY)>previousMagnitude)
        {
            previousMagnitude = Math.abs(yDragged - touchStartY);
        }
        else
        {
            //This statement is executed only when user makes pause in swiping.
            //So we set these values same.
            touchStartY = yDragged;
            previousMagnitude = 0;
        }

    }

    /**
     * Hit boxes use the shared left edge xPos, each banner's own width and its y plus yPos, with
     * strict bounds so edge pixels miss; the first match in the chain wins. Any movement between
     * press and release skips the buy check.
     */
    @Override
    public void pointerReleased(int xReleased, int yReleased) {

        xRelease = xReleased;
        yRelease = yReleased;
        if(xRelease == xPressed && yRelease == yPressed)
        {
         counter=0;
            if((xReleased > xPos && xReleased < xPos + doubleCoinsBitmap.getWidth() && yReleased > doubleCoinsPoint.y+yPos && yReleased < doubleCoinsPoint.y+yPos+doubleCoinsBitmap.getHeight())) {
                //Double Coins Pressed.
                executeDoubleCoinAction();
            }
            else if((xReleased > xPos && xReleased < xPos + eaglePowerBitmap.getWidth() && yReleased > eaglePowerPoint.y+yPos && yReleased < eaglePowerPoint.y+yPos+eaglePowerBitmap.getHeight())) {
                //EagleB Pressed.
                executeEaglePowerAction();
            }
            else if((xReleased > xPos && xReleased < xPos + shieldPowerBitmap.getWidth() && yReleased > shieldPowerPoint.y+yPos && yReleased < shieldPowerPoint.y+yPos+shieldPowerBitmap.getHeight())) {
                //Shield Power Pressed.
                executeShieldPowerAction();
            }
            else if((xReleased > xPos && xReleased < xPos + skipmissionBitmap.getWidth() && yReleased > skipmissionPoint.y+yPos && yReleased < skipmissionPoint.y+yPos+skipmissionBitmap.getHeight())) {
                //Skipmission Pressed.
                executeSkipmissionAction();
            }
            else if((xReleased > xPos && xReleased < xPos + respawnBitmap.getWidth() && yReleased > respawnPoint.y+yPos && yReleased < respawnPoint.y+yPos+respawnBitmap.getHeight())) {
                //Respwan Pressed.
               executeRespawnAction();
            }
            else if((xReleased > xPos && xReleased < xPos + slowmotionBitmap.getWidth() && yReleased > slowmotionPoint.y+yPos && yReleased < slowmotionPoint.y+yPos+slowmotionBitmap.getHeight())) {
                //SlowMotion Pressed.
                executeSlowMotionAction();
            }
            else if((xReleased > xPos && xReleased < xPos + attackrangeBitmap.getWidth() && yReleased > attackrangePoint.y+yPos && yReleased < attackrangePoint.y+yPos+attackrangeBitmap.getHeight())) {
               //Attackrange Pressed.
               executeAttackRangeAction();
            }
              if(counter == 5555){//For No sufficient Coins Task
                    PlatformService.showMessageBox("No Sufficient Coins","Collect More Coins . and Come Back Later.");
                }
              else
              if(counter ==9999){
                  PlatformService.showMessageBox("Already Purchased Iteam", "You have Already Purchased This Iteam.");
              }
        }
        
        isTouchHold = false;
    }

    //This is the call-back we are getting from dialog window. User can click on
    //'Positive or Negatve', so we filter/handle this even handling here.
    public void onPositiveUserSelection() {

        Debug.print("On Positive User Selection ... Proceed.......... "+currentSelection);
        // Applies whichever item the last execute…Action that opened a dialog stored in
        // currentSelection; codes 401 to 407 match those dialogs. Only 405, 406 and 407 are
        // written to Storage, while 401 to 404 set the flag in memory only.
        switch(currentSelection)
        {
            
            case 401: GameManager.isSlowMotionPurchased=true;                  
                break;
            case 402: GameManager.isRespawnPurchased = true;
                break;
            case 403: GameManager.isHeadStartPurchased = true;
                break;
            case 404:  GameManager.isEaglePowerPurchased = true;
                break;
            case 405:  GameManager.isAttackRangePurchased = true;
                       Storage.saveData("isAttackRangePurchased", "true");
                break;
            case 406: GameManager.isSkipmissionPurchased=true;
                      Storage.saveData("isSkipmissionDurationPurchased", "true");
                break;
            case 407: GameManager.isDoubleCoinsPurchased=true;
                      Storage.saveData("isDoubleCoinsPurchased", "true");
            default:
                break;
        }
        
    }   
    /**
     * Item code of the last confirm dialog opened, read by onPositiveUserSelection.
     */
    int currentSelection;
    /**
     * Result of the last action: 5555 for too few coins, 9999 for an item already bought,
     * otherwise incremented when the dialog opens. Callers reset it to 0 before dispatch.
     */
    int counter;
     /**
      * One-time item for 1000 coins. The purchased check comes before the coin check, so a bought
      * item yields 9999 even with too few coins. Example: 1200 coins and not yet bought opens the
      * dialog, while 800 coins and not yet bought gives 5555.
      */
     public void executeDoubleCoinAction() {
        if(coinsCount>=1000 && !(GameManager.isDoubleCoinsPurchased)){
            currentSelection = 407;
            PlatformService.showYesNoDialog("Double the Coins", "Are You Sure You Want to Purchase This for 1000 Coins");
           counter++;
        }  
        else if(GameManager.isDoubleCoinsPurchased){
               counter=9999;
            }
        else if(coinsCount<1000){
                counter =5555;
            }
    }

      /**
       * Repeatable for 300 coins: no purchase flag is checked, so only the coin count can refuse
       * it.
       */
      public void executeEaglePowerAction() {
        if(coinsCount >= 300){
            currentSelection = 404;
            PlatformService.showYesNoDialog("Double head start", "Are You Sure You Want to Purchase This for 300 Coins");
             counter++;
        }
         else {
                counter= 5555;
            }

    }

    /**
     * Uses code 403, which onPositiveUserSelection maps to the head-start flag; it costs 250 coins
     * and checks no purchase flag.
     */
    public void executeShieldPowerAction() {
        if(coinsCount >= 250){
            currentSelection = 403;
            PlatformService.showYesNoDialog("Head start", "Are You Sure You Want to Purchase This for 250 Coins");
             counter++;
        }
         else {
                counter= 5555;
            }

    }

    /**
     * One-time item for 300 coins with the same check order as double coins: a bought item gives
     * 9999 before coins are compared.
     */
    public void executeSkipmissionAction() {
        if(coinsCount >= 300 && !GameManager.isSkipmissionPurchased){
            currentSelection = 406;
            PlatformService.showYesNoDialog("Skipmission ", "Are You Sure You Want to Purchase This for300 Coins");
             counter++;
        }
        else
            if(GameManager.isSkipmissionPurchased){
              counter=9999;
            }
         else
            if(coinsCount <300)
            {
                counter =5555;
            }
    }

    /**
     * Repeatable for 250 coins, with code 402 for the confirm callback.
     */
    public void executeRespawnAction() {
        if(coinsCount >= 250){
            currentSelection = 402;
            PlatformService.showYesNoDialog("Respawn ", "Are You Sure You Want to Purchase This for 250 Coins");
             counter++;
        }
         else {
                counter= 5555;
            }

    }

    /**
     * Repeatable for 200 coins, with code 401 for the confirm callback.
     */
    public void executeSlowMotionAction() {
        if(coinsCount >= 200){
            currentSelection = 401;
            PlatformService.showYesNoDialog("Slow Motion", "Are You Sure You Want to Purchase This for 200 Coins");
             counter++;
        }
         else {
                counter= 5555;
            }

    }

    /**
     * One-time item for 400 coins; a bought item gives 9999 before coins are compared.
     */
    public void executeAttackRangeAction() {
       if(coinsCount>=400 && !(GameManager.isAttackRangePurchased)){
            currentSelection = 405;
            PlatformService.showYesNoDialog("Attack Range", "Are You Sure You Want to Purchase This for 400 Coins");
            counter++;
       }
       else if(GameManager.isAttackRangePurchased){
               counter=9999;
            }
        else if(coinsCount<400){
                counter =5555;
            }
    
    }

    /**
     * Reached both from a tap on the back box and from key 103 with selection 11.
     */
    public void executeBackAction() {
        gm.changeView("menuView"); //Go back to menu.
    }

    /**
     * The null checks let pause and resume run before the manager or the menu sound exists.
     */
    @Override
    public void pause() {
        if(gm!=null && GameManager.menuSound!=null)
            GameManager.menuSound.pause();
    }

    @Override
    public void resume() {
        if(gm!=null && GameManager.menuSound!=null)
            GameManager.menuSound.play();
    }

    @Override
    public void deallocate() {
    }
}

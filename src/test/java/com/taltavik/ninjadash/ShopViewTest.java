/*
 * Checks the coin shop: buying with enough coins, refusing a repeat or an unaffordable item, and
 * declining in the dialog. It also checks that a purchase is read back when GameManager is built
 * again, and how coins count and reset during play. The shop is worked with the D-pad. choose
 * moves the selector and presses centre on a separate thread, because that press waits on the
 * confirmation dialog it opens. dialogFrom returns that dialog so answer can close it.
 */
package com.taltavik.ninjadash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.taltavik.GameHarness;
import com.taltavik.device.ScreenShadow;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.platform.Storage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShopViewTest extends GameHarness {

    /** Moves the shop's selector down to a banner and presses centre; the dialog it opens is returned. */
    AlertDialog choose(int banner) {
        // Selector moves are relative: banner counts steps down from where the selector is now. A
        // later choose call therefore depends on where earlier calls left it.
        for (int i = 0; i < banner; i++)
            key(KeyEvent.KEYCODE_DPAD_DOWN);
        Thread finger = new Thread(() -> key(KeyEvent.KEYCODE_DPAD_CENTER));
        return dialogFrom(finger::start);
    }

    ShopView openShop() {
        GameManager.instance.changeView("menuView");
        waitForView(MenuView.class);
        // The tap is held back until the current frame's pixel at the tap point has the given
        // colour, which the wait takes as the button being drawn.
        waitFor("the shop button drawn", () -> ScreenShadow.currentFrame().getPixel(225, 445) == 0xFFEF6C00);
        tap(225, 445);
        return waitForView(ShopView.class);
    }

    @Test
    public void coinsCollectedInALevelBuyWhatTheyAffordInTheShop() throws Exception {
        play(0, 1);
        waitFor("coins collected", () -> GameManager.totalCoins >= 5);
        // Adding 400 to the collected coins makes the banner-4 item, priced at 400 in its dialog,
        // affordable.
        GameManager.totalCoins += 400;
        openShop();

        AlertDialog buy = choose(4);
        assertEquals("Are You Sure You Want to Purchase This for 400 Coins", message(buy));
        answer(buy, DialogInterface.BUTTON_POSITIVE);
        waitFor("attack range bought", () -> GameManager.isAttackRangePurchased);
        assertEquals("true", Storage.readData("isAttackRangePurchased"));

        // The selector is still on banner 4, so choose(0) presses the item just bought again.
        AlertDialog again = choose(0);
        assertEquals("You have Already Purchased This Iteam.", message(again));
        answer(again, DialogInterface.BUTTON_POSITIVE);

        // Four ups bring the selector back to the top, so choose(6) lands on banner 6, which the
        // remaining coins do not cover.
        key(KeyEvent.KEYCODE_DPAD_UP);
        key(KeyEvent.KEYCODE_DPAD_UP);
        key(KeyEvent.KEYCODE_DPAD_UP);
        key(KeyEvent.KEYCODE_DPAD_UP);
        AlertDialog tooDear = choose(6);
        assertEquals("Collect More Coins . and Come Back Later.", message(tooDear));
        answer(tooDear, DialogInterface.BUTTON_POSITIVE);
        assertFalse(GameManager.isDoubleCoinsPurchased);
    }

    @Test
    public void noInTheDialogBuysNothingAndTheShopButtonBackLeaves() throws Exception {
        startAtMenu();
        GameManager.totalCoins = 250;
        openShop();
        AlertDialog buy = choose(0);
        answer(buy, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(GameManager.isSlowMotionPurchased);
        tap(40, 450);
        waitForView(MenuView.class);
    }

    @Test
    public void aBoughtSkipMissionIsReadBackAtTheNextStart() throws Exception {
        startAtMenu();
        GameManager.totalCoins = 300;
        openShop();
        answer(choose(5), DialogInterface.BUTTON_POSITIVE);
        waitFor("bought", () -> GameManager.isSkipmissionPurchased);
        // The flag is cleared by hand so that only the constructor, reading what the purchase
        // saved, can set it again.
        GameManager.isSkipmissionPurchased = false;
        new GameManager();
        assertTrue(GameManager.isSkipmissionPurchased);
    }

    @Test
    public void eachCoinAddsItsCounterAndRestartForgetsCollectedCoins() throws Exception {
        GamePlayView game = play(0, 1);
        tap(780, 20);
        GameManager.isDoubleCoinsPurchased = true;
        // With double coins bought, checkForPurchasedIteams must raise Coin.coinCounter to 2.
        // Colliding twice with one coin then adds 2 in all and records its map position until
        // Coin.restart empties the list.
        game.checkForPurchasedIteams();
        assertEquals(2, Coin.coinCounter);
        Coin coin = new Coin(game.player.px, game.player.py, 11, 20);
        int before = GameManager.totalCoins;
        coin.onCollision(game.player);
        coin.onCollision(game.player);
        assertEquals(before + 2, GameManager.totalCoins);
        assertTrue(Coin.collectedCoinPosVector.contains(coin.mapPosition));
        Coin.restart();
        assertTrue(Coin.collectedCoinPosVector.isEmpty());
    }
}

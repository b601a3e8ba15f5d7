/*
 * Animates a ninja sprite in two modes, chosen by which constructor built it. With a MenuView, it
 * starts standing at a screen-size-dependent spot, moves right by ninjaSpeed and, once past the
 * right edge, resets the loading counters and tells the view. Without one, it runs in place and
 * its x follows GamePlayView.completeBarWidth like a progress marker. Each update recalculates the
 * collision rectangle and advances the animation frame.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.CollisionRect;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameObject;
import com.taltavik.gamemanager.ImageSet;
import com.taltavik.platform.Bitmap;
import com.taltavik.platform.SpriteFrame;

public class MenuNinja extends GameObject {

    GameManager gm;
    int ninjaSpeed;
    MenuView menuView;

    /**
     * Menu mode. ninjaSpeed starts at 0, so the ninja stays put until the field is given a speed.
     */
    MenuNinja(final GameManager gm, MenuView menuView) {
        this.gm = gm;
        this.menuView = menuView;
        imageSet = new ImageSet(this);
        imageSet.addState(SpriteFrame.extractSpriteFrames("/images/gui/menu/ninja/Stand"), 1000);
        imageSet.addState(SpriteFrame.extractSpriteFrames("/images/gui/menu/ninja/run_menu"), 700);
        ninjaSpeed = 0;
        collisionRect = new CollisionRect(this, shrinkPercentX, shrinkPercentY);
        px = GameManager.screenWidth / 12;
        // The ground line depends on screen height. At 160 it is 120 - 4 = 116; at 360 it is 270 -
        // 18 = 252; otherwise half the height plus a seventh, so 480 gives 240 + 68 = 308.
        if (GameManager.screenHeight == 160) {
            py = (GameManager.screenHeight * 3) / 4 - (GameManager.screenHeight * 1) / 40;
        } else if (GameManager.screenHeight == 360) {
            py = (GameManager.screenHeight * 3) / 4 - (GameManager.screenHeight * 1) / 20;
        } else {
            py = (GameManager.screenHeight * 1) / 2 + (GameManager.screenHeight * 1) / 7;
        }
    }

    /**
     * Progress mode. It places the sprite so that its bottom sits on y, shifted right of x by the
     * collision width.
     */
    MenuNinja(final GameManager gm, int x, int y) {
        this.gm = gm;
        imageSet = new ImageSet(this);
        imageSet.addState(SpriteFrame.extractSpriteFrames("/images/gameworld/sprites/player/run"), 500);
        collisionRect = new CollisionRect(this, shrinkPercentX, shrinkPercentY);
        px = (int) (x + collisionRect.getWidth());
        py = y - imageSet.getHeight();
    }

    @Override
    public void updateObject() {
        if (menuView != null) {
            px += ninjaSpeed;
        } else {
            px = (int) (GamePlayView.completeBarWidth + collisionRect.getWidth());
        }
        // Leaving the screen zeroes GameManager.loadingCounter and completeBarWidth before
        // notifying the menu view.
        if (collisionRect.left > GameManager.screenWidth && menuView != null) {
            GameManager.loadingCounter = 0;
            GamePlayView.completeBarWidth = 0;
            menuView.ninjaOutOffScreen();
        }
        if (collisionRect != null) {
            collisionRect.calcCollisionRect(this, shrinkPercentX, shrinkPercentY);
        }
        imageSet.updateFrame();
    }

    @Override
    public void paintObject(Canvas g) {
        // In menu mode the sprite is centred horizontally on the collision box and rests on its
        // bottom edge. In progress mode it is drawn from the box's top-left.
        if (menuView != null) {
            Bitmap.drawSprite(g, imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame],
                    (int) (collisionRect.left + collisionRect.getWidth() / 2f - imageSet.getWidth() / 2),
                    (int) collisionRect.bottom - imageSet.getHeight());
        } else {
            Bitmap.drawSprite(g, imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame], (int) collisionRect.left,
                    (int) collisionRect.top);
        }
    }

    /**
     * Draws the current frame at a given point, ignoring px, py and the collision box.
     */
    void paint(Canvas g, int x, int y) {
        Bitmap.drawSprite(g, imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame], x, y);
    }


    @Override
    public void setID() {
    }

    @Override
    public void animationStateComplete(int currentState) {
    }

    @Override
    public boolean onCollision(GameObject go) {
        return false;
    }
}

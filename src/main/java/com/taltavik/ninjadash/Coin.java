/*
 * A collectible coin that scrolls with the level, bobs in step with every other coin, and on
 * player contact plays a sound, adds to GameManager.totalCoins and runs a short effect before
 * asking to be removed. The bob offset, its direction and the animation frame timing live in
 * static fields, so all coins share one phase. Map positions of collected coins gather in
 * collectedCoinPosVector until restart clears it.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.CollisionRect;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameObject;
import com.taltavik.gamemanager.GameObjectManager;
import com.taltavik.gamemanager.ImageSet;
import com.taltavik.gamemanager.Point;
import com.taltavik.platform.Bitmap;

import java.util.Vector;

public class Coin extends GameObject {

	/**
	 * coinRelativeY swings between 0 and coinRelativeRange as updateOnce reverses
	 * coinRelativeVelocity at each end; e.g. at 9 moving up it reaches 10, flips to -1, and falls
	 * back to 0 before flipping again.
	 */
	static int coinRelativeY = 0;
	static int coinRelativeVelocity = 1;
	static int coinRelativeRange = 10;
	static int coinFrame = 0;
	static long  lastFrameChange = 0;
	static int coinCounter = 1;

	static public Vector collectedCoinPosVector = new Vector();

	public Point spawnPosition;
	Point mapPosition;


	Coin(int x, int y, int mapX, int mapY) {
		imageSet = new ImageSet(this);
		imageSet.addState(BitmapCacher.coinFrameBitmap, 500);
		imageSet.addState(BitmapCacher.coin_effectFrameBitmap,200);
		contextValue = 99;
		this.px = x;
		this.py = y;
		mapPosition = new Point(mapX, mapY);
		spawnPosition = new Point(this.px, this.py);
		collisionRect = new CollisionRect(this, 0, 0);
		setID();
		// spawnPosition is recorded before this offset; adding the current shared offset, frame
		// and frame start time makes a new coin join the phase of coins already on screen.
		py = py + coinRelativeY;
		imageSet.currentFrame = coinFrame;
		imageSet.animationFrameStartTime = lastFrameChange;
	}

	@Override
	public void updateObject() {
		this.px -= GamePlayView.speedPassed;
		// Each coin steps by the shared velocity, so a flip in updateOnce turns every coin at
		// once.
		this.py = this.py+coinRelativeVelocity;
		if(collisionRect!=null)
			collisionRect.calcCollisionRect(this, shrinkPercentX, shrinkPercentY);
		imageSet.updateFrame();
		// Writing the frame back to the shared fields makes the next coin built start on the same
		// frame.
		coinFrame = imageSet.currentFrame;
		lastFrameChange = imageSet.animationFrameStartTime;
	}

	@Override
	public void paintObject(Canvas g) {
		Bitmap.drawSprite(g, imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame],
				(px) - imageSet.getWidth()/2, py - imageSet.getHeight()/2);
	}

	public static void updateOnce() {
		coinRelativeY += coinRelativeVelocity;
		if(coinRelativeY >=coinRelativeRange && coinRelativeVelocity>0) {
			coinRelativeVelocity = -coinRelativeVelocity ;
		}else if(coinRelativeY <=0 && coinRelativeVelocity<0) {
			coinRelativeVelocity =-coinRelativeVelocity ;
		}
	}


	public static void restart() {
		collectedCoinPosVector.removeAllElements();
	}

	@Override
	public boolean onCollision(GameObject obj) {
		// contextValue 99 marks an uncollected coin; setting it to 1 below keeps later overlap
		// frames during the effect from counting it again.
		if(obj.ID == Constants.PLAYER_OBJECT_ID && contextValue ==99) {
			SoundManager.play(Constants.SOUND_COIN);

			imageSet.setState(Constants.COIN_DESTROY_EFFECT,false,1);

			collectedCoinPosVector.addElement(mapPosition);
			GameManager.totalCoins += coinCounter;

			contextValue =1;
		}
		return false;
	}

	@Override
	public void animationStateComplete(int currentState) {
		if(currentState == Constants.COIN_DESTROY_EFFECT) {
			// Only the end of the destroy effect removes the coin, through the manager's static
			// flag, and stops the coin sound started on collection.
			GameObjectManager.removeThisObject = true;
			SoundManager.stop(Constants.SOUND_COIN);
		}
	}
	@Override
	public void setID() {
		ID = Constants.COIN_ID;
	}

}

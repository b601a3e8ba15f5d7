/*
 * Builds a brick that scrolls left with the level, animates in step with every other brick of its
 * class, and flags the game when the player touches it. The static frame and timing fields seed
 * each new brick and are refreshed by each update, so a brick created later joins the running
 * animation instead of restarting it.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.CollisionRect;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameObject;
import com.taltavik.gamemanager.ImageSet;
import com.taltavik.gamemanager.TileMap;
import com.taltavik.platform.Bitmap;

public class SpeedUpBrick extends GameObject
{
	/**
	 * Shared by all instances, including speed-down bricks built from this same class;
	 * updateObject copies the latest frame and frame start time here.
	 */
	static int globalCurrentFrame = 0;
	static long globalAnimationStartTime = 0;
	SpeedUpBrick(int x, int y, Bitmap[] speedBitmap, int ID)
	{
		this.ID = ID;
		setID();
		this.contextValue = 100;
		this.imageSet = new ImageSet(this);
		this.imageSet.currentFrame = globalCurrentFrame;
		this.imageSet.animationFrameStartTime = globalAnimationStartTime;
		this.imageSet.addState(speedBitmap, 500);
		// positioning the actual object to the center of the brick
		px = TileMap.TILE_SIZE / 2 + x;
		py = TileMap.TILE_SIZE / 2 + y;

		// assigning the collision rect to the brick
		shrinkPercentX = 0;
		shrinkPercentY = -20;
		collisionRect = new CollisionRect(this, shrinkPercentX, shrinkPercentY);
	}

	@Override
	public void setID()
	{

	}

	@Override
	public void updateObject()
	{
		px -= GamePlayView.speedPassed;
		if (collisionRect != null)
		{
			collisionRect.calcCollisionRect(this, shrinkPercentX, shrinkPercentY);
		}

		this.globalCurrentFrame = this.imageSet.currentFrame;
		this.globalAnimationStartTime = this.imageSet.animationFrameStartTime;
		this.imageSet.updateFrame();
	}

	@Override
	public void paintObject(Canvas g)
	{
		Bitmap.drawSprite(g, this.imageSet.spriteFrames[this.imageSet.currentState][this.imageSet.currentFrame], px - (this.imageSet.getWidth() / 2), py - (this.imageSet.getHeight() / 2));
	}

	@Override
	public void animationStateComplete(int currentState)
	{

	}

	@Override
	public boolean onCollision(GameObject go)
	{
		if (go.ID == Constants.PLAYER_OBJECT_ID)
		{
			GameManager.isSpriteFound = true;

			// Only the first player contact changes contextValue; later contacts leave -1 in
			// place, while isSpriteFound is set on every contact.
			if (this.contextValue == 100)
			{
				this.contextValue = -1;
			}
		}
		return false;
	}
}

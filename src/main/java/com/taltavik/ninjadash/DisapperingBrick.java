/*
 * A four-tile-wide brick that scrolls left with the level and plays a vanishing animation once the
 * Player touches it, then asks the object manager to drop it. Its position is the centre of the
 * first tile, drawing repeats that tile three more times to the right, and the collision box is
 * widened by three sprite widths after each recalculation.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.CollisionRect;
import com.taltavik.gamemanager.GameObject;
import com.taltavik.gamemanager.GameObjectManager;
import com.taltavik.gamemanager.ImageSet;
import com.taltavik.gamemanager.TileMap;
import com.taltavik.platform.Bitmap;

public class DisapperingBrick extends GameObject
{
	int brickWidth;	
	
	public DisapperingBrick(int posX, int posY)
	{		
		// px and py mark the centre of the first tile, hence the half-tile offset.
		this.px 			= posX + TileMap.TILE_SIZE/2;
		this.py 			= posY + TileMap.TILE_SIZE/2;		
		
		imageSet 			= new ImageSet(this);
		
		// State 0 is the idle look with delay 0; state 1 is the vanishing animation at 600 per
		// frame.
		imageSet.addState(BitmapCacher.distractableBitmap_single,0);
		imageSet.addState(BitmapCacher.distractableBitmap_complete,600);
		shrinkPercentY		= 0;		
		
		// the brick is drawn four tiles wide, so the collision area spans all of them
		collisionRect		= new CollisionRect(this,shrinkPercentX,shrinkPercentY);		
		collisionRect.right	+=imageSet.getWidth()*3;
		
		setID();

	}

	@Override
	public void updateObject()
	{
		// Moves left by the distance the level scrolled this frame.
		px -= GamePlayView.speedPassed;
		
		if (collisionRect != null)
		{
			collisionRect.calcCollisionRect(this, shrinkPercentX, shrinkPercentY);	
			// calcCollisionRect rebuilds the box from the object, so the widening must be
			// reapplied every update or the box shrinks back to one tile.
			collisionRect.right	+=imageSet.getWidth()*3;
		}
		imageSet.updateFrame();
	}

	@Override
	public void paintObject(Canvas g)
	{
		// Four copies side by side, one sprite width apart; with width 32 and px 116 they start at
		// x 100, 132, 164 and 196.
		Bitmap.drawSprite(g,imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame],px-imageSet.getWidth()/2,py- imageSet.getHeight()/2);
		Bitmap.drawSprite(g,imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame],px-imageSet.getWidth()/2 + imageSet.getWidth(),py- imageSet.getHeight()/2);
		Bitmap.drawSprite(g,imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame],px-imageSet.getWidth()/2 + imageSet.getWidth()*2,py- imageSet.getHeight()/2);
		Bitmap.drawSprite(g,imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame],px-imageSet.getWidth()/2 + imageSet.getWidth()*3,py- imageSet.getHeight()/2);
	}

	@Override
	public boolean onCollision(GameObject hitBy)
	{
		if (hitBy instanceof Player)
		{
			// Only a Player triggers the vanishing state; other objects leave the brick as it is.
			imageSet.setState(Constants.DISAPPERING_BRICK_STATE,false,1);
		}
		return false;
	}

	@Override
	public void setID()
	{
		ID	= Constants.DISAPPERING_SPRITE_ID;
	}

	@Override
	public void animationStateComplete(int state)
	{
		if (state == Constants.DISAPPERING_BRICK_STATE)
		{
			// Removal is requested through GameObjectManager's static flag instead of editing the
			// object list here.
			GameObjectManager.removeThisObject	= true;
		}
	}

}

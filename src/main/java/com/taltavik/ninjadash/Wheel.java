/*
 * A hazard that keeps a fixed x near the left edge and chases the player vertically by a fixed
 * step each update, killing the player on contact. Unlike the scrolling objects, it never changes
 * px. restart clears wheelSpawn and takes the wheel out of the global object list.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.CollisionRect;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameObject;
import com.taltavik.gamemanager.GameObjectManager;
import com.taltavik.gamemanager.ImageSet;
import com.taltavik.gamemanager.TileMap;
import com.taltavik.platform.Bitmap;

public class Wheel extends GameObject
{
	GamePlayView gameplayView;
	boolean wheelSpawn = false;

	public Wheel(GamePlayView gpv)
	{
		gameplayView = gpv;
		vy = TileMap.TILE_SIZE / 5;
		setID();
		imageSet = new ImageSet(this);
		imageSet.addState(BitmapCacher.wheelBitmap, 100);
		shrinkPercentX = 40;
		shrinkPercentY = 0;
		collisionRect = new CollisionRect(this, shrinkPercentX, shrinkPercentY);
		// For example, a 480-pixel-wide screen puts the wheel's centre at x=32.
		px = (GameManager.screenWidth / 15);
		py = gpv.player.py;
	}

	@Override
	public void updateObject()
	{
		imageSet.updateFrame();

		if (collisionRect != null)
		{
			collisionRect.calcCollisionRect(this, shrinkPercentX, shrinkPercentY);
		}


		// The 10-pixel dead zone stops the wheel from stepping back and forth past the player when
		// vy exceeds the remaining gap; e.g. with a gap of 6 the wheel does not move.
		if (Math.abs(py - gameplayView.player.py) > 10)
		{
			if (py > gameplayView.player.py)
			{
				py -= vy;
			}
			else
			{
				py += vy;
			}
		}
	}

	@Override
	public void paintObject(Canvas g)
	{
		Bitmap.drawSprite(g, imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame], px - (imageSet.getWidth() / 2), py - (imageSet.getHeight() / 2));
	}

	@Override
	public void animationStateComplete(int currentState)
	{
	}

	@Override
	public boolean onCollision(GameObject go)
	{
		// A player already in its dying state is skipped, so die is not triggered again on every
		// overlapping frame.
		if (go.ID == Constants.PLAYER_OBJECT_ID && go.imageSet.currentState != Constants.DIE_PLAYER_STATE)
		{
			((Player) go).die();
		}
		return false;
	}

	@Override
	public void setID()
	{
		ID = Constants.WHEEL_OBJECT_ID;
	}

	public void restart()
	{
		wheelSpawn = false;
		GameObjectManager.gameObjectVector.removeElement(this);
	}
}

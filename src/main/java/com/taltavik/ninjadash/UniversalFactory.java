package com.taltavik.ninjadash;

import com.taltavik.gamemanager.GameObjectManager;

public class UniversalFactory
{
	/**
	 * Adds the object for a map tile id to the global object list; ids not listed add nothing.
	 */
	public static void createObject(int id, int p_x, int p_y, int j, int i, GamePlayView gpv)
	{
		if (id == 37)
		{
			// The id passed to the constructor matches the tile id, letting one class serve
			// several tile types.
			Flag checkpointFlag = new Flag(BitmapCacher.checkpointFlagBitmap, p_x, p_y, 37);
			GameObjectManager.gameObjectVector.addElement(checkpointFlag);
		}
		else if (id == 38)
		{
			Flag levelCompleteFlag = new Flag(BitmapCacher.levelCompleteFlagBitmap, p_x, p_y, 38);
			GameObjectManager.gameObjectVector.addElement(levelCompleteFlag);
		}
		else if (id == 40)
		{
			DisapperingBrick dis = new DisapperingBrick(p_x, p_y);
			GameObjectManager.gameObjectVector.addElement(dis);
		}
		else if (id == 41)
		{
			Coin coin = new Coin(p_x, p_y, j, i);
			GameObjectManager.gameObjectVector.addElement(coin);
		}
		else if (id == 42)
		{
			Enemy enemy = new Enemy(p_x, p_y, j, i, gpv);
			GameObjectManager.gameObjectVector.addElement(enemy);
		}
		else if (id == 44)
		{
			SpeedUpBrick speedupBrick = new SpeedUpBrick(p_x, p_y, BitmapCacher.speedUpBrickBitmap, 44);
			GameObjectManager.gameObjectVector.addElement(speedupBrick);
		}
		else if (id == 45)
		{
			// Speed-down uses the same class with a different bitmap and id 45.
			SpeedUpBrick speedupBrick = new SpeedUpBrick(p_x, p_y, BitmapCacher.speedDownBitmap, 45);
			GameObjectManager.gameObjectVector.addElement(speedupBrick);
		}
		else if (id == 39)
		{
			AutoJumpObject jumpObject = new AutoJumpObject(p_x, p_y, 39, gpv);
			GameObjectManager.gameObjectVector.addElement(jumpObject);
		}
		else if (id == 46)
		{
			AutoJumpObject flippedJumpObject = new AutoJumpObject(p_x, p_y, 46, gpv);
			GameObjectManager.gameObjectVector.addElement(flippedJumpObject);
		}
	}
}

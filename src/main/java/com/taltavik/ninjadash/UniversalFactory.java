/*
 * Turns one object ID from a level into the matching game object, placed at pixel position (p_x,
 * p_y), and appends it to the global GameObjectManager vector. An ID that matches no branch
 * creates nothing. The j and i arguments reach only Coin and Enemy, and the GamePlayView reaches
 * only Enemy and the two jump objects.
 */
package com.taltavik.ninjadash;

import com.taltavik.gamemanager.GameObjectManager;

public class UniversalFactory
{
	public static void createObject(int id, int p_x, int p_y, int j, int i, GamePlayView gpv)
	{
		if (id == Constants.CHECK_POINT_FLAG_OBJECT_ID)
		{
			Flag checkpointFlag = new Flag(BitmapCacher.checkpointFlagBitmap, p_x, p_y, Constants.CHECK_POINT_FLAG_OBJECT_ID);
			GameObjectManager.gameObjectVector.addElement(checkpointFlag);
		}
		else if (id == Constants.LEVEL_COMPLETED_FLAG_OBJECT_ID)
		{
			Flag levelCompleteFlag = new Flag(BitmapCacher.levelCompleteFlagBitmap, p_x, p_y, Constants.LEVEL_COMPLETED_FLAG_OBJECT_ID);
			GameObjectManager.gameObjectVector.addElement(levelCompleteFlag);
		}
		else if (id == Constants.DISAPPERING_SPRITE_ID)
		{
			DisapperingBrick dis = new DisapperingBrick(p_x, p_y);
			GameObjectManager.gameObjectVector.addElement(dis);
		}
		else if (id == Constants.COIN_ID)
		{
			Coin coin = new Coin(p_x, p_y, j, i);
			GameObjectManager.gameObjectVector.addElement(coin);
		}
		else if (id == Constants.ENEMY_ID)
		{
			Enemy enemy = new Enemy(p_x, p_y, j, i, gpv);
			GameObjectManager.gameObjectVector.addElement(enemy);
		}
		else if (id == Constants.SPEED_UP_BRICK)
		{
			SpeedUpBrick speedupBrick = new SpeedUpBrick(p_x, p_y, BitmapCacher.speedUpBrickBitmap, Constants.SPEED_UP_BRICK);
			GameObjectManager.gameObjectVector.addElement(speedupBrick);
		}
		else if (id == Constants.SPEED_DOWN_BRICK)
		{
			// Speed-down bricks reuse SpeedUpBrick with a different bitmap; the ID passed here is
			// what tells the two kinds apart.
			SpeedUpBrick speedupBrick = new SpeedUpBrick(p_x, p_y, BitmapCacher.speedDownBitmap, Constants.SPEED_DOWN_BRICK);
			GameObjectManager.gameObjectVector.addElement(speedupBrick);
		}
		else if (id == Constants.AUTO_JUMP_SPRITE_ID)
		{
			AutoJumpObject jumpObject = new AutoJumpObject(p_x, p_y, Constants.AUTO_JUMP_SPRITE_ID, gpv);
			GameObjectManager.gameObjectVector.addElement(jumpObject);
		}
		else if (id == Constants.AUTO_JUMP_FLIPPED_SPRITE_ID)
		{
			// The flipped jump object differs from the plain one only by the ID handed to the same
			// constructor.
			AutoJumpObject flippedJumpObject = new AutoJumpObject(p_x, p_y, Constants.AUTO_JUMP_FLIPPED_SPRITE_ID, gpv);
			GameObjectManager.gameObjectVector.addElement(flippedJumpObject);
		}
	}
}

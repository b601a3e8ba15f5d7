/*
 * A flag that scrolls with the level and reacts once to the player. A checkpoint flag records the
 * map's current start offsets as the respawn point and, unless the player is spawning, restores
 * the level speed and queues a "Checkpoint saved" message. A level-end flag switches to the
 * level-completed screen. Setting contextValue to 99 marks the flag as used, so later contacts do
 * nothing. The level-end flag's box is taller than its sprite by the screen height.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.CollisionRect;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameObject;
import com.taltavik.gamemanager.GameObjectManager;
import com.taltavik.gamemanager.ImageSet;
import com.taltavik.gamemanager.Point;
import com.taltavik.gamemanager.TileMap;
import com.taltavik.gamemanager.Utility;
import com.taltavik.platform.Bitmap;
import com.taltavik.platform.Debug;

public class Flag extends GameObject
{
	/**
	 * Holds either the checkpoint id or the level-completed id, and selects the branch taken in
	 * onCollision.
	 */
	int flagId;

	Flag(Bitmap bitmap,int gamePlaySceneX, int gamePlaySceneY, int id)
	{
		try
		{
		flagId				= id;
		
		imageSet 			= new ImageSet(this);	
		// A single state built from the one bitmap, with delay 0.
		this.imageSet.addState(Utility.getArray(bitmap),0);
		collisionRect		= new CollisionRect(this,shrinkPercentX, shrinkPercentY);
		
		// the level end flag reaches up to the top of the screen
		if (id == Constants.LEVEL_COMPLETED_FLAG_OBJECT_ID)
		{
			collisionRect.top	-= GameManager.screenHeight;
		}
		
		this.px = gamePlaySceneX + TileMap.TILE_SIZE/2;
		// Centred on the tile horizontally, with the sprite's bottom resting on the tile's bottom
		// edge.
		this.py = gamePlaySceneY+TileMap.TILE_SIZE - imageSet.getHeight()/2;
		}
		catch (Exception e)
		{
			Debug.print("LKDLKD");
			e.printStackTrace();
		}

	}
	
	public void dallocate(int flagType)
	{
		
	}

	@Override
	public void updateObject()
	{
		px = px -GamePlayView.speedPassed;
		
		if (collisionRect != null)
		{
			collisionRect.calcCollisionRect(this, shrinkPercentX, shrinkPercentY);	
		}
		if (flagId == Constants.LEVEL_COMPLETED_FLAG_OBJECT_ID)
		{
			// Reapplied every update because calcCollisionRect resets the box.
			collisionRect.top	-= GameManager.screenHeight;
		}
		imageSet.updateFrame();
	}

	@Override
	public void paintObject(Canvas g)
	{
		Bitmap.drawSprite(g,imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame],px-imageSet.getWidth()/2,py- imageSet.getHeight()/2);
	}

	@Override
	public boolean onCollision(GameObject hitBy)
	{
		 if (hitBy.ID == Constants.PLAYER_OBJECT_ID && contextValue != 99 && flagId == Constants.CHECK_POINT_FLAG_OBJECT_ID)
		{
			try
			{
				// Saves the map's current start offsets, not the flag's own position, as the
				// respawn point.
				GamePlayView.checkPointX = GamePlayView.map.startX ;
				GamePlayView.checkPointY = GamePlayView.map.startY;
				// If the player touches the flag while in the spawn state, the point is stored
				// without the speed reset or message.
				if (((Player) hitBy).imageSet.currentState != Constants.SPAWN_PLAYER_STATE)
				{
					
					GamePlayView.speed = GamePlayView.currentLevel.speed;
					int h = GameManager.largeFont.stringHeight();
					int w = GameManager.largeFont.stringWidth("Checkpoint saved");
					// Centres the text; a screen 800 wide and text 200 wide give x 300.
					int moveX = GameManager.screenWidth/2 - w/2;
					int moveY = GameManager.screenHeight/2 - h/2;
					GameObjectManager.msgQueue.addMessage("Checkpoint saved", 3, new Point(moveX,moveY), new Point(0,-500));
				}
				// Marks this checkpoint used so the branch runs only once.
				contextValue = 99;
			}
			catch(Exception e)
			{
				Debug.print("Problem ..." + e);
			}
			
		 	
		}
		 else if (hitBy.ID == Constants.PLAYER_OBJECT_ID && contextValue == -1 && flagId == Constants.LEVEL_COMPLETED_FLAG_OBJECT_ID)
		 {
			 GamePlayView.currentScreen = Constants.LEVEL_COMPLETED_SCREEN;
			 GamePlayView.isLevelCompleted = true;
			 // Setting 99 stops this branch from running again.
			 contextValue = 99;
		 }
		return false;
	}

	@Override
	public void setID()
	{
		
	}

	@Override
	public void animationStateComplete(int state)
	{
		
	}

}

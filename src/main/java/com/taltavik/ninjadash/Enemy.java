/*
 * A ground enemy that scrolls with the level and switches to its attack animation when the player
 * comes close in front of it at about the same height. On contact it either kills the player or is
 * killed by the player. Each update recalculates the box, advances the animation, then runs the
 * distance check unless the enemy is already dying. The attack state returns to standing once its
 * animation finishes. The outcome of contact depends on both animation states: an attacking player
 * wins, and the enemy kills only from frame 4 of its attack.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.CollisionRect;
import com.taltavik.gamemanager.GameObject;
import com.taltavik.gamemanager.ImageSet;
import com.taltavik.gamemanager.TileMap;
import com.taltavik.platform.Bitmap;

public class Enemy extends GameObject
{
	GamePlayView	gpv;
	int 	ypos;
	int enemyTileX;
	int enemyTileY;
	int contextValue2;


	Enemy(int gamePlaySceneX, int gamePlaySceneY, int tileY, int tileX, GamePlayView sceneRef)
	{
		imageSet 			= new ImageSet(this);
		// Added in the order stand, attack, die so the indices match ENEMY_STATND_STATE,
		// ENEMY_ATTACK_STATE and ENEMY_DIE__STATE.
		imageSet.addState(BitmapCacher.enemyStandSpriteFrame,500);
		imageSet.addState(BitmapCacher.enemyAttackSpriteFrame,300);
		imageSet.addState(BitmapCacher.enemyDieSpriteFrame,1000);		
				
		gpv = sceneRef;
		this.ypos = gamePlaySceneY;
		enemyTileX = gamePlaySceneX;
		enemyTileY = gamePlaySceneY;
		shrinkPercentX		= 20;
		shrinkPercentY		= 20;
		
		collisionRect		= new CollisionRect(this,shrinkPercentX, shrinkPercentY);
		contextValue = 100;
		contextValue2 = 100;
		px = gamePlaySceneX + TileMap.TILE_SIZE/2;
		// py is the sprite's bottom edge, since paintObject subtracts the full height. It is the
		// tile bottom plus half the sprite minus half the box; with tile top 200, tile 32, sprite
		// 64 and box 50 this gives 200 + 32 + (32 - 25) = 239.
		py = (int) (gamePlaySceneY+TileMap.TILE_SIZE + (imageSet.getHeight()/2 - (collisionRect.getHeight()/2)));

	}

	@Override
	public void updateObject()
	{
		px -= GamePlayView.speedPassed;
	
		if (collisionRect != null)
		{
			collisionRect.calcCollisionRect(this, shrinkPercentX, shrinkPercentY);	
		}
		
		imageSet.updateFrame();
		
		// A dying enemy keeps animating but no longer looks for the player.
		if (imageSet.currentState != Constants.ENEMY_DIE__STATE)
		{
			executeEnemyIntelligence();	
		}
	}

	@Override
	public void paintObject(Canvas g)
	{
		
		Bitmap.drawSprite(g,imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame], px-imageSet.getWidth()/2, py-imageSet.getHeight());
	}

	@Override
	public boolean onCollision(GameObject hitBy)
	{
		// Once dying, the enemy ignores every contact.
		if (imageSet.currentState == Constants.ENEMY_DIE__STATE)
		{
			return false;
		}
		
		if (hitBy.ID == Constants.PLAYER_OBJECT_ID)
		{
			
			// A dead player passes through without effect.
			if (((Player)hitBy).imageSet.currentState  == Constants.DIE_PLAYER_STATE)
			{
				return false;
			}
			if (hitBy.imageSet.currentState  == Constants.ATTACK_PLAYER_STATE)
			{		
				imageSet.setState(Constants.ENEMY_DIE__STATE,false,1);
				SoundManager.play(Constants.SOUND_ENEMY_DEATH);
			}
			else if (imageSet.currentState == Constants.ENEMY_ATTACK_STATE && imageSet.currentFrame >=4)
			{
				((Player) hitBy).die();
			}
		}
		return false;
	}

	@Override
	public void setID()
	{
		ID = Constants.ENEMY_ID;
	}

	@Override
	public void animationStateComplete(int state)
	{
		if (state == Constants.ENEMY_ATTACK_STATE)
		{
			// Back to standing after the attack ends; the next update can restart the attack if
			// the player is still in range.
			imageSet.setState(Constants.ENEMY_STATND_STATE,false, -1);
		}
	}

	public void executeEnemyIntelligence()
	{
		Player currentPlayer = gpv.player; 
		if (currentPlayer.imageSet.currentState  == Constants.DIE_PLAYER_STATE)
		{
			return;
		}
		float playerPosX = currentPlayer.px;
		float playerPosY = currentPlayer.py;
		float enemyPosX	= this.px;
		// The height reference is half the box height above py.
		float enemyPosY	= this.py - collisionRect.getHeight()/2f;
		// The reach ahead is twice the box width; with width 40, the enemy attacks when the player
		// is less than 80 pixels to its left.
		float enemyOffSetX = collisionRect.getWidth()*2f;
		
		// attack when the player is close ahead at roughly the same height
		if (enemyPosX > playerPosX && enemyPosX - playerPosX < enemyOffSetX && Math.abs(playerPosY - enemyPosY) < collisionRect.getHeight()/2f)
		{
			attack();
		}
	}
	
	void attack()
	{
		imageSet.setState(Constants.ENEMY_ATTACK_STATE,false,1);
	}
}

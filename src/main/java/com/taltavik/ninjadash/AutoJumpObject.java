/*
 * A jump tile that scrolls with the level and, when the player touches it while closed, switches
 * to its open animation and calls the player's autoJump. Two sprite ids choose upright or
 * vertically flipped art from BitmapCacher, whose bitmaps must already be loaded. The position is
 * kept at the tile's center, and paintObject offsets the taller open frame so it stays flush with
 * the tile's base, or with its top for the flipped tile.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.CollisionRect;
import com.taltavik.gamemanager.GameObject;
import com.taltavik.gamemanager.ImageSet;
import com.taltavik.gamemanager.TileMap;
import com.taltavik.gamemanager.Utility;
import com.taltavik.platform.Bitmap;

public class AutoJumpObject extends GameObject {

	int id;
	GamePlayView gpv;
	int contextValue;
	int contextValue_collision;

	/**
	 * px and py arrive as the tile's top-left corner; adding half a tile stores the center, which
	 * paint turns back into a corner by subtracting half the image size.
	 */
	AutoJumpObject(int px,int py,int IDD,GamePlayView gpv) {
		if(IDD==Constants.AUTO_JUMP_SPRITE_ID) {
			id = IDD;
			this.gpv = gpv;
			imageSet = new ImageSet(this);
			imageSet.addState(Utility.getArray(BitmapCacher.jumptileBitmap), 500);
			imageSet.addState(Utility.getArray(BitmapCacher.jumptile_openBitmap),200);
			this.px = px+TileMap.TILE_SIZE/2;
			this.py = py+TileMap.TILE_SIZE/2;
			// The upright tile keeps the inherited horizontal shrink but no vertical shrink; the
			// flipped tile passes 0 for both.
			shrinkPercentY = 0;
			collisionRect = new CollisionRect(this, shrinkPercentX,shrinkPercentY);
			contextValue = 100;
			contextValue_collision = 100;
			setID();
		}else if(IDD==Constants.AUTO_JUMP_FLIPPED_SPRITE_ID) {
			id = IDD;
			this.gpv = gpv;
			imageSet = new ImageSet(this);
			imageSet.addState(Utility.getArray(BitmapCacher.jumptileBitmap_flipped), 500);
			imageSet.addState(Utility.getArray(BitmapCacher.jumptile_openBitmap_flipped),200);
			this.px = px+TileMap.TILE_SIZE/2;
			this.py = py+TileMap.TILE_SIZE/2;
			collisionRect = new CollisionRect(this,0,0);
			contextValue = 100;
			contextValue_collision = 100;
			setID();
		}
	}



	@Override
	public void updateObject() {
		if(collisionRect!=null)
			collisionRect.calcCollisionRect(this, shrinkPercentX, shrinkPercentY);
		// Shifts left by the world's per-frame scroll distance, the same amount Coin uses.
		this.px -= GamePlayView.speedPassed;
		if(id==Constants.AUTO_JUMP_FLIPPED_SPRITE_ID && collisionRect!=null) {
		}else if(id == Constants.AUTO_JUMP_SPRITE_ID){
			if(collisionRect!=null) {
			}
		}
	}


	@Override
	public void paintObject(Canvas g) {
		if(imageSet.currentState== Constants.AUTO_JUMP_STATE && id == Constants.AUTO_JUMP_SPRITE_ID && contextValue==100 ) {
			Bitmap.drawSprite(g, imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame], 
					(px) - imageSet.getWidth()/2, (py) - imageSet.getHeight()/2);
		}else if(imageSet.currentState== Constants.AUTO_JUMP_OPEN_STATE && id == Constants.AUTO_JUMP_SPRITE_ID && contextValue==100){
			// The open frame is taller than a tile: with a 32 px tile and a 48 px frame, sub is 16
			// and the frame's top is py - 32, so its bottom sits at py + 16, the tile's bottom
			// edge.
			int sub = imageSet.getHeight() - TileMap.TILE_SIZE;
			Bitmap.drawSprite(g, imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame],
					(px) - imageSet.getWidth()/2, py - imageSet.getHeight()/2 - sub/2);
		}
		if(imageSet.currentState== Constants.AUTO_JUMP_STATE && id == Constants.AUTO_JUMP_FLIPPED_SPRITE_ID && contextValue==100 ) {
			Bitmap.drawSprite(g, imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame],(px - imageSet.getWidth()/2),
					(py - imageSet.getHeight()/2));

		}else if(imageSet.currentState ==Constants.AUTO_JUMP_OPEN_STATE && id == Constants.AUTO_JUMP_FLIPPED_SPRITE_ID && contextValue==100){
			// Mirrored shift for the flipped tile: the same numbers give a top at py - 16, the
			// tile's top edge, with the extra height hanging below.
			int sub = imageSet.getHeight() - TileMap.TILE_SIZE;
			Bitmap.drawSprite(g, imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame],
					(px - imageSet.getWidth()/2),py - imageSet.getHeight()/2+(sub)/2);

		}
	}


	@Override
	public void animationStateComplete(int currentState) {
	}


	@Override
	public boolean onCollision(GameObject obj) {
		if (obj.ID == Constants.PLAYER_OBJECT_ID) {
			// Only the closed state triggers, so the player overlapping the tile during the open
			// animation does not call autoJump again.
			if(imageSet.currentState == Constants.AUTO_JUMP_STATE) {
				imageSet.setState(Constants.AUTO_JUMP_OPEN_STATE,false,1);
				((Player)obj).autoJump();
			}
		}
		return false;
	}


	@Override
	public void setID() {
		ID = id;
	}



}

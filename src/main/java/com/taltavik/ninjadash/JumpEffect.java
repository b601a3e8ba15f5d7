/*
 * A single reusable dust puff that stays hidden until showEffect places it and starts one of its
 * two animations. It then scrolls with the level and hides itself when the animation completes.
 * Callers pass NORMAL_JUMP_EFFECT or FLIPPED_JUMP_EFFECT as the state.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.GameObject;
import com.taltavik.gamemanager.ImageSet;
import com.taltavik.platform.Bitmap;

public class JumpEffect extends GameObject
{
	boolean isVisible;
	public JumpEffect()
	{
		imageSet = new ImageSet(this);
		imageSet.addState(BitmapCacher.dustSpriteFrame, 350);
		imageSet.addState(BitmapCacher.flippedDustEffect, 500);
		px = 0;
		py = 0;
		isVisible = false;
		setID();
	}

	@Override
	public void updateObject()
	{
		// While hidden, the effect neither moves nor animates.
		if (isVisible)
		{
			px -= GamePlayView.speedPassed;
			imageSet.updateFrame();
		}
		
	}

	@Override
	public void paintObject(Canvas g)
	{
		if (isVisible)
		{
			// Drawn with px and py as the top-left corner, not the centre.
			Bitmap.drawSprite(g,imageSet.spriteFrames[imageSet.currentState][imageSet.currentFrame], px, py);				
		}
	}

	@Override
	public boolean onCollision(GameObject hitBy)
	{
		return false;
	}

	@Override
	public void setID()
	{
		ID = Constants.JUMP_EFFECT_OBJECT_ID;
	}
	
	@Override
	public void animationStateComplete(int state)
	{
		// Any finished state hides the effect until the next showEffect.
		isVisible = false;
	}

	public void showEffect(int posX, int posY,int effType)
	{
		this.px = posX;
		this.py = posY;
		imageSet.setState(effType, false,1);
		isVisible = true;
	}
}

/*
 * Keeps an object's animations as numbered states, each a row of sprite frames with a total time
 * in milliseconds. addState appends a state, and setState picks one along with the number of
 * cycles to play. updateFrame, polled against the wall clock, steps currentFrame through the row,
 * counts down cycles and calls gmObject.animationStateComplete when they run out. The size and
 * offset getters read whichever frame is current.
 */
package com.taltavik.gamemanager;

import com.taltavik.platform.Bitmap;
import com.taltavik.platform.SpriteFrame;

public class ImageSet 
{
	/**
	 * Starts with one empty row, so the first addState fills index 0 without growing; rows stay
	 * index-aligned with stateAnimTime.
	 */
	public SpriteFrame[][] spriteFrames = new SpriteFrame[1][]; //[animationSequence][frameId]
	public int[] stateAnimTime =  new int[1];     //not less than 1;
	public int currentState ;
	public int currentFrame ;
	public GameObject gmObject ;
	public long animationFrameStartTime = System.currentTimeMillis();
	/**
	 * -1 plays forever: each finished cycle lowers it to -2, -3 and so on, so it never reaches the
	 * 0 that stops playback.
	 */
	public int totalCyclesToComplete=-1;
	
	public ImageSet (GameObject gmObjRef)
	{
		gmObject = gmObjRef ;
	}
	public void addState (Bitmap[] frames , int animationTime)
	{
		// Grows both arrays by one only when the last row is already taken, so states are numbered
		// in the order they are added.
		if (spriteFrames[spriteFrames.length-1] !=null)
		{
			spriteFrames = Utility.stretchArray(spriteFrames,1);
			stateAnimTime = Utility.stretchArray(stateAnimTime,1);
		}
		spriteFrames[spriteFrames.length-1] = getSpriteFrames(frames) ;
		int maxWidthPerStarte=0,maxHeightPerStarte=0;
		int currentWidthPerStarte = 0,currentHeightPerStarte = 0;
		int[] tmpArray = new int[frames.length] ;
		for (int i = 0 ; i < frames.length ; i ++)
		{

			try
			{
				tmpArray[i] = animationTime/frames.length;
				currentWidthPerStarte = frames[i].getWidth() ;
				if (currentWidthPerStarte > maxWidthPerStarte)
				maxWidthPerStarte = currentWidthPerStarte ;
				currentHeightPerStarte = frames[i].getHeight() ;
				if (currentHeightPerStarte > maxHeightPerStarte )
				maxHeightPerStarte = currentHeightPerStarte ;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		stateAnimTime [stateAnimTime.length-1] = animationTime ;
	}
	
	 /**
	  * Wraps each bitmap in a SpriteFrame with zero offsets and the bitmap's own width and height.
	  */
	 SpriteFrame[] getSpriteFrames(Bitmap[] bitmapFrames) 
	{
		SpriteFrame returnSpriteFrames[] = new SpriteFrame[bitmapFrames.length];
		for (int i=0; i<bitmapFrames.length; i++) 
		{
			returnSpriteFrames[i] = new SpriteFrame(); 
			returnSpriteFrames[i].bitmap= bitmapFrames[i];
			returnSpriteFrames[i].fx=0;
			returnSpriteFrames[i].fy=0;
			returnSpriteFrames[i].width=bitmapFrames[i].getWidth();
			returnSpriteFrames[i].height=bitmapFrames[i].getHeight();
		}
		return returnSpriteFrames;
	}

	public void addState(SpriteFrame[] frames, int animationTime) 
	{
        if (spriteFrames[spriteFrames.length - 1] != null) 
		{
            spriteFrames = Utility.stretchArray(spriteFrames, 1);
            stateAnimTime = Utility.stretchArray(stateAnimTime, 1);
        }
        spriteFrames[spriteFrames.length - 1] = frames;
        int maxWidthPerStarte = 0, maxHeightPerStarte = 0;
        int currentWidthPerStarte = 0, currentHeightPerStarte = 0;
        int[] tmpArray = new int[frames.length];
        for (int i = 0; i < frames.length; i++) 
		{

            try {
                tmpArray[i] = animationTime / frames.length;
                currentWidthPerStarte = frames[i].bitmap.getWidth();
                if (currentWidthPerStarte > maxWidthPerStarte) {
                    maxWidthPerStarte = currentWidthPerStarte;
                }
                currentHeightPerStarte = frames[i].bitmap.getHeight();
                if (currentHeightPerStarte > maxHeightPerStarte) {
                    maxHeightPerStarte = currentHeightPerStarte;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stateAnimTime[stateAnimTime.length - 1] = animationTime;
    }
	
	public void setState(int stateToSet, boolean force, int cyclesToComplete) 
	{
	    // Same as force or a changed state: only then do the frame and cycle count restart, so
	    // setting the running state without force keeps both.
	    if ((currentState == stateToSet && force == true) || currentState != stateToSet) 
		{
	        currentFrame = 0;
	        totalCyclesToComplete = cyclesToComplete;
	    }
	    currentState = stateToSet;
	}
	
	/**
	 * Integer division of the state's total time by its frame count, e.g. 1000 ms over 3 frames
	 * gives 333 ms; the frame argument is not used.
	 */
	public int getTimeperFrame(int currentState, int currentFrame) 
	{
	    return stateAnimTime[currentState] / spriteFrames[currentState].length;
	}

	public void updateFrame() 
	{
	    long currentTime = System.currentTimeMillis();
	    // A time of -1 freezes the state on its current frame.
	    if (stateAnimTime[currentState] == -1) 
		{
	    } 
		else 
		{
	        // Steps at most one frame per call, only once more than the frame time has passed, and
	        // never while the cycle count is 0.
	        if ((currentTime - animationFrameStartTime > getTimeperFrame(currentState, currentFrame)) && totalCyclesToComplete != 0) 
			{
	            currentFrame++;
	            animationFrameStartTime = currentTime;
	            // A cycle ends past the last frame: with 2 cycles left the count drops to 1 and
	            // the frame wraps to 0; with 1 left it drops to 0, the owner is told, and the last
	            // frame stays shown.
	            if (currentFrame >= spriteFrames[currentState].length) 
				{
	                totalCyclesToComplete--;
	                if (totalCyclesToComplete == 0) 
					{
	                    gmObject.animationStateComplete(currentState);
	                    currentFrame = spriteFrames[currentState].length - 1;
	                } 
					else 
					{
	                    currentFrame = 0;
	                }
	            }
	        }
	    }
	}
	/**
	 * After this, any getter or updateFrame call throws NullPointerException.
	 */
	public void deallocate() 
	{
        spriteFrames = null;
        gmObject = null;
        stateAnimTime = null;
    }

	
	// returns the width of the current Animation Frame.
	public int getWidth() 
	{
	    return spriteFrames[currentState][currentFrame].width;
	}

	// returns the height of the current Animation Frame.
	public int getHeight() 
	{
	    return spriteFrames[currentState][currentFrame].height;
	}
	int getOffsetX() 
	{
	    return spriteFrames[currentState][currentFrame].fx;
	}
	int getOffsetY() 
	{
	     return spriteFrames[currentState][currentFrame].fy;
	}
}

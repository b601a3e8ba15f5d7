/*
 * Shows queued messages one at a time in arrival order. addMessage appends a message and makes it
 * current if none is. update, called each frame, moves the current message by its speed and drops
 * it once its remaining delay runs out. paint draws it with the large font after dividing the
 * coordinates back by 1000.
 */
package com.taltavik.gamemanager;

import android.graphics.Canvas;

import java.util.Vector;

public class MessageQueue 
{
    Message currentMessage;
    Vector messageVector ;
    MessageQueue() 
    {
    	currentMessage = null ;
    	messageVector = new Vector();
    }
    public void addMessage( String msg ,int delay , Point centerPosition , Point scrollSpeed )
    {
    	Message message = new Message( msg , delay , centerPosition , scrollSpeed );
    	messageVector.addElement(message);
    	if ( currentMessage == null )
    	{
    		currentMessage = (Message)messageVector.elementAt(0) ;
    	}
    }	
   
    public void update ()
    {
    	if ( currentMessage != null)
    	{
	    	currentMessage.centerPosition.x += currentMessage.scrollSpeedInMilliPixel.x ;
	    	currentMessage.centerPosition.y += currentMessage.scrollSpeedInMilliPixel.y ;
	    	long currentTime = System.currentTimeMillis() ;
	    	// Subtracts only the time since the previous update, because creationTime is reset on
	    	// the next line, so the field holds the remaining milliseconds.
	    	currentMessage.delayInSeconds -= (currentTime - currentMessage.creationTime) ;
	    	currentMessage.creationTime = currentTime ;
	    	if ( currentMessage.delayInSeconds <= 0 )
	    	{
	    		// The current message is always element 0, so this removes it.
	    		messageVector.removeElementAt(0);
	    		if ( messageVector.size() <= 0 )
	    		{
	    			currentMessage = null ;
	    		}
	    		else
	    		{
	    			currentMessage = (Message)messageVector.elementAt(0) ;
	    			// The next message counts its delay from now, not from when it was queued.
	    			currentMessage.creationTime = currentTime ;
	    		}
	    	}
    	}
    }
    public void paint (Canvas g)
    {
    	if ( currentMessage != null )
    	{
    		GameManager.largeFont.drawString(currentMessage.message, g,(int) currentMessage.centerPosition.x/1000, (int)currentMessage.centerPosition.y/1000);
    	}
    }

}

/*
 * Holds one queued text message, with the delay and position scaled by 1000 so MessageQueue can
 * count milliseconds and move in milli-pixels.
 */
package com.taltavik.gamemanager;

public class Message {
    String message ; 
    int delayInSeconds ;
    Point centerPosition ;
    Point scrollSpeedInMilliPixel ;
    long creationTime ;

    Message (String message , int delayInSeconds , Point centerPosition , Point scrollSpeedInMilliPixel )
    {
    	this.message = message ;
    	this.delayInSeconds = delayInSeconds * 1000 ;
    	this.centerPosition = centerPosition ;
    	// Scales the passed Point itself, so the caller's object changes too.
    	this.centerPosition.x*= 1000 ;
    	this.centerPosition.y *= 1000 ;
    	
    	this.scrollSpeedInMilliPixel = scrollSpeedInMilliPixel ; 
    	
    	creationTime = System.currentTimeMillis();
    }
}

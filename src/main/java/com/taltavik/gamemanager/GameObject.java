/*
 * Base type for every object in the gameplay object list, holding position, velocity, collision
 * rectangle, image set and ID, with abstract hooks that the manager calls to update, paint and
 * resolve collisions.
 */
package com.taltavik.gamemanager;

import android.graphics.Canvas;

public abstract class GameObject
{
	public int px;
	public int py;
	public int vx;
	public int vy;
    public int contextValue = -1;
	public CollisionRect collisionRect;
	public String bitmapPath;
	public ImageSet imageSet;
	public int ID;
    public Point movement;
    public int shrinkPercentX;
    public int shrinkPercentY;

    public boolean isObjectFlipped = false;


    /**
     * GameObjectManager calls this on the non-player object with the player as argument; returning
     * true removes the receiver from the list.
     */
    public abstract boolean onCollision(GameObject obj2);      //'this' is obj1 and 'target' is obj2
	public abstract void updateObject();
	public abstract void paintObject(Canvas g);
	public abstract void setID();
	public abstract void animationStateComplete(int animationID);
}

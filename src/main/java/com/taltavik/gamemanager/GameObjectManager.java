/*
 * Owns the gameplay object list, kept in a static Vector so static helpers can clear it, and
 * drives it each frame for the GamePlayView passed in. updateObjects updates every object, then
 * the player, coins and message queue, drops objects that scrolled off the left and resolves
 * player collisions. paintObjects draws objects, then messages, then the player on top. The
 * getSprite methods find which solid object, if any, lies under given points.
 */
package com.taltavik.gamemanager;

import android.graphics.Canvas;

import com.taltavik.ninjadash.Coin;
import com.taltavik.ninjadash.Constants;
import com.taltavik.ninjadash.GamePlayView;
import com.taltavik.ninjadash.Wheel;

import java.util.Vector;

public class GameObjectManager
{
	public static Vector gameObjectVector;
    public static MessageQueue msgQueue;
	public GamePlayView gameplayView;

    public static boolean wheelSpawn = false;

    /**
     * Reset before each object's updateObject; an object sets it to true to be removed right after
     * its own update.
     */
    public static boolean removeThisObject = false;

    int hashCode;

	public GameObjectManager ( GamePlayView gpv)
	{
		gameObjectVector = new Vector();
		gameplayView = gpv;
        msgQueue = new MessageQueue();
	}

	public void updateObjects()
	{
		for (int i = 0; i < gameObjectVector.size(); i++)
		{
			GameObject gameObject;
			gameObject = (GameObject) gameObjectVector.elementAt(i);
            removeThisObject = false;
            gameObject.updateObject();

            if( removeThisObject )
            {
                gameObjectVector.removeElement(gameObject);
                // Stepping back keeps the element that shifted into slot i from being skipped.
                i--;
            }

		}

        // The player is not in the list, so it is updated here after all other objects and before
        // coins, messages, cleanup and collisions.
        gameplayView.player.updateObject();
        Coin.updateOnce();

        msgQueue.update();
        gameObjectGarbageCollector(); // clears garbage

        // Collision detect in between obstacles and player/ collectable objects
        detectCollision();
	}

	public void paintObjects (Canvas g)
	{
		for (int i = 0; i < gameObjectVector.size(); i++)
		{
			GameObject tmp;			

			tmp = (GameObject) gameObjectVector.elementAt(i);			
            tmp.paintObject(g);
		}

        msgQueue.paint(g);

        if (gameplayView.player != null){
            gameplayView.player.paintObject(g);            
        }
	}

    public void detectCollision()
    {
        GameObject go1 = gameplayView.player;

        for( int i = 0 ; i < gameObjectVector.size() ; i++ )
        {
            GameObject go2 = ( GameObject ) gameObjectVector.elementAt(i);

            // Collision
            if(go1 != go2)
            {
                if( go1.collisionRect != null && go2.collisionRect != null )
                {
                    // Overlap is strict, so touching edges do not collide; example: player right
                    // 100 and object left 100 give no hit, right 101 does.
                    if( go1.collisionRect.right > go2.collisionRect.left &&
                        go1.collisionRect.bottom > go2.collisionRect.top &&
                        go2.collisionRect.right > go1.collisionRect.left &&
                        go2.collisionRect.bottom > go1.collisionRect.top )
                    {
                        if( go2.onCollision(go1) )
                        {
                            // Only the object is removed; the player stays, and i steps back so
                            // the next element is still checked.
                            gameObjectVector.removeElement(go2);
                            i--;
                        }
                    }
                }
            }
        }

    }

    public void spawnWheel(){
        gameObjectVector.addElement(new Wheel(gameplayView));
        wheelSpawn = true;
    }

	public void deallocate()
	{
		gameObjectVector.removeAllElements();
		gameplayView = null;
	}

	TileSpriteInfo getSprite (int x, int y)
	{
        for( int i=0; i < gameObjectVector.size() ; i++ )
        {
            GameObject go = ( GameObject )gameObjectVector.elementAt(i);

            // only these object IDs count as solid, except in their falling/jumping states
            if( !( go.ID == Constants.SPEED_UP_BRICK ||
                   go.ID == Constants.SPEED_DOWN_BRICK ||
                   go.ID == Constants.AUTO_JUMP_SPRITE_ID ||
                   go.ID == Constants.AUTO_JUMP_FLIPPED_SPRITE_ID ||
                   go.ID == Constants.DISAPPERING_SPRITE_ID ) ||
                ( go.ID == Constants.DISAPPERING_SPRITE_ID && go.imageSet.currentState == Constants.DISAPPERING_BRICK_STATE && go.imageSet.currentFrame >= 3 ) ||
                ( go.ID == Constants.AUTO_JUMP_SPRITE_ID && go.imageSet.currentState == Constants.AUTO_JUMP_OPEN_STATE ) )
            {
                continue;
            }

            // The point must lie strictly inside the rectangle, and the first qualifying object in
            // list order is returned with its top-left corner as position.
            if( go.collisionRect.left < x && go.collisionRect.right > x &&
                go.collisionRect.top < y && go.collisionRect.bottom > y )
            {
                TileSpriteInfo retValue = new TileSpriteInfo();
                retValue.tileID = go.ID;
                retValue.position.x = go.collisionRect.left;
                retValue.position.y = go.collisionRect.top;
                retValue.sprite = go;
                return retValue;
            }
        }

        return null;
	}

    public static void removeDrawnBricks(){
        for(int i=0; i< gameObjectVector.size(); i++){
            // Removing at i and stepping back always removes index 0, so the loop empties the
            // whole list.
            gameObjectVector.removeElementAt(i);
            i--;
        }
    }

    // checks the game objects which has gone outside the screen
    public void gameObjectGarbageCollector()
    {
        for( int i = 0; i < gameObjectVector.size(); i++ )
        {
            GameObject go = ( GameObject ) gameObjectVector.elementAt(i);
            // Objects more than 30 pixels past the left edge are dropped, except jump effect
            // objects.
            if( go.px < -30 && go.ID != Constants.JUMP_EFFECT_OBJECT_ID )
            {
                gameObjectVector.removeElementAt(i);
            }
        }

    }

    // Collision checking in between tilemap and player
    public TileSpriteInfo getSprite ( Point[] pointsToCheck )
    {
        for ( int i = 0; i < pointsToCheck.length; i++ )
        {
            // Returns the hit for the first point in array order; with no hit it returns null and
            // leaves isSpriteFound as it was.
            TileSpriteInfo spriteAtPoint = gameplayView.player.gom.getSprite((int)pointsToCheck[i].x, (int)pointsToCheck[i].y);

            if ( spriteAtPoint != null )
            {
                GameManager.isSpriteFound = true;
                return spriteAtPoint;
            }
        }

        return null;
    }
}

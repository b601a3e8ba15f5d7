/*
 * Pairs a tile ID with its top-left screen position, as filled in by TileMap.getTile.
 */
package com.taltavik.gamemanager;

public class TileSpriteInfo 
{
        public GameObject sprite;
        public int  tileID ;
        public Point position = new Point(0, 0);

        public String toString(){
        	return "TileID :"+tileID+", Position:"+position.x+","+position.y;
        }
}

package com.taltavik.gamemanager;

import android.graphics.Canvas;

import com.taltavik.ninjadash.BitmapCacher;
import com.taltavik.ninjadash.Coin;
import com.taltavik.ninjadash.Constants;
import com.taltavik.ninjadash.GamePlayView;
import com.taltavik.ninjadash.MenuView;
import com.taltavik.ninjadash.UniversalFactory;
import com.taltavik.platform.Bitmap;
import com.taltavik.platform.Debug;
import com.taltavik.platform.LoadResources;
import com.taltavik.platform.PlatformService;

/**
 * A 2D tile based world. The full world is held as a 2D array of bytes and
 * the visible part is drawn tile by tile, scrolled by startX and startY.
 */
public class TileMap {
	/**
	 * Holds the world as tile ids and scrolls it by pixel offsets; object tiles are spawned once
	 * and then marked drawn.
	 */
	static int spawnX;
	static int spawnY;
    static int MAX_MAP_Y =14;
    public static int TILE_SIZE = 36;
    int MAX_X, MAX_Y;	// world size in tiles
    public int startX, startY; // scroll offset in pixels
    public int levelId;
    // world size in pixels
    int maxX,maxY;



    byte[][] tile;
    
    int MAX_MAP_X = 500;
    GamePlayView gpv;
    /**
     * Static, so a new TileMap replaces the marks shared with every earlier instance.
     */
    static boolean[][] drawn;

    public TileMap(GamePlayView gpv,int levelId ,int m_MAX_X , int m_MAX_Y) {
    	MAX_MAP_X = m_MAX_X ;
    	MAX_MAP_Y = m_MAX_Y ;
    	drawn = new boolean[ MAX_MAP_Y ][ MAX_MAP_X ];
    	this.MAX_X = MAX_MAP_X ;
 	   	this.MAX_Y = MAX_MAP_Y ;
 	   	this.gpv = gpv ;
 	   	this.levelId = levelId ;
    }

    /**
     * Loads a map from a file into the tile[][] array.
     *
     * @param szFileName
     *            The name of the tile file.
     * @return A true result if successful.
     */
    public boolean LoadMap(String szFileName) {

    	tile = LoadResources.load2DArrayFromFile(szFileName,MAX_MAP_X,MAX_MAP_Y);

        // now clear the map that marks tiles already turned into objects
        for (int y = 0; y < MAX_MAP_Y; y++) {
            for (int x = 0; x < MAX_MAP_X; x++) {
                drawn[y][x] = false;
            }
        }

        // place the tile cursor at the start of the tile file
        startX = 0;
        startY = 0;

        maxX = MAX_MAP_X * TILE_SIZE;
        maxY = MAX_MAP_Y * TILE_SIZE;

        return true;
    }
    
    void restart(){
    	 for (int y = 0; y < MAX_MAP_Y; y++) {
             for (int x = 0; x < MAX_MAP_X; x++) {
                 drawn[y][x] = false;
             }
         }

         // place the tile cursor at the start of the tile file
         startX = 0;
         startY = 0;

         maxX = MAX_MAP_X * TILE_SIZE;
         maxY = MAX_MAP_Y * TILE_SIZE;
    }
    
	/**
     * Scrolls the map horizontally. In game mode 1, once the end of the map
     * is passed, it jumps back to one of two earlier positions.
     */
    public void MoveMap(int ScrollSpeed) {
    	startX+=ScrollSpeed;
    	// Game mode 1 loops endlessly by jumping back to one of two earlier columns after passing
    	// column 1976; drawn bricks are removed first.
    	if (MenuView.gameMode==Constants.SURVIVAL_MODE && startX>1976*TILE_SIZE){
    		GameObjectManager.removeDrawnBricks();
    		Debug.print("Restarting Map");
    		if(PlatformService.nextInt(2)==0)
    		 endfOfMap_Restart(1615*TILE_SIZE, 0);
    		else
    			 endfOfMap_Restart(986*TILE_SIZE, 0);
    	}
    	
    }

    /**
     * Draws the visible tiles offset by startX and startY, and creates the
     * objects for object tiles coming into view.
     */
    public void DrawMap(Canvas g, int ScreenWidth, int ScreenHeight) {

        int mapX = startX / TILE_SIZE; //Number of Tiles Skipped
        // A partly scrolled tile starts left of the screen, e.g. startX 40 with 36-pixel tiles
        // gives x = -4 and mapX = 1.
        int x = startX % TILE_SIZE * -1; // adjustment to move the origin further offscreen
        // One extra column is drawn when the first is partial, so the right edge has no gap.
        int endX = x + ScreenWidth + (x == 0 ? 0 : TILE_SIZE);

        int mapY = startY / TILE_SIZE;
        int y = startY % TILE_SIZE * -1; // adjustment to move the origin further offscreen
        int endY = y + ScreenHeight + (y == 0 ? 0 : TILE_SIZE);
        
        
        for (int Y = y ; Y < endY ; Y += TILE_SIZE) {
        	mapX =startX / TILE_SIZE;
            for (int X = x; X < endX; X += TILE_SIZE) {

                // skip tiles already turned into objects
            	if(drawn[ mapY ][ mapX ]==true){
            		mapX++ ;
            		continue;
            	}
                
                // bricks are simply drawn as bitmaps
            	if (tile[mapY][mapX]>=1 && tile[mapY][mapX]<=BitmapCacher.tilesBitmaps.length)
            	{
            		Bitmap.drawBitmap(g, BitmapCacher.tilesBitmaps[tile[mapY][mapX]-1], X, Y);
            	}
                // decoration tiles
            	else if (tile[mapY][mapX]>=47 && tile[mapY][mapX]<=53 )
            	{
                    Bitmap.drawBitmap(g, BitmapCacher.decorationTilesBitmap[tile[mapY][mapX]-47], X, Y);
            	}
            	else if (tile[mapY][mapX]==Constants.SPEED_UP_BRICK){
            		// Object tiles create their object once and mark the tile, so scrolling past
            		// again does not duplicate it.
            		UniversalFactory.createObject(Constants.SPEED_UP_BRICK, X, Y, mapY, mapX, gpv);
                    drawn[ mapY ][ mapX ] = true ;
            	}
            	else if (tile[mapY][mapX]==Constants.SPEED_DOWN_BRICK){
            		UniversalFactory.createObject(Constants.SPEED_DOWN_BRICK, X, Y, mapY, mapX, gpv);
                    drawn[ mapY ][ mapX ] = true ;
            	}
            	else if (tile[mapY][mapX]==Constants.AUTO_JUMP_SPRITE_ID){
            		UniversalFactory.createObject(Constants.AUTO_JUMP_SPRITE_ID, X, Y, mapY, mapX, gpv);
                    drawn[ mapY ][ mapX ] = true  ;
            	}
            	else if (tile[mapY][mapX]==Constants.CHECK_POINT_FLAG_OBJECT_ID){
            		UniversalFactory.createObject(Constants.CHECK_POINT_FLAG_OBJECT_ID, X, Y, mapY, mapX, gpv);
                    drawn[ mapY ][ mapX ] = true  ;
            	}
                else if (tile[mapY][mapX]==Constants.LEVEL_COMPLETED_FLAG_OBJECT_ID){
            		UniversalFactory.createObject(Constants.LEVEL_COMPLETED_FLAG_OBJECT_ID, X, Y, mapY, mapX, gpv);
                    drawn[ mapY ][ mapX ] = true ;
            	}
                else if (tile[mapY][mapX]==Constants.DISAPPERING_SPRITE_ID){
            		UniversalFactory.createObject(Constants.DISAPPERING_SPRITE_ID, X, Y, mapY, mapX, gpv);
                    drawn[ mapY ][ mapX ] = true  ;
            	}
                else if (tile[mapY][mapX]==Constants.COIN_ID && drawn[ mapY ][ mapX ] == false ){
                    drawn[ mapY ][ mapX ] = true ;
                	UniversalFactory.createObject(Constants.COIN_ID, X, Y, mapY, mapX, gpv);
            	}
                else if (tile[mapY][mapX]==Constants.ENEMY_ID && drawn[ mapY ][ mapX ] == false ){
                    drawn[ mapY ][ mapX ] = true ;
                	UniversalFactory.createObject(Constants.ENEMY_ID, X, Y, mapY, mapX, gpv);
            	}
                
                else if (tile[mapY][mapX]==Constants.AUTO_JUMP_FLIPPED_SPRITE_ID && drawn[ mapY ][ mapX ] == false ){
                    drawn[ mapY ][ mapX ] = true ;
                	UniversalFactory.createObject(Constants.AUTO_JUMP_FLIPPED_SPRITE_ID, X, Y, mapY, mapX, gpv);
            	}
                
                mapX++; // next column

            }
            mapY ++ ; // next row
        }
    }

    public Point getRequestedTile(int ScreenWidth, int ScreenHeight , int ID )
    {
         int mapX = startX / TILE_SIZE; //Number of Tiles Skipped
         int x = startX % TILE_SIZE * -1; // adjustment to move the origin further offscreen
         int endX = x + ScreenWidth + (x == 0 ? 0 : TILE_SIZE);

         int mapY = startY / TILE_SIZE;
         int y = startY % TILE_SIZE * -1; // adjustment to move the origin further offscreen
         int endY = y + ScreenHeight + ( y != 0 ? TILE_SIZE : 0 );

         for (int Y = y ; Y < endY ; Y += TILE_SIZE) {
             mapX =startX / TILE_SIZE;
             for (int X = x; X < endX; X += TILE_SIZE) {
                 if ( tile[mapY][mapX] == ID )
                 {
                         // Returns world pixel coordinates of the first matching visible tile,
                         // scanning row by row.
                         return new Point( startX + X , startY + Y );
                 }
            	 mapX++; // next column
             }
             mapY ++ ; // next row
         }
         return null ;
    }
    
    public TileSpriteInfo getTile( Point[] pointsToCheck )
    {
        TileSpriteInfo tile;
        for (int i = 0 ; i <pointsToCheck.length ; i ++ )
        {
            if ( (tile = getTile( (int)pointsToCheck[i].x , (int)pointsToCheck[i].y  ) ) != null )
            {
                return tile ;
            }
        }
        return null;
    }
    
    // returns the top left co-ordinate of the tile on which the given point falls
    // together with its TileID, or null if no brick is present
    public TileSpriteInfo getTile( int x , int y ){
        TileSpriteInfo r = null;
    	// x is a screen coordinate bounded by screen width, y by map height; it is shifted into
    	// world space afterwards.
    	if ( y < 0 || y >= TILE_SIZE*MAX_MAP_Y || x < 0 || x >= GameManager.screenWidth ){
            return r ;
        }
        x += startX ;
        y += startY ;
        if (tile[y / TILE_SIZE][x / TILE_SIZE]>=1 && tile[y / TILE_SIZE][x / TILE_SIZE] <= BitmapCacher.tilesBitmaps.length)
        {
            r = new TileSpriteInfo() ;
            r.tileID = tile[y / TILE_SIZE][x / TILE_SIZE] ;
            // Position is returned in screen coordinates of the tile's top-left corner.
            r.position.x = ( x / TILE_SIZE ) * TILE_SIZE - startX ;
            r.position.y = ( y / TILE_SIZE ) * TILE_SIZE - startY ;
        }
        
        return r ;
    }

    /**
     * Restart at the given position, keeping collected coins hidden.
     */
    public void restart(int startPosX , int startPosY ) {
        
        // now clear the map that marks tiles already turned into objects
        for (int y = 0; y < MAX_MAP_Y; y++) {
            for (int x = 0; x < MAX_MAP_X; x++) {
                drawn[y][x] = false;
            }
        }
        
        for (int i = 0 ; i < Coin.collectedCoinPosVector.size() ; i ++ ){
            Point p = (Point)Coin.collectedCoinPosVector.elementAt(i);
            // Points are used as (row, column), so x is the tile row and y the column.
            drawn[(int)p.x][(int)p.y] = true ;
        }
        startX = startPosX;
        startY = startPosY;
        
        maxX = MAX_MAP_X * TILE_SIZE;
        maxY = MAX_MAP_Y * TILE_SIZE;
    }

    public void deallocate() {
        drawn = null;
        tile = null ;
    }
    
    public int[] getBrickIds(){
        // Collects at most 100 distinct nonzero ids; 0 is never a brick, so zero entries in the
        // buffer do no harm.
        int[] array = new int[100];
        int j=0 ;
        for (int y = 0; y < MAX_MAP_Y; y++) {
            for (int x = 0; x < MAX_MAP_X; x++) {
                if ( tile[y][x]!=0 && ! Utility.isElementInArray(array, tile[y][x]) ){
                    array[j++] = tile[y][x] ;
                }
            }
        }
        
        int[] array2 = new int[j];
        System.arraycopy(array, 0, array2, 0, j);

        return array2 ;
    }

	/**
	 * Clears spawn marks so objects reappear, but unlike restart it keeps maxX and maxY and
	 * ignores collected coins.
	 */
	void endfOfMap_Restart(int startX , int startY) {
        
        // now clear the map that marks tiles already turned into objects
        for (int y = 0; y < MAX_MAP_Y; y++) {
            for (int x = 0; x < MAX_MAP_X; x++) {
                drawn[y][x] = false;
            }
        }
         

        this.startX = startX;
        this.startY = startY;
        
      
    }
}

/*
 * Turns a sprite description and its sheet into glyphs keyed by one-character names, each with an
 * fx advance and an fy vertical offset. The glyph "B" supplies the space width, the line height
 * and the vertical reference. stringWidth and drawString walk a string one character at a time,
 * advancing by each glyph's fx, or by spaceWidth when no glyph exists.
 */
package com.taltavik.gamemanager;

import android.graphics.Canvas;

import com.taltavik.platform.Bitmap;
import com.taltavik.platform.Debug;
import com.taltavik.platform.DictionaryKeyValue;
import com.taltavik.platform.LoadResources;

// Bitmap font built from a ".sprites" description and its ".png" sheet.
class MyFont1 {
    DictionaryKeyValue myFonts;
    int spaceWidth ;
    int fontHeight;
    int referenceCharOffsetY;
   MyFont1(String filePath)
    {
    	try
    	{
	    		myFonts = new DictionaryKeyValue();
	    		String xml = LoadResources.loadFileAsString(filePath+".sprites");
	    		int count=0,start=0,end=0;
	    		start = 0;
	    		while (true)
	    		{
	    			// First pass counts the "<spr" tags; starting each search at start+1 skips a
	    			// tag at index 0.
	    			start = xml.indexOf("<spr",start+1);
	    			if (start==-1)
	    			{
	    				break;
	    			}
	    			count++;
	    		}
	    		
	    		Bitmap sourceBitmap = new Bitmap(filePath+".png"); 
	        	for (int i = 0 ; i < count ; i ++)
	        	{
	        		// Adding 11 skips the opening `<spr name="`; each search begins where the
	        		// previous entry ended, so the entries are read in order.
	        		start =( xml.indexOf( "<spr name=\"" , end ) + 11 );
	        		// The name runs up to the last quote before the x= attribute.
	        		end = xml.lastIndexOf( '\"' , xml.indexOf( "x=" , start ));
	        		String name = xml.substring( start , end );
	        		// A name of "\" stands for the double-quote glyph, and a space entry is left
	        		// out, so spaces use spaceWidth.
	        		if ( name.equals("\\") )
	        			name = "\"" ;
	        		else if ( name.equals(" ") == true )
	        			continue;
	        		// Each attribute is searched after the previous one; the +3 and +4 skip the
	        		// attribute text up to and including its opening quote.
	        		int x = Integer.parseInt( xml.substring( ( start = xml.indexOf( "x=\"" , start ) + 3 ) ,( end = xml.indexOf( "\"" , start ))));
	        		int y = Integer.parseInt( xml.substring( ( start = xml.indexOf( "y=\"" , start ) + 3 ) ,( end = xml.indexOf( "\"" , start )) ) );
	        		int w = Integer.parseInt( xml.substring( ( start = xml.indexOf( "w=\"" , start ) + 3 ) ,( end = xml.indexOf( "\"" , start )) ));
	        		int h = Integer.parseInt( xml.substring( ( start = xml.indexOf( "h=\"" , start ) + 3 ) ,( end = xml.indexOf( "\"" , start )) ) );
	        		int fx = Integer.parseInt( xml.substring( ( start = xml.indexOf( "fx=\"" , start ) + 4 ) ,( end = xml.indexOf( "\"" , start )) ));
	        		int fy = Integer.parseInt( xml.substring( ( start = xml.indexOf( "fy=\"" , start ) + 4 ) ,( end = xml.indexOf( "\"" , start )) ) );
	        		FontSprite fontSprite  = new FontSprite();
	        		fontSprite.bitmap=Bitmap.getImageRegion(sourceBitmap, x , y , w , h );
	        		fontSprite.fx =fx;
	        		fontSprite.fy=fy;
	        		myFonts.put(name ,  fontSprite );
	        	}
    	}
    	catch(Exception e)
    	{
    		// Any load or parse error stops loading here, and the glyphs stored so far are kept.
    		Debug.print("Error In MyFont " +e);
    	}
    	
        // Requires a glyph named B; if it is absent, these lines throw.
        spaceWidth = ((FontSprite)myFonts.get("B")).bitmap.getWidth();
        fontHeight = ((FontSprite)myFonts.get("B")).bitmap.getHeight();
        referenceCharOffsetY = ((FontSprite)myFonts.get("B")).fy;		
    }

    public FontSprite[] getFontString( String str ){
        FontSprite[] result = new FontSprite[ str.length() ];
        for ( int i = 0 ;i < str.length() ; i ++ ){
            result[ i ] = (FontSprite) myFonts.get( "" + str.charAt(i) );
        }
        return result ;
    }
    
    public int stringWidth( String str ){
        int length = 0 ;
        FontSprite fontSprite ;
        for ( int i = 0 ;i < str.length() ; i ++ ){
            // Adds fx rather than the bitmap width, e.g. glyphs with fx 10 and 12 give 22; an
            // unknown character adds spaceWidth.
            if ( ( fontSprite = ( (FontSprite)myFonts.get( "" + str.charAt(i) ) ) ) == null ){
                length += spaceWidth ;
            }
            else
                length += fontSprite.fx ;
        }
        return length ;
    }
    
    public int stringHeight(){
        return fontHeight ;
    }        

    // characters without a glyph are drawn as a space
    public void drawString(String str, Canvas target , int x, int y ) {

        FontSprite[] msgFont = getFontString( str ) ;
        int space =0;
        for (int j = 0; j < msgFont.length; j++) {
            if ( msgFont[ j ] == null )
                space += spaceWidth ;
            else{
            	// Offsets each glyph by its fy minus B's fy, e.g. fy 3 against B's fy 5 draws it 2
            	// pixels higher.
            	Bitmap.drawBitmap(target, msgFont[j].bitmap, x+space , y + msgFont[j].fy - referenceCharOffsetY  );
                space += msgFont[ j ].fx ;
            }
        }
    }

}

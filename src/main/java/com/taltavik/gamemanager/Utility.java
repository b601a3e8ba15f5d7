/*
 * Static helpers. The stretchArray overloads return a longer copy with the old elements at the
 * front and the new slots left at their defaults (false, 0 or null). The rest round up,
 * interpolate, search an array and wrap a bitmap.
 */
package com.taltavik.gamemanager;

import com.taltavik.platform.Bitmap;
import com.taltavik.platform.SpriteFrame;

public class Utility
{
    public static boolean[] stretchArray( boolean[] src, int expandby )
       {
               boolean[] dest = new boolean[ src.length + expandby];
               System.arraycopy( src, 0, dest, 0, src.length );
               return dest;
       }

       public static int[] stretchArray( int[] src, int expandby )
       {
               int[] dest = new int[ src.length + expandby];
               System.arraycopy( src, 0, dest, 0, src.length );
               return dest;
       }

       public static int[][] stretchArray( int[][] src, int expandby )
       {
               // Only the outer array is new; the rows are shared with src, not copied.
               int[][] dest = new int[ src.length + expandby][];
               System.arraycopy( src, 0, dest, 0, src.length );
               return dest;
       }

       public static Point[] stretchArray( Point[] src,  int expandby )
       {
               Point[] dest = new Point[ src.length + expandby ];
               System.arraycopy( src, 0, dest, 0, src.length );
               return dest;
       }

       public static SpriteFrame[][] stretchArray( SpriteFrame[][] src,  int expandby )
       {
               SpriteFrame[][] dest = new SpriteFrame[ src.length + expandby ][];
               System.arraycopy( src, 0, dest, 0, src.length );
               return dest;
       }
       public static  Bitmap[][] stretchArray( Bitmap[][] src,  int expandby )
       {
               Bitmap[][] dest = new Bitmap[ src.length + expandby ][];
               System.arraycopy( src, 0, dest, 0, src.length );
               return dest;
       }

       /**
        * Ceiling for both signs: 2.1 gives 3, 2.0 gives 2, and -2.5 truncates to -2, which is
        * already the ceiling.
        */
       static public int roundUp(float f)
       {
               int i = (int)f;
               if (f > i)
                       return i + 1;
               else
                       return i;
       }

       /**
        * t of 0 gives a and t of 1 gives b, e.g. lerp(10, 20, 0.25) is 12.5; a t outside 0 to 1
        * extrapolates.
        */
       static public float lerp(float a, float b, float t)
       {
               return a + (b - a) * t;
       }
       /**
        * Linear scan that returns true on the first match.
        */
       static public boolean isElementInArray(int[] array , int element )
       {
           for ( int i = 0 ; i < array.length ; i++ ){
               if ( array[i] == element ){
                   return true ;
               }
           }
           return false ;
       }
       
       /**
        * Wraps one bitmap in a one-element array.
        */
       static public Bitmap[] getArray( Bitmap t )
       {
               Bitmap[] d = {t};
               return d;
       }

}

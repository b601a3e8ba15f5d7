/*
 * Draws horizontally scrolling, wrapping background layers: a main image, an optional second layer
 * and a fog image. update advances each layer's offset, paint draws the main and second layers,
 * and paintFog draws the fog separately so the caller can order it against other drawing. Each
 * layer follows the same rule: once its offset reaches the image width it resets to zero, and when
 * the part of the image still showing is narrower than GameManager.screenWidth, a second copy
 * fills the gap.
 */
package com.taltavik.gamemanager;

import android.graphics.Canvas;

import com.taltavik.platform.Bitmap;

public class GameBackground {
     public Bitmap background1Bitmap;
     public Bitmap background2Bitmap;
     public Bitmap fogBitmap;

     public float backgroundStart;
     public float background2Start;
     public float fogStart;

     public int imgWidth;
     public int imgHeight;

     public String bitmapPath;

     public GameBackground(String filePath)
    {
        bitmapPath = filePath;
        background1Bitmap = new Bitmap(bitmapPath);
        imgWidth = background1Bitmap.getWidth();
        imgHeight = background1Bitmap.getHeight();

        backgroundStart = 0;
        // With no second layer, paint draws only the main image; the fog image is still loaded.
        background2Bitmap = null;
        fogBitmap = new Bitmap("/images/backgrounds/bg13_fog.png");
    }
   public GameBackground(String bitmapPath1,String bitmapPath2)
   {
       bitmapPath = bitmapPath1;
       background1Bitmap = new Bitmap(bitmapPath);
       background2Bitmap = new Bitmap(bitmapPath2);
       imgWidth = background1Bitmap.getWidth();
       imgHeight = background1Bitmap.getHeight();

       backgroundStart = 0;
       background2Start = 0;
       fogStart = 0;
       fogBitmap = new Bitmap("/images/backgrounds/bg13_fog.png");

   }

   /**
    * The three values are pixel steps added per call to the main layer, the second layer and the
    * fog, so a larger step moves that layer further each frame.
    */
   public void update(float val1, float val2,float val3)
   {
       backgroundStart += val1;
       background2Start += val2;
       fogStart += val3;
   }

   public void paint(Canvas g)
   {
       // An offset past the width resets to 0 and the overshoot is dropped, so an offset of 1003
       // on an image 1000 wide draws at 0, not at 3.
       if(backgroundStart >= imgWidth)

       {
           backgroundStart = 0;
           Bitmap.drawBitmap(g,background1Bitmap,(int)backgroundStart,0);
       }

       else if ((imgWidth - backgroundStart) < GameManager.screenWidth)

       {
           // With imgWidth 1000, screenWidth 800 and an offset of 300, only 700 pixels of the
           // image remain on screen, so the copy at -300 is followed by a second copy at 700.
           Bitmap.drawBitmap(g,background1Bitmap,(int)(-backgroundStart),0);
           Bitmap.drawBitmap(g,background1Bitmap,(int)((imgWidth - backgroundStart)),0);
       }

       else {
           Bitmap.drawBitmap(g,background1Bitmap,(int)(-backgroundStart),0);
       }

       if (background2Bitmap != null)
       {

           {
               if (background2Start >= background2Bitmap.getWidth())
               {
                   background2Start = 0;
                   Bitmap.drawBitmap(g,background2Bitmap,(int)(background2Start),0);
               }

               else if ((background2Bitmap.getWidth() - background2Start) < GameManager.screenWidth)
               {
                   Bitmap.drawBitmap(g,background2Bitmap,(int)(-background2Start),0);
                   Bitmap.drawBitmap(g,background2Bitmap,(int)((background2Bitmap.getWidth() - background2Start)),0);
               }

               else {
                   Bitmap.drawBitmap(g,background2Bitmap,(int)(-background2Start),0);
               }
           }
       }
   }

    public void paintFog(Canvas g)
    {

            if (fogStart >= fogBitmap.getWidth())
            {
                fogStart = 0;
                Bitmap.drawBitmap(g,fogBitmap,(int)(fogStart),0);
            }

            else if ((fogBitmap.getWidth() - fogStart) < GameManager.screenWidth)
            {
                Bitmap.drawBitmap(g,fogBitmap,(int)(-fogStart),0);
                Bitmap.drawBitmap(g,fogBitmap,(int)((fogBitmap.getWidth() - fogStart)),0);
            }

            else {
                Bitmap.drawBitmap(g,fogBitmap,(int)(-fogStart),0);
            }
    }

}

/*
 * Loads a bitmap font from a text sprite list and a matching PNG, keyed by character, and measures
 * and draws strings with it. The constructor counts the <spr entries, then reads each entry's name
 * and its x, y, w, h, fx and fy attributes, cutting each glyph's region out of the PNG. The glyph
 * for '0' supplies the width for characters with no glyph, the line height and the vertical
 * reference used when drawing.
 */
package com.taltavik.gamemanager;

import android.graphics.Canvas;

import com.taltavik.platform.Bitmap;
import com.taltavik.platform.Debug;
import com.taltavik.platform.DictionaryKeyValue;
import com.taltavik.platform.LoadResources;

public class GameFont {

    private DictionaryKeyValue myFonts;
    private int spaceWidth;
    private int referenceCharOffsetY;


     public int fontHeight;


    public GameFont(String fontName)
    {
           int startOffsetTxt;
           String txt;
           Bitmap fontBMP;
        try {
            myFonts = new DictionaryKeyValue();
            // The font needs both a fontName.sprites and a fontName.png resource; any parse or
            // load failure is only printed, and the lookups of '0' below still run.
            txt = LoadResources.loadFileAsString(fontName + ".sprites");

            startOffsetTxt = 0;
            int totalSprites = 0;
            while (true) {
                startOffsetTxt = txt.indexOf("<spr", startOffsetTxt + 1);
                if (startOffsetTxt == -1)
                    break;
                totalSprites++;
            }

            fontBMP = new Bitmap(fontName+".png");

            int endIndex = 0;


            String name;
            int s = 0;
            int x;
            int y;
            int w;
            int h;
            int fx;
            int fy;
            for (s = 0; s < totalSprites; s++)
            {
                // The 11 skips the text <spr name=" and the name ends at the last quote before the
                // next x= attribute.
                startOffsetTxt = txt.indexOf("<spr name=\"", endIndex) + 11;
                endIndex = txt.lastIndexOf('"', txt.indexOf("x=", startOffsetTxt));
                name = txt.substring(startOffsetTxt, endIndex);

                // An empty name is stored under the double-quote key, and a name of only
                // whitespace gets no entry, so a space is measured and drawn with spaceWidth.
                if(name.equals(""))
                    name="\"";
                else if(name.trim().equals(""))
                    continue;


                // Each attribute is searched for after the previous one, so every entry must list
                // x, y, w, h, fx and fy in this order.
                startOffsetTxt = txt.indexOf("x=\"", startOffsetTxt) + 3;
                endIndex = txt.indexOf("\"", startOffsetTxt);
                x = Integer.parseInt(txt.substring(startOffsetTxt, endIndex));
                startOffsetTxt = txt.indexOf("y=\"", startOffsetTxt) + 3;
                endIndex = txt.indexOf("\"", startOffsetTxt);
                y = Integer.parseInt(txt.substring(startOffsetTxt, endIndex));
                startOffsetTxt = txt.indexOf("w=\"", startOffsetTxt) + 3;
                endIndex = txt.indexOf("\"", startOffsetTxt);
                w = Integer.parseInt(txt.substring(startOffsetTxt, endIndex));
                startOffsetTxt = txt.indexOf("h=\"", startOffsetTxt) + 3;
                endIndex = txt.indexOf("\"", startOffsetTxt);
                h = Integer.parseInt(txt.substring(startOffsetTxt, endIndex));
                startOffsetTxt = txt.indexOf("fx=\"", startOffsetTxt) + 4;
                endIndex = txt.indexOf("\"", startOffsetTxt);
                fx = Integer.parseInt(txt.substring(startOffsetTxt, endIndex));
                startOffsetTxt = txt.indexOf("fy=\"", startOffsetTxt) + 4;
                endIndex = txt.indexOf("\"", startOffsetTxt);
                fy = Integer.parseInt(txt.substring(startOffsetTxt, endIndex));

                FontSprite f = new FontSprite();
                f.bitmap = Bitmap.getImageRegion(fontBMP, x, y, w, h);
                f.fx = fx;
                f.fy = fy;

                myFonts.put(name, f);
            }
        } catch (Exception e) {
            Debug.print("Error In MyFont "+e);

        }
        // The font file must define '0'; its width becomes the advance for any character without a
        // glyph.
        spaceWidth = ((FontSprite)myFonts.get(String.valueOf('0'))).bitmap.getWidth();
        fontHeight = ((FontSprite)myFonts.get(String.valueOf('0'))).bitmap.getHeight();
        referenceCharOffsetY = ((FontSprite)myFonts.get(String.valueOf('0'))).fy;

    }

    public FontSprite[] getFontString(String str)
    {
        FontSprite[] spriteArray = new FontSprite[str.length()];
        int i = 0;
        for (i = 0; i < str.length(); i++)
        {
            // A character without a glyph leaves a null slot, which drawString treats as a space.
            spriteArray[i] = (FontSprite)myFonts.get(String.valueOf(str.charAt(i)));
        }
        return spriteArray;
    }

    public int stringWidth(String msg)
    {
        FontSprite c;
        int length = 0;
        for (int i = 0; i < msg.length(); i++)
        {
            c = (FontSprite)myFonts.get(String.valueOf(msg.charAt(i)));
            if ( c == null )
            {
                length = length + spaceWidth;
            }
            else
            {
                // The width is the sum of each glyph's fx advance, not of its bitmap width: with
                // fx values of 10 and 12 around a space 8 wide, "a b" measures 30.
                length = length + c.fx;
            }
        }
        return length;
    }

    public int stringHeight()
    {
        return fontHeight;
    }

    public void drawString(String msg, Canvas g, int x, int y)
    {
        FontSprite[] msgFont = getFontString(msg);
        int xOff = 0;

        for (int i = 0; i < msgFont.length; i++)
        {
            if (msgFont[i] == null)
            {
                xOff += spaceWidth;
            }
            else
            {
                // Each glyph is shifted by its fy relative to the '0' glyph: with '0' at fy 2 and
                // a glyph at fy 5, that glyph is drawn 3 pixels below y.
                Bitmap.drawBitmap(g,msgFont[i].bitmap,x + xOff, y + msgFont[i].fy - referenceCharOffsetY);
                xOff += msgFont[i].fx;
            }
        }

    }

}

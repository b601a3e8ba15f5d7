/*
 * Cuts a sprite sheet into frames: a .sprites text file lists one <spr...> entry per frame with a
 * source rectangle (x, y, w, h) in the .png and a frame box (fx, fy, fw, fh), and each entry
 * becomes a SpriteFrame holding the cut bitmap and that box. Helpers return the frames reversed or
 * with each bitmap flipped vertically and its y offset mirrored inside the box.
 */
package com.taltavik.platform;

public class SpriteFrame {
    public int fx, fy, width, height;
    public Bitmap bitmap;

    public static final SpriteFrame[] extractSpriteFrames(String strFileName) {
        //read .sprites file
        String xmlString = LoadResources.loadFileAsString(strFileName + ".sprites");
       
        //calculate number of frames
        int count, i, k;
        // Counts each "<spr" occurrence after the first character; that count sizes the frame
        // array, so every such occurrence must be a frame entry.
        for (count = 0, i = 0; ; ) {
            i = xmlString.indexOf("<spr", i + 1);
            if (i == -1) break;
            count++;
        }
        String t_str = "scale=\"";
        int scaleIndex = xmlString.indexOf(t_str);
        int scaleValue = 100;
        // Only the first scale attribute is used, default 100; source rectangles are scaled by it
        // with integer division, so x 30 at scale 50 becomes 15 and w 25 becomes 12.
        if(scaleIndex!= -1){
        	scaleIndex= scaleIndex+t_str.length();
        	scaleValue = Integer.parseInt(xmlString.substring(scaleIndex,xmlString.indexOf("\"",scaleIndex+1)));
        }

        //create required number of frames
        SpriteFrame frames[] = new SpriteFrame[count];

        //create image from loaded file
        Bitmap image = new Bitmap(strFileName + ".png");

        //prepare array of frames
        int startIndex = 0;
        int x, y, w, h;
        for (i = 0; i < count; i++) {
            frames[i] = new SpriteFrame();
            // Attributes are found by searching forward from the entry start in the fixed order x,
            // y, w, h, fx, fy, fw, fh, so each entry must list them in that order; a non-integer
            // value makes parseInt throw.
            startIndex = xmlString.indexOf("<spr", startIndex);
            t_str = "x=\"";
            startIndex = xmlString.indexOf(t_str, startIndex) + t_str.length();
            k = xmlString.indexOf("\"", startIndex);
            x = Integer.parseInt(xmlString.substring(startIndex, k));

            t_str = "y=\"";
            startIndex = xmlString.indexOf(t_str, startIndex) + t_str.length();
            k = xmlString.indexOf("\"", startIndex);
            y = Integer.parseInt(xmlString.substring(startIndex, k));

            t_str = "w=\"";
            startIndex = xmlString.indexOf(t_str, startIndex) + t_str.length();
            k = xmlString.indexOf("\"", startIndex);
            w = Integer.parseInt(xmlString.substring(startIndex, k));

            t_str = "h=\"";
            startIndex = xmlString.indexOf(t_str, startIndex) + t_str.length();
            k = xmlString.indexOf("\"", startIndex);
            h = Integer.parseInt(xmlString.substring(startIndex, k));

            t_str = "fx=\"";
            startIndex = xmlString.indexOf(t_str, startIndex) + t_str.length();
            k = xmlString.indexOf("\"", startIndex);
            frames[i].fx = Integer.parseInt(xmlString.substring(startIndex, k));

            t_str = "fy=\"";
            startIndex = xmlString.indexOf(t_str, startIndex) + t_str.length();
            k = xmlString.indexOf("\"", startIndex);
            frames[i].fy = Integer.parseInt(xmlString.substring(startIndex, k));

            t_str = "fw=\"";
            startIndex = xmlString.indexOf(t_str, startIndex) + t_str.length();
            k = xmlString.indexOf("\"", startIndex);
            frames[i].width = Integer.parseInt(xmlString.substring(startIndex, k));

            t_str = "fh=\"";
            startIndex = xmlString.indexOf(t_str, startIndex) + t_str.length();
            k = xmlString.indexOf("\"", startIndex);
            frames[i].height = Integer.parseInt(xmlString.substring(startIndex, k));

            // Moves past the last value so the next search finds the following entry.
            startIndex = k;

            frames[i].bitmap = Bitmap.getImageRegion(image, x*scaleValue/100, y*scaleValue/100, w*scaleValue/100, h*scaleValue/100);
            startIndex = xmlString.indexOf("<spr", startIndex);
        }

        return frames;
    }

    public static final SpriteFrame[] extractReverseSpriteFrames(String strFileName) {
        // Returns the same frame objects reordered: frames A, B, C come back as C, B, A.
        SpriteFrame returnFrames[] = extractSpriteFrames(strFileName);
        SpriteFrame reversedFrames[] = new SpriteFrame[returnFrames.length];
        for (int i = 0; i < returnFrames.length; i++)
            reversedFrames[i] = returnFrames[returnFrames.length - 1 - i];
        return reversedFrames;
    }

    /**
     * Builds new SpriteFrame objects and only reads the input frames' fields; fx, width and height
     * are copied unchanged.
     */
    public static SpriteFrame[] flipSpriteVertically(SpriteFrame frames[]) {
        SpriteFrame returnFrames[] = new SpriteFrame[frames.length];
        for (int i = 0; i < frames.length; i++) {
            returnFrames[i] = new SpriteFrame();
            returnFrames[i].bitmap = Bitmap.flipBitmapVertical(frames[i].bitmap);
            returnFrames[i].fx = frames[i].fx;
            // Mirrors the y offset inside the frame box: with height 40, fy 5 and a 20-pixel
            // bitmap, the new fy is 40 - (5 + 20) = 15.
            returnFrames[i].fy = frames[i].height - (frames[i].fy + frames[i].bitmap.getHeight());
            returnFrames[i].width = frames[i].width;
            returnFrames[i].height = frames[i].height;
        }
        return returnFrames;
    }
}

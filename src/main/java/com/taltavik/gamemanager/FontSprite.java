/*
 * One font glyph: its image, horizontal advance fx and vertical offset fy.
 */
package com.taltavik.gamemanager;

import com.taltavik.platform.Bitmap;

class FontSprite {
    Bitmap bitmap;
    int fx;
    int fy;
}

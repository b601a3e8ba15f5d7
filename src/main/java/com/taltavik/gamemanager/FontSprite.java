package com.taltavik.gamemanager;

import com.taltavik.platform.Bitmap;

/**
 * Holds one glyph image with its horizontal advance fx and vertical offset fy.
 */
class FontSprite {
    Bitmap bitmap;
    int fx;
    int fy;
}

/*
 * Computes a GameObject's hit box, a rectangle the size of its image centred on px, py, then
 * trimmed inward by separate X and Y percentages, and can fill it in red for debugging.
 */
package com.taltavik.gamemanager;

import android.graphics.Canvas;

import com.taltavik.platform.Bitmap;

public class CollisionRect {
    public float bottom = -1.0f;
    public float top = -1.0f;
    public float right = -1.0f;
    public float left = -1.0f;

    public CollisionRect(GameObject o, int collisionReductionPercentX, int collisionReductionPercentY)
    {
        calcCollisionRect(o, collisionReductionPercentX, collisionReductionPercentY);
    }

    public float getWidth()
    {
        return right - left;
    }

    public float getHeight()
    {
        return bottom - top;
    }

    void setRect(float _left, float _right, float _top, float _bottom)
    {
        left = _left;
        right = _right;
        top = _top;
        bottom = _bottom;
    }

    void shrink(int collisionReductionPercentX, int collisionReductionPercentY)
    {
        float width = right - left;
        float height = bottom - top;
        // Each side moves in by half the percentage, so the total cut equals the percentage: a
        // width of 100 at 20 percent moves left and right in by 10 each, leaving 80.
        left += collisionReductionPercentX * width / 2 / 100;
        right -= collisionReductionPercentX * width / 2 / 100;
        top += collisionReductionPercentY * height / 2 / 100;
        bottom -= collisionReductionPercentY * height / 2 / 100;
    }
    public void calcCollisionRect(GameObject o, int collisionReductionPercentX, int collisionReductionPercentY)
    {
        int width = o.imageSet.getWidth();
        int height = o.imageSet.getHeight();
        // The half sizes use integer division, so an odd width of 101 gives a box 100 wide;
        // setRect must run before shrink, because shrink reads the current size.
        setRect(o.px - width / 2, o.px + width / 2, o.py - height / 2, o.py + height / 2);
        shrink(collisionReductionPercentX, collisionReductionPercentY);

    }

    public String toString()
    {
        return "Rect: " + left + "," + right + "," + top + "," + bottom;
    }

    public void drawCollisionRect(Canvas g)
    {
        Bitmap.fillColor(g, (int)left, (int)top, (int)(right-left), (int)(bottom-top), 255, 0, 0);
    }

}

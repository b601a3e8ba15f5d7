package com.taltavik.gamemanager;

/**
 * A position or a distance on the screen, in pixels.
 */
public class Point {
    /**
     * The fields are public and mutable, so anyone holding a point can change it in place.
     */
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Returns this point minus the given one, leaving both unchanged.
     */
    public Point substract(Point p) {
        return new Point(x - p.x, y - p.y);
    }
}

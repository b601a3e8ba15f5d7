/*
 * Device stand-in: Robolectric's SurfaceView has no Surface, so GameCanvas's loop could never draw.
 * This shadow gives every SurfaceView an always-valid 800 x 480 screen; each frame the game posts is
 * kept as the screen's current picture for screenshots.
 */
package com.taltavik.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ScreenShadow extends ShadowSurfaceView {
    public static final int WIDTH = 800, HEIGHT = 480;
    static Bitmap front, back;

    final SurfaceHolder holder = new SurfaceHolder() {
        final Surface surface = new Surface() {
            public boolean isValid() {
                return true;
            }
        };

        public Canvas lockCanvas() {
            synchronized (ScreenShadow.class) {
                if (back == null)
                    back = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
                return new Canvas(back);
            }
        }

        public Canvas lockCanvas(Rect dirty) {
            // Ignores dirty; Android clips the returned canvas to that area.
            return lockCanvas();
        }

        public void unlockCanvasAndPost(Canvas canvas) {
            synchronized (ScreenShadow.class) {
                Bitmap shown = front;
                front = back;
                back = shown;
            }
        }

        public Surface getSurface() {
            return surface;
        }

        public Rect getSurfaceFrame() {
            return new Rect(0, 0, WIDTH, HEIGHT);
        }

        // Callbacks are never called, unlike Android, which reports surfaceCreated, surfaceChanged
        // and surfaceDestroyed.
        public void addCallback(Callback callback) {
        }

        public void removeCallback(Callback callback) {
        }

        public boolean isCreating() {
            return false;
        }

        public void setType(int type) {
        }

        public void setFixedSize(int width, int height) {
        }

        public void setSizeFromLayout() {
        }

        public void setFormat(int format) {
        }

        public void setKeepScreenOn(boolean screenOn) {
        }
    };

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /**
     * A copy of the last frame the game posted, or null before the first.
     */
    public static Bitmap currentFrame() {
        synchronized (ScreenShadow.class) {
            return front == null ? null : front.copy(Bitmap.Config.ARGB_8888, false);
        }
    }
}

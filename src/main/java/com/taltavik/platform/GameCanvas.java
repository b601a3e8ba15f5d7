/*
 * Hosts the game on an Android SurfaceView. start() creates the GameManager and a thread whose
 * run() loads content, then loops: it updates the game with a time step, locks the surface, draws
 * through paint() under a scaling matrix and sleeps to hold the frame period. While
 * GameManager.isLoadingScreen is set, a second thread also paints the same surface every 50 ms.
 * Touches become press, drag and release calls in game coordinates, and flings become swipe codes.
 * The shared wrongOrientation flag halts updates and input and replaces the frame with a rotate
 * prompt.
 */
package com.taltavik.platform;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.taltavik.gamemanager.GameManager;

public class GameCanvas extends SurfaceView implements Runnable, View.OnTouchListener, GestureDetector.OnGestureListener {
    /**
     * A fling must travel more than a tenth of the larger device dimension to count as a swipe;
     * for example, 1920 by 1080 gives 192.
     */
    private static final float SWIPE_DISTANCE_THRESHOLD = Math.max(GameMIDlet.instance.deviceWidth,GameMIDlet.instance.deviceHeight)/10;

    public Thread mainThread;
    Thread loadingThread;
    public GameManager gameManager;
    /**
     * Milliseconds per frame. It is set from fps when run starts and on showNotify, and from bgFps
     * on hideNotify, so setFps and setBgFps only take effect at those points.
     */
    public int period;
    GestureDetector gestureDetector;

    /**
     * Codes passed on to GameManager; the swipe codes 118 to 121 come only from onFling through
     * handleSwipe.
     */
    public final int LEFTSOFT_KEY = 101, RIGHTSOFT_KEY = 102, MIDDLESOFT_KEY = 103, KEYNUM_1 = 104, KEYNUM_2 = 105, KEYNUM_3 = 106, KEYNUM_4 = 107, KEYNUM_5 = 108, KEYNUM_6 = 109, KEYNUM_7 = 110, KEYNUM_8 = 111, KEYNUM_9 = 112, KEYNUM_0 = 113, UPKEY = 114, DOWNKEY = 115, LEFTKEY = 116, RIGHTKEY = 117, LEFTSWIPE = 118, RIGHTSWIPE = 119, UPSWIPE = 120, DOWNSWIPE = 121;

    public boolean running = true;

    /**
     * Estimated frame rate drawn in the corner when FPS display is on; run refreshes it at most
     * every 500 ms.
     */
    public int possibleFps = 0;
    public int fps = 60;// for foreground
    public int bgFps = fps;
    public boolean wrongOrientation = false;
    SurfaceHolder holder;

    public GameMIDlet gamemidlet;

    public GameCanvas(GameMIDlet gamemidlet) {
        super(gamemidlet);
        setOnTouchListener(this);
        setFocusableInTouchMode(true);
        requestFocus();
        holder = getHolder();

        this.gamemidlet = gamemidlet;
    }

    /**
     * GameManager must exist before the thread starts, because run() calls loadContent on it
     * first.
     */
    public void start() {
        gameManager = new GameManager();
        mainThread = new Thread(this);
        mainThread.start();
        sizeChanged(getWidth(), getHeight());
    }

    private long lastTimeFpsUpdate = 0;

    /**
     * Loops until running is cleared. dt is elapsed time counted in frames: with period 16
     * (1000/60), a 32 ms gap gives dt 2, so update can scale movement to real time.
     */
    public void run() {
        gameManager.loadContent();
        period = 1000 / fps;
        long previousUpdateTime = System.currentTimeMillis();
        float dt = 1;
        Canvas g;
        Matrix matrix = new Matrix();
        // Drawing is scaled by deviceWidth/getWidth and deviceHeight/getHeight of the midlet; the
        // pointer methods divide touch positions by the same ratios to map them back.
        matrix.preScale((float) gamemidlet.deviceWidth / gamemidlet.getWidth(), (float) gamemidlet.deviceHeight / gamemidlet.getHeight());
        while (running) {
            long beforeTime = System.currentTimeMillis();
            if (!wrongOrientation) {
                dt = (float) (beforeTime - previousUpdateTime) / period;
                gameManager.update(dt);
            }
            // Advanced even while updates are skipped, so the first dt after the device is rotated
            // back covers one frame rather than the whole paused time.
            previousUpdateTime = beforeTime;
            // One loading thread draws for as long as the flag stays set.
            if (GameManager.isLoadingScreen && (loadingThread == null || !loadingThread.isAlive())) {
                // draw loading here
                startLoadingThread();
            }
            // Polls every 50 ms until the surface exists, for example after it was destroyed in
            // the background.
            while (!holder.getSurface().isValid()) {
                try {
                    Thread.sleep(50);
                } catch (Exception s) {
                }
            }
            // If the canvas cannot be locked, the frame is dropped after one period and the loop
            // tries again, skipping the timing code below.
            try {
                g = holder.lockCanvas();
                if (g == null) {
                    PlatformService.sleepThread(period);
                    continue;
                }
            } catch (Exception e) {
                PlatformService.sleepThread(period);
                continue;
            }
            g.setMatrix(matrix);
            paint(g);
            holder.unlockCanvasAndPost(g);
            long timeDiff = System.currentTimeMillis() - beforeTime;
            long sleepTime = period - timeDiff;
            if(gamemidlet.isShowFps) {
                if (PlatformService.currentTimeMillis() - lastTimeFpsUpdate > 500) {
                    lastTimeFpsUpdate = PlatformService.currentTimeMillis();
                    // Uses 60 whatever fps is set to: a 25 ms frame with period 16 gives dt 1.5625
                    // and an estimate of 38.
                    possibleFps = (int) (60 / dt);
                }
            }

            // A frame that overran its period still sleeps 1 ms, so the thread always yields.
            if (sleepTime <= 0) {
                sleepTime = 1;
            }

            try {
                Thread.sleep(sleepTime);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Paints every 50 ms while GameManager.isLoadingScreen stays set, then ends by itself once the
     * flag clears.
     */
    public void startLoadingThread() {
        loadingThread = new Thread() {
            public void run() {
                int period = 50;
                Canvas g;
                Matrix matrix = new Matrix();
                matrix.preScale((float) gamemidlet.deviceWidth / gamemidlet.getWidth(), (float) gamemidlet.deviceHeight / gamemidlet.getHeight());
                while (GameManager.isLoadingScreen) {
                    long beforeTime = System.currentTimeMillis();
                    while (!holder.getSurface().isValid()) {
                        try {
                            Thread.sleep(50);
                        } catch (Exception s) {
                        }
                    }
                    try {
                        g = holder.lockCanvas();
                        // Unlike the main loop, a failed lock here retries at once, with no sleep.
                        if (g == null) {
                            continue;
                        }
                    } catch (Exception e) {
                        continue;
                    }
                    g.setMatrix(matrix);
                    paint(g);
                    holder.unlockCanvasAndPost(g);
                    long timeDiff = System.currentTimeMillis() - beforeTime;
                    long sleepTime = period - timeDiff;
                    if (sleepTime <= 0) {
                        sleepTime = 1;
                    }
                    try {
                        Thread.sleep(sleepTime);
                    } catch (Exception e) {
                    }
                }
            }
        };
        loadingThread.start();


    }

    /**
     * FPS must be nonzero, since period is 1000 divided by it.
     */
    public void setFps(int FPS) {
        fps = FPS;
    }

    public void setBgFps(int FPS) {
        bgFps = FPS;
    }

    /**
     * Both threads call this. When the orientation is wrong, the game is not drawn; instead it
     * draws a black screen with a wrapped prompt that spans eight tenths of the width and is
     * centred vertically. The FPS text goes on top in either case.
     */
    public void paint(Canvas g) {
        if (wrongOrientation == false) {
            gameManager.paint(g);
        } else {
            Bitmap.fillColor(g, 0, 0, getWidth(), getHeight(), 0, 0, 0);
            Bitmap.drawMultilineStringWithoutBackground(g, "Please rotate your device", getWidth() / 10, (getHeight() / 2) - Bitmap.getMultilineStringHeight("Please rotate your device.", getWidth() * 8 / 10) / 2, getWidth() * 8 / 10);
        }
        if (gamemidlet.isShowFps)
            Bitmap.drawString(g, "FPS: " + possibleFps, 0, 0, 255, 0, 0);
    }

    public void keyPressed(int keyCode) {
        // Key events are dropped while the orientation is wrong.
        if (wrongOrientation == true) {
            return;
        }
        gameManager.keyPressed(keyCode);
    }

    public void keyReleased(int keyCode) {
        if (wrongOrientation == true) {
            return;
        }
        gameManager.keyReleased(keyCode);
    }

    public void keyRepeated(int keyCode) {
        if (wrongOrientation == true) {
            return;
        }
        gameManager.keyRepeated(keyCode);

    }

    public void pointerPressed(int xx, int yy, int pointerId) {
        if (!wrongOrientation) {
            // With deviceWidth 1080 and a midlet width of 540, the ratio is 2, so a touch at x 400
            // reaches the game as 200. pointerId is not passed on.
            int x = (int) (xx / ((float) gamemidlet.deviceWidth / gamemidlet.getWidth()));
            int y = (int) (yy / ((float) gamemidlet.deviceHeight / gamemidlet.getHeight()));
            gameManager.pointerPressed(x, y);
        }
    }

    public void pointerReleased(int xx, int yy, int pointerId) {
        if (!wrongOrientation) {
            int x = (int) (xx / ((float) gamemidlet.deviceWidth / gamemidlet.getWidth()));
            int y = (int) (yy / ((float) gamemidlet.deviceHeight / gamemidlet.getHeight()));
            gameManager.pointerReleased(x, y);
        }
    }

    public void pointerDragged(int xx, int yy, int pointerId) {
        if (!wrongOrientation) {
            int x = (int) (xx / ((float) gamemidlet.deviceWidth / gamemidlet.getWidth()));
            int y = (int) (yy / ((float) gamemidlet.deviceHeight / gamemidlet.getHeight()));
            gameManager.pointerDragged(x, y);
        }
    }

    /**
     * Pauses the game and slows the loop to bgFps; the loop itself keeps running.
     */
    public void hideNotify() {
        gameManager.pause();
        period = 1000 / bgFps;
    }

    public void showNotify() {
        gameManager.resume();
        period = 1000 / fps;
    }

    protected void sizeChanged(int newWidth, int newHeight) {

    }

    public void handleSwipe(int direction) {
        gameManager.handleSwipe(direction);
    }

    /**
     * Always consumes the event by returning true. ACTION_DOWN and ACTION_UP report every pointer
     * in the event with id 0, while the POINTER_ cases report only the pointer whose index is
     * packed into the action bits.
     */
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if(gestureDetector!=null)
            gestureDetector.onTouchEvent(event);
        switch (action) {

            case MotionEvent.ACTION_DOWN: {
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int xx = (int) event.getX(i);
                    int yy = (int) event.getY(i);
                    pointerPressed(xx, yy, 0);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int xx = (int) event.getX(pointerIndex);
                int yy = (int) event.getY(pointerIndex);
                pointerPressed(xx, yy, pointerIndex);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Each pointer yields its own pointerDragged call, so two fingers give the game
                // two drags per move event.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int xx = (int) event.getX(i);
                    int yy = (int) event.getY(i);
                    int pointerId = event.getPointerId(i);
                    pointerDragged(xx, yy, pointerId);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int xx = (int) event.getX(pointerIndex);
                int yy = (int) event.getY(pointerIndex);
                pointerReleased(xx, yy, pointerIndex);
                break;
            }

            case MotionEvent.ACTION_UP: {
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int xx = (int) event.getX(i);
                    int yy = (int) event.getY(i);
                    pointerReleased(xx, yy, 0);
                }
                break;
            }
        }
        try {
            // Each touch event holds the calling thread for 30 ms before returning.
            Thread.sleep(30);
        } catch (Exception exp) {

        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float distanceX = e2.getX() - e1.getX();
        float distanceY = e2.getY() - e1.getY();

        // Only the dominant axis is tested. With a threshold of 192, dx -250 and dy 40 give
        // LEFTSWIPE; a shorter move returns false and sends nothing.
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            // Scroll left or right
            if (Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD) {
                if (distanceX > 0) {
                    handleSwipe(RIGHTSWIPE);
                    return true;
                } else {
                    handleSwipe(LEFTSWIPE);
                    return true;
                }
            }

        } else {
            // Scroll up or down
            if (Math.abs(distanceY) > SWIPE_DISTANCE_THRESHOLD) {
                if (distanceY > 0) {
                    handleSwipe(DOWNSWIPE);
                    return true;
                } else {
                    handleSwipe(UPSWIPE);
                    return true;
                }
            }

        }


        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {


        return false;
    }


}

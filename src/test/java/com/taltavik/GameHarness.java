package com.taltavik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameView;
import com.taltavik.platform.GameMIDlet;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Starts the game the way a device does and plays it with touches, keys and dialog answers.
 */
public class GameHarness {
    public static GameMIDlet activity;

    public static GameMIDlet start() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(GameMIDlet.class).setup().get();
        return activity;
    }

    /** Starts the game and skips the splash's three seconds. */
    public static GameMIDlet startAtMenu() throws Exception {
        start();
        waitFor("splash", () -> view() != null && view().getClass().getSimpleName().equals("SplashView"));
        Field startTime = view().getClass().getDeclaredField("startTime");
        startTime.setAccessible(true);
        startTime.setLong(view(), 0);
        waitFor("menu", () -> view() != null && view().getClass().getSimpleName().equals("MenuView"));
        return activity;
    }

    public static void stop() throws Exception {
        if (activity != null && activity.gameCanvas.mainThread != null) {
            activity.gameCanvas.running = false;
            activity.gameCanvas.mainThread.join(3000);
        }
    }

    public static GameView view() {
        try {
            Field f = GameManager.class.getDeclaredField("currentView");
            f.setAccessible(true);
            return (GameView) f.get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean())
                return;
            sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    @SuppressWarnings("unchecked")
    public static <T> T waitForView(Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(view()));
        return (T) view();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.gameCanvas.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger's tap on the UI thread. */
    public static void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A tap whose handler blocks on a dialog: it runs on its own thread while the test answers. */
    public static Thread tapBlocking(int x, int y) {
        Thread t = new Thread(() -> tap(x, y));
        t.start();
        return t;
    }

    public static void drag(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 10; i++)
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    public static void key(int keyCode) {
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** Waits for a dialog other than the one given to be showing. */
    public static AlertDialog dialogAfter(Dialog previous) {
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
    }
}

package com.taltavik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.taltavik.device.ScreenShadow;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameView;
import com.taltavik.ninjadash.GamePlayView;
import com.taltavik.ninjadash.MenuView;
import com.taltavik.platform.GameMIDlet;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game the way a device does (GameMIDlet on the screen stand-in, the game loop in real
 * time) and plays it with touches, keys and dialog answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHarness {
    protected GameMIDlet activity;

    /** The game keeps its state in statics; a new run of the app starts them afresh. */
    @Before
    public void freshStatics() throws Exception {
        GameManager.isSoundEnabled = true;
        GameManager.isMenuMusicPlaying = false;
        GameManager.menuSound = null;
        GameManager.totalCoins = 0;
        GameManager.currentLevelSelected = 0;
        GameManager.disableAds = false;
        GameManager.userName = "Player";
        GameManager.bufferStrUUID = "";
        GameManager.showFade = false;
        GamePlayView.context = 100;
        GamePlayView.speed = 0;
        GamePlayView.isLevelCompleted = false;
        GamePlayView.checkPointX = 0;
        GamePlayView.checkPointY = 0;
        GamePlayView.isGamePlayMusicPlaying = false;
        MenuView.gameMode = 0;
        for (String flag : new String[]{"bringMenuView", "isSubMenuDisplayed", "alreadyDisplayed", "isHelpSubMenuClicked"})
            setStatic(MenuView.class, flag, false);
        // coinCounter restarts at 1, not 0.
        setStatic(Class.forName("com.taltavik.ninjadash.Coin"), "coinCounter", 1);
        ((java.util.Vector<?>) Class.forName("com.taltavik.ninjadash.Coin").getField("collectedCoinPosVector").get(null)).clear();
        ((Set<?>) getStatic(com.taltavik.admanager.AdManager.class, "readyAds")).clear();
        // Scores go to this machine only: a closed port unless a test starts the stand-in.
        System.setProperty("scores.url", "http://127.0.0.1:9/scores/NinjaDash.php");
        // The placeholder sounds last an hour here, so looping music never runs out during a test.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    @After
    public void stopGame() throws Exception {
        // A log line from a bitmap that failed to load fails the test, even if every assertion
        // passed.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            assertFalse("missing asset: " + item.msg, item.msg.startsWith("Error:platform:Bitmap:constructor"));
        // Stops the game loop and waits up to three seconds, so one test's loop does not keep
        // running into the next test's fresh statics.
        if (activity != null && activity.gameCanvas.mainThread != null) {
            activity.gameCanvas.running = false;
            activity.gameCanvas.mainThread.join(3000);
        }
    }

    protected GameMIDlet start() {
        // setup drives create, start and resume, so onCreate has started the game loop by the time
        // this returns.
        activity = Robolectric.buildActivity(GameMIDlet.class).setup().get();
        return activity;
    }

    /** Starts the game and lets the splash's three seconds pass at once. */
    protected void startAtMenu() throws Exception {
        start();
        waitFor("splash", () -> view() != null && view().getClass().getSimpleName().equals("SplashView"));
        // Setting startTime to 0 makes the splash find its time long past.
        Field startTime = view().getClass().getDeclaredField("startTime");
        startTime.setAccessible(true);
        startTime.setLong(view(), 0);
        waitForView(MenuView.class);
    }

    /** From the menu through the mode screen into a story level or the survival map, past its help screen. */
    protected GamePlayView play(int mode, int level) throws Exception {
        startAtMenu();
        return playFromMenu(mode, level);
    }

    protected GamePlayView playFromMenu(int mode, int level) {
        // A centre tap leaves the menu. The mode screen is recognised by its story button being at
        // x 280.
        tap(400, 240);
        waitFor("mode screen", () -> ((com.taltavik.gamemanager.Point) field(view(), "storyModeBtnPosition")).x == 280);
        if (mode == 0) {
            tap(400, 195);
            waitForView(com.taltavik.ninjadash.LevelSelectView.class);
            // Unlocks at least the wanted level so its button responds, and never lowers what is
            // already unlocked.
            GameManager.unlockedLevels = Math.max(GameManager.unlockedLevels, level);
            // Level buttons form a column 72 pixels apart starting at y 126, so level 3 is tapped
            // at y 270.
            tap(70, 126 + 72 * (level - 1));
        } else {
            tap(400, 313);
        }
        GamePlayView game = waitForView(GamePlayView.class);
        waitFor("help screen", () -> GamePlayView.currentScreen == 207);
        tap(400, 240);
        // The run has begun once speed is above zero.
        waitFor("running", () -> GamePlayView.speed > 0);
        return game;
    }

    public static GameView view() {
        // Read by reflection on every call, so it follows view changes made by the game loop.
        return (GameView) getStatic(GameManager.class, "currentView");
    }

    public static Object getStatic(Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // Gives up after 20 seconds of wall-clock time, because the game loop runs in real time.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Runs due main-looper tasks on each turn; posted UI work does not run by itself while
            // the test thread waits.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean())
                return;
            sleep(10);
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

    protected void touch(long downTime, long time, int action, int x, int y) {
        // The event is recycled right after dispatch, so the canvas must not keep a reference to
        // it.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        activity.gameCanvas.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger's tap on the UI thread. */
    protected void tap(int x, int y) {
        long now = SystemClock.uptimeMillis();
        touch(now, now, MotionEvent.ACTION_DOWN, x, y);
        // Up comes 50 ms after down, short enough to read as a tap rather than a long press.
        touch(now, now + 50, MotionEvent.ACTION_UP, x, y);
    }

    /** A tap whose handler waits for a dialog: the UI thread blocks while the test answers. */
    protected Thread tapBlocking(int x, int y) {
        // Runs on its own thread so the test can answer the dialog while the tap's handler waits.
        // Join the returned thread after answering.
        Thread finger = new Thread(() -> tap(x, y));
        finger.start();
        return finger;
    }

    /** A quick stroke, which the game's gesture detector takes as a swipe. */
    protected void swipe(int x1, int y1, int x2, int y2) {
        long down = SystemClock.uptimeMillis();
        touch(down, down, MotionEvent.ACTION_DOWN, x1, y1);
        // Five moves 10 ms apart reach the end point at 50 ms. For example, from x 100 to 600 they
        // land at 200, 300, 400, 500 and 600.
        for (int s = 1; s <= 5; s++)
            touch(down, down + s * 10, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * s / 5, y1 + (y2 - y1) * s / 5);
        touch(down, down + 60, MotionEvent.ACTION_UP, x2, y2);
    }

    protected void key(int keyCode) {
        // Down then up, with repeat count 0, so the game sees one press and one release.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** Waits for a dialog other than the one given to be showing. */
    protected AlertDialog dialogAfter(Dialog previous) {
        // A dialog counts only if it is a different object from previous and is showing.
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Runs the action and waits for the dialog it opens. */
    protected AlertDialog dialogFrom(Runnable action) {
        // Taken before the action runs, so a dialog the action opens quickly is not mistaken for
        // the old one.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        return dialogAfter(before);
    }

    protected static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Presses a dialog button and waits until the dialog has handled it and closed. */
    protected static void answer(AlertDialog dialog, int button) {
        // The click is handled through the dialog's looper, so waiting for the dialog to close
        // lets the handler finish.
        dialog.getButton(button).performClick();
        waitFor("the dialog to close", () -> !dialog.isShowing());
    }

    protected static void type(AlertDialog dialog, String text) {
        ((EditText) shadowOf(dialog).getView()).setText(text);
        answer(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** The next page, form or mail the game asked the device to open, waiting for it. */
    protected Intent opened() {
        Intent[] started = new Intent[1];
        // The intent is kept inside the condition because getNextStartedActivity removes it from
        // the queue.
        waitFor("an opened page", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}

/*
 * Device stand-in: starts the game's Activity under Robolectric on an 800 x 480 landscape screen
 * (ScreenShadow) and plays it from a script, as a person with a finger and keys would, printing what
 * the game asks of the device. It starts the hi-score stand-in beside the game unless
 * -Dscores.server=off. Run it with:
 *   mvn -q test -Dtest=DeviceRunner -Dscript=play.txt -Dout=shots
 * Script lines: wait MS | tap X Y | drag X1 Y1 X2 Y2 | swipe left|right|up|down
 *   | key up|down|left|right|center|0..9|softleft|softright | back | dialog yes|no|ok|1|2
 *   | input TEXT | shot NAME
 */
package com.taltavik.device;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.taltavik.platform.GameMIDlet;
import com.taltavik.scores.ScoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceRunner {
    GameMIDlet activity;
    Handler ui;
    volatile boolean finished;

    @Test
    public void play() throws Exception {
        List<String> script = Files.readAllLines(new File(System.getProperty("script", "play.txt")).toPath());
        File out = new File(System.getProperty("out", "shots"));
        out.mkdirs();
        HttpServer scores = null;
        String url = System.getProperty("scores.url", "");
        if ("off".equals(System.getProperty("scores.server"))) {
            System.setProperty("scores.url", "http://127.0.0.1:9/scores/NinjaDash.php");
        } else if (url.isEmpty()) {
            scores = ScoreServer.start(0);
            System.setProperty("scores.url", "http://127.0.0.1:" + scores.getAddress().getPort() + "/scores/NinjaDash.php");
        }
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        activity = Robolectric.buildActivity(GameMIDlet.class).setup().get();
        ui = new Handler(Looper.getMainLooper());
        Thread player = new Thread(() -> {
            try {
                for (String line : script) {
                    if (finished)
                        break;
                    if (!line.trim().isEmpty() && !line.startsWith("#"))
                        run(line.trim().split("\\s+", 2), out);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finished = true;
        });
        Thread watcher = new Thread(this::watch);
        player.start();
        watcher.start();
        // The test thread is the device's UI thread: it keeps the main looper turning.
        while (!finished) {
            ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        watcher.join();
        activity.gameCanvas.running = false;
        if (scores != null)
            scores.stop(0);
    }

    void run(String[] command, File out) throws Exception {
        String[] a = command.length > 1 ? command[1].split("\\s+") : new String[0];
        switch (command[0]) {
            case "wait":
                Thread.sleep(Long.parseLong(a[0]));
                break;
            case "tap":
                onUi(() -> drag(i(a[0]), i(a[1]), i(a[0]), i(a[1]), 1, 50));
                break;
            case "drag":
                onUi(() -> drag(i(a[0]), i(a[1]), i(a[2]), i(a[3]), 20, 20));
                break;
            case "swipe":
                int[] d = {0, 0};
                d[a[0].equals("left") || a[0].equals("right") ? 0 : 1] = a[0].equals("left") || a[0].equals("up") ? -300 : 300;
                onUi(() -> drag(400 - d[0] / 2, 240 - d[1] / 2, 400 + d[0] / 2, 240 + d[1] / 2, 5, 10));
                break;
            case "key":
                int code = keyCode(a[0]);
                onUi(() -> {
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                });
                break;
            case "back":
                onUi(() -> {
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                });
                break;
            case "dialog":
                answer(a[0].equals("no") || a[0].equals("2") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE, null);
                break;
            case "input":
                answer(DialogInterface.BUTTON_POSITIVE, command.length > 1 ? command[1] : "");
                break;
            case "shot":
                android.graphics.Bitmap frame = ScreenShadow.currentFrame();
                if (frame != null) {
                    try (FileOutputStream file = new FileOutputStream(new File(out, a[0] + ".png"))) {
                        frame.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, file);
                    }
                    System.out.println("[device] screenshot " + new File(out, a[0] + ".png"));
                }
                break;
            default:
                System.out.println("[device] unknown script line: " + String.join(" ", command));
        }
    }

    static int i(String s) {
        return Integer.parseInt(s);
    }

    /** Hands an action to the UI thread without waiting, as a finger does: its handler may block on a dialog. */
    void onUi(Runnable action) throws InterruptedException {
        ui.post(action);
        Thread.sleep(100);
    }

    void drag(int x1, int y1, int x2, int y2, int steps, int stepMs) {
        long down = SystemClock.uptimeMillis();
        touch(down, down, MotionEvent.ACTION_DOWN, x1, y1);
        for (int s = 1; s <= steps; s++)
            touch(down, down + s * stepMs, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * s / steps, y1 + (y2 - y1) * s / steps);
        touch(down, down + (steps + 1) * stepMs, MotionEvent.ACTION_UP, x2, y2);
    }

    void touch(long down, long time, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        activity.gameCanvas.dispatchTouchEvent(event);
        event.recycle();
    }

    static int keyCode(String name) {
        if (name.matches("[0-9]"))
            return KeyEvent.KEYCODE_0 + Integer.parseInt(name);
        switch (name) {
            case "up": return KeyEvent.KEYCODE_DPAD_UP;
            case "down": return KeyEvent.KEYCODE_DPAD_DOWN;
            case "left": return KeyEvent.KEYCODE_DPAD_LEFT;
            case "right": return KeyEvent.KEYCODE_DPAD_RIGHT;
            case "center": return KeyEvent.KEYCODE_DPAD_CENTER;
            case "softleft": return KeyEvent.KEYCODE_SOFT_LEFT;
            case "softright": return KeyEvent.KEYCODE_SOFT_RIGHT;
        }
        throw new IllegalArgumentException("unknown key " + name);
    }

    /** Presses a button of the open dialog on the dialog's own thread, typing the text first if given. */
    void answer(int button, String text) throws InterruptedException {
        Dialog latest = ShadowDialog.getLatestDialog();
        if (!(latest instanceof AlertDialog) || !latest.isShowing()) {
            System.out.println("[device] no dialog is open");
            return;
        }
        AlertDialog dialog = (AlertDialog) latest;
        new Handler(activity.mHandler.getLooper()).post(() -> {
            EditText field = text == null ? null : findEditText(dialog.getWindow().getDecorView());
            if (field != null)
                field.setText(text);
            dialog.getButton(button).performClick();
        });
        Thread.sleep(200);
    }

    static EditText findEditText(View view) {
        if (view instanceof EditText)
            return (EditText) view;
        if (view instanceof ViewGroup)
            for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(c));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Prints each dialog, each URL or e-mail the game opens, and the Activity's end. */
    void watch() {
        try {
            watchUntilFinished();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    void watchUntilFinished() throws InterruptedException {
        Dialog shown = null;
        while (!finished) {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != shown && latest instanceof AlertDialog && latest.isShowing()) {
                shown = latest;
                AlertDialog d = (AlertDialog) latest;
                StringBuilder buttons = new StringBuilder();
                for (int b : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE})
                    if (d.getButton(b) != null && d.getButton(b).getVisibility() == View.VISIBLE)
                        buttons.append(" [").append(d.getButton(b).getText()).append("]");
                System.out.println("[dialog] " + shadowOf(d).getTitle() + " | " + shadowOf(d).getMessage() + " |" + buttons);
            }
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null)
                System.out.println("[open] " + started.getData());
            if (activity.isFinishing()) {
                System.out.println("[device] the activity finished");
                finished = true;
            }
            Thread.sleep(50);
        }
    }
}

/*
 * Sets the game up as an Android activity: it records the device's pixel size, starts a background
 * looper for dialogs, then builds the GameCanvas, makes it the content view and starts it. Key
 * presses, the back key and accelerometer readings become calls on the canvas or its gameManager.
 * Dialogs work through shared fields: title, message and the option fields must be set before a
 * command string is posted to mHandler. handlePlatformMessage reads them to build the dialog, and
 * each button tells gameManager first, then sets the matching volatile completion flag that a
 * waiting thread can poll.
 */
package com.taltavik.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;

import com.taltavik.stub.AdManager;

import java.util.Random;

/**
 * The Activity that starts the game: it holds the device size, the GameCanvas and the fields
 * PlatformService's dialogs hand their answers back through.
 */
public class GameMIDlet extends Activity implements SensorEventListener {
	/**
	 * Set first in onCreate; Storage opens its preferences through it, so nothing may be saved or
	 * read before the activity is created.
	 */
	public static GameMIDlet instance;
	public static String userAgent = "NinjaDash/1.6.0 (Android)";

	public int deviceWidth, deviceHeight;
	public Random random;
	public GameCanvas gameCanvas;
	public boolean isShowFps = false;

	/**
	 * Written by dialog button handlers and read from other threads, hence volatile; only
	 * inputString starts non-null, as an empty string.
	 */
	public volatile String title, message, question, option1, option2, inputString = "";
	/**
	 * Each flag is set true by its dialog's button handler, only after gameManager has been told
	 * of the answer.
	 */
	public volatile boolean messageBoxComplete, yesNoDialogComplete, optionDialogComplete, userInputComplete;
	public volatile boolean isYesNoDialogSelectionPositive;
	public volatile int optionSelection;
	boolean isMultitouchEnabled = true;

	// Dialogs live on their own looper, so a caller on the UI thread can block until they complete.
	public Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		deviceWidth = metrics.widthPixels;
		deviceHeight = metrics.heightPixels;
		random = new Random();
		HandlerThread dialogThread = new HandlerThread("dialogs");
		dialogThread.start();
		mHandler = new Handler(dialogThread.getLooper()) {
			public void handleMessage(Message msg) {
				// The message's obj must be a String command; a command matching no branch shows
				// nothing.
				handlePlatformMessage((String) msg.obj);
			}
		};
		// The canvas comes last, so instance, the size, random and mHandler are all set when
		// start() runs.
		gameCanvas = new GameCanvas(this);
		setContentView(gameCanvas);
		gameCanvas.start();
	}

	/**
	 * The game's fixed virtual screen, scaled to the device by GameCanvas.
	 */
	public int getWidth() {
		return 800;
	}

	public int getHeight() {
		return 480;
	}

	void handlePlatformMessage(String what) {
		// Not cancelable, so the back key or an outside touch cannot close a dialog without a
		// button, which would leave its completion flag unset. The title field is used unless a
		// branch replaces it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setCancelable(false);
		if (what.equals("showMessageBox")) {
			builder.setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// gameManager hears first and the flag is set last, so a thread that sees the
					// flag finds the callback already done.
					gameCanvas.gameManager.messageBoxComplete();
					messageBoxComplete = true;
				}
			}).show();
		} else if (what.equals("showYesNoDialog")) {
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Yes gives true and notifies gameManager; No gives false with no callback.
					isYesNoDialogSelectionPositive = which == DialogInterface.BUTTON_POSITIVE;
					if (isYesNoDialogSelectionPositive)
						gameCanvas.gameManager.positiveUserSelection();
					yesNoDialogComplete = true;
				}
			};
			builder.setMessage(message).setPositiveButton("Yes", listener).setNegativeButton("No", listener).show();
		} else if (what.equals("showOptionsDialog")) {
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// option1 sits on the positive button, so it yields 1 and option2 yields 2.
					optionSelection = which == DialogInterface.BUTTON_POSITIVE ? 1 : 2;
					if (optionSelection == 1)
						gameCanvas.gameManager.option1Selected();
					else
						gameCanvas.gameManager.option2Selected();
					optionDialogComplete = true;
				}
			};
			builder.setMessage(message).setPositiveButton(option1, listener).setNegativeButton(option2, listener).show();
		} else if (what.equals("getUserInput")) {
			final EditText input = new EditText(this);
			// The question replaces the title; the typed text is copied into inputString before
			// gameManager receives it.
			builder.setTitle(question).setView(input).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					inputString = input.getText().toString();
					gameCanvas.gameManager.userInputReceived(inputString);
					userInputComplete = true;
				}
			}).show();
		} else if (what.equals("showRateAppDialog")) {
			// Fixed title and text; Rate opens this package's store page, Later only dismisses,
			// and no completion flag is set either way.
			builder.setTitle("Rate Ninja Dash").setMessage("Enjoying the game? Rate it in the store.")
					.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							PlatformService.openURL("market://details?id=" + getPackageName());
						}
					}).setNegativeButton("Later", null).show();
		} else if (what.equals("showAd")) {
			// The ad commands show no dialog; the builder made above is simply not shown.
			AdManager.showAdOnCache("interstitial");
		} else if (what.equals("showHouseAd")) {
			AdManager.showAd("house");
		} else if (what.equals("enableGestures")) {
			// This runs on the dialog thread, so the detector gets a main-looper Handler to post
			// its timed callbacks to the UI thread.
			gameCanvas.gestureDetector = new GestureDetector(this, gameCanvas, new Handler(getMainLooper()));
		}
	}

	public void disableGestures() {
		gameCanvas.gestureDetector = null;
	}

	/**
	 * Clears the loop's running flag before finishing the activity.
	 */
	public void exit() {
		gameCanvas.running = false;
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Lifecycle events that arrive before the gameManager exists are not passed to the canvas.
		if (gameCanvas.gameManager != null)
			gameCanvas.hideNotify();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gameCanvas.gameManager != null)
			gameCanvas.showNotify();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and handed to gameManager, so the system does not close the
		// activity on it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			gameCanvas.gameManager.onBackKey();
			return true;
		}
		int key = gameKey(keyCode);
		// Keys the game does not map fall through to the default Activity handling.
		if (key == 0)
			return super.onKeyDown(keyCode, event);
		if (event.getRepeatCount() > 0)
			gameCanvas.keyRepeated(key);
		else
			gameCanvas.keyPressed(key);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int key = gameKey(keyCode);
		if (key == 0)
			return super.onKeyUp(keyCode, event);
		gameCanvas.keyReleased(key);
		return true;
	}

	/**
	 * Maps a device key to GameCanvas's key constants; 0 for a key the game does not use.
	 */
	int gameKey(int keyCode) {
		// Android's KEYCODE_1 to KEYCODE_9 are consecutive, so KEYCODE_5 maps to KEYNUM_1 + 4;
		// KEYCODE_0 comes before KEYCODE_1 and is handled in the switch.
		if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_9)
			return gameCanvas.KEYNUM_1 + keyCode - KeyEvent.KEYCODE_1;
		switch (keyCode) {
			case KeyEvent.KEYCODE_0: return gameCanvas.KEYNUM_0;
			case KeyEvent.KEYCODE_DPAD_UP: return gameCanvas.UPKEY;
			case KeyEvent.KEYCODE_DPAD_DOWN: return gameCanvas.DOWNKEY;
			case KeyEvent.KEYCODE_DPAD_LEFT: return gameCanvas.LEFTKEY;
			case KeyEvent.KEYCODE_DPAD_RIGHT: return gameCanvas.RIGHTKEY;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER: return gameCanvas.MIDDLESOFT_KEY;
			case KeyEvent.KEYCODE_SOFT_LEFT: return gameCanvas.LEFTSOFT_KEY;
			case KeyEvent.KEYCODE_SOFT_RIGHT: return gameCanvas.RIGHTSOFT_KEY;
		}
		return 0;
	}

	public void showFeedbackForm() {
		Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@studio.example"));
		i.putExtra(Intent.EXTRA_SUBJECT, "Ninja Dash feedback");
		startActivity(i);
	}

	SensorManager sensorManager() {
		return (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	public boolean isAccelerometerAvailable() {
		return sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
	}

	public void startAccelerometer() {
		Sensor sensor = sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null)
			sensorManager().registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void stopAccelerometer() {
		sensorManager().unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		// Passes the raw x, y and z readings with the sensor's range as bounds, e.g. a maximum of
		// 19.6 gives -19.6 to 19.6.
		double max = event.sensor.getMaximumRange();
		gameCanvas.gameManager.accelerometerData(event.values[0], event.values[1], event.values[2], -max, max);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void preventScreenSleep() {
		// Window flags are changed on the UI thread, since callers may be on other threads.
		runOnUiThread(new Runnable() {
			public void run() {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}

	public void allowScreenSleep() {
		runOnUiThread(new Runnable() {
			public void run() {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}

	public void enableMultitouch() {
		isMultitouchEnabled = true;
	}

	public void disableMultitouch() {
		isMultitouchEnabled = false;
	}

	public void showFps() {
		isShowFps = true;
	}
}

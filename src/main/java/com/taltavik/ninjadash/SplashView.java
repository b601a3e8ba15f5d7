/*
 * Shows a logo centred on a white screen, then asks the GameManager to switch to the menu view
 * once three seconds of wall-clock time have passed since construction. The input callbacks do
 * nothing, pause and resume drive the shared menu sound, and deallocate triggers the manager's
 * preload before dropping its references.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameView;
import com.taltavik.platform.Bitmap;

public class SplashView extends GameView
{

	GameManager gm;
	Bitmap logoBitmap;
	int imageWidth, imageHeight;
	int screenWidth, screenHeight;
	long startTime;

	public SplashView(GameManager gm)
	{
		this.gm = gm;
		logoBitmap = new Bitmap("/images/gui/splash/company_logo.png");
		imageWidth = logoBitmap.getWidth();
		imageHeight = logoBitmap.getHeight();
		screenWidth = GameManager.screenWidth;
		screenHeight = GameManager.screenHeight;
		startTime = System.currentTimeMillis();
	}

	@Override
	public void update(float deltaTime)
	{
		long currentTime = System.currentTimeMillis();
		// Elapsed time comes from System.currentTimeMillis rather than deltaTime, so any time
		// between construction and the first update counts toward the 3000 ms.
		if (currentTime - startTime > 3000)
		{
			gm.changeView("menuView");
		}
	}

	@Override
	public void paint(Canvas g)
	{
		Bitmap.fillColor(g, 0, 0, screenWidth, screenHeight, 255, 255, 255);
		// Centring uses integer halves; e.g. a 480-wide screen and a 200-wide logo put the logo at
		// x=140.
		Bitmap.drawBitmap(g, logoBitmap, (screenWidth / 2) - (imageWidth / 2), (screenHeight / 2) - (imageHeight / 2));
	}

	@Override
	public void keyPressed(int keyID)
	{
	}

	@Override
	public void keyReleased(int keyID)
	{
	}

	@Override
	public void keyRepeated(int keyID)
	{
	}

	@Override
	public void pointerPressed(int x, int y)
	{
	}

	@Override
	public void pointerReleased(int x, int y)
	{
	}

	@Override
	public void pointerDragged(int x, int y)
	{
	}

	@Override
	public void onBackKey()
	{
	}

	@Override
	public void handleSwipe(int direction)
	{

	}

	@Override
	public void pause()
	{
		if (gm != null)
		{
			if (GameManager.menuSound != null)
			{
				GameManager.menuSound.pause();
			}
		}
	}

	@Override
	public void resume()
	{
		if (gm != null)
		{
			if (GameManager.menuSound != null)
			{
				GameManager.menuSound.play();
			}
		}
	}

	@Override
	public void deallocate()
	{
		// Preload has to run before gm is set to null, or this call would throw.
		gm.preload();
		gm = null;
		logoBitmap = null;
	}

	@Override
	public void processSelectorPosition()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
}

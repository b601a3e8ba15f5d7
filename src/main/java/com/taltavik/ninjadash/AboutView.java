/*
 * Shows a scrolling about-and-credits screen with a back button that returns to the menu view. Two
 * parallel string tables are drawn row by row at the same y offsets, one in the heading font and
 * one in the white font, so a filled row in one table lines up against an empty row in the other.
 * update moves the shared offset tmpHeight up one pixel per call unless a touch is held, drags
 * nudge it, and paint reads it to place every row. The on-screen back button, the left soft key
 * and the system back key all lead to the menu view.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.GameFont;
import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameView;
import com.taltavik.gamemanager.Point;
import com.taltavik.platform.Bitmap;

public class AboutView extends GameView {

	int xpos, ypos;
	int startY = 1;
	int yPos1;

	int tmpHeight = 0;
	int move = 1;
	/**
	 * While true, update stops the automatic scroll, so a held finger freezes the list apart from
	 * drag moves.
	 */
	boolean isTouchHold = false;
	/**
	 * Largest distance from the drag anchor (xpos, ypos) seen since the anchor was last set;
	 * pointerDragged uses it to tell when the finger stops moving away.
	 */
	int previousMagnitude = 0;

	/**
	 * Row i here and row i of credits share one y position; with 42 rows against 41, this table
	 * decides when update restarts the scroll.
	 */
	String[][] headings = { { "Ninja Dash" }, { "" }, { "" }, { "" }, { "Copyright 2014" }, { "Northwind Studio" }, { "" }, { "" },
							{ "Info and Support" }, { "" }, { "" }, { "" }, { "Privacy Policy" }, {"" }, { "" }, { "Disclaimer" }, { "" }, { "" },
							{ "" }, { "" }, { "" }, { "" }, { "" }, { "" }, { "Credits" }, { "" }, { "Project Lead" }, { "" }, { "" }, { "Programmer" },
							{ "" }, { "" }, { "" }, { "Artist" }, { "" }, { "" }, { "" }, { "" }, { "Quality Assurance" }, { "" }, { "" },
							{ "Thank you!" } };

	String[][] credits = { { "" }, { "" }, { "Version 1.6.0" }, { "" }, { "" }, { "" },
			{ "" }, { "" }, { "" }, { "www.studio.example" }, { "support@studio.example" }, { "" }, { "" }, { "www.studio.example/privacy" }, { "" }, { "" },
			{ "This software is provided without" }, { "warranty of any kind. Developer" }, { "will not be liable to any damages or" }, { "loss relating to your use of this" }, { "software. Visit www.studio.example" }, { "for more details." }, { "" }, { "" }, { "" }, { "" }, { "" },
			{ "" }, { "Alex Carter" }, { "" }, { "" }, { "Jordan Lee" }, { "Alex Carter" }, { "" }, { "" }, { "Sam Rivera" }, { "Pat Morgan" },  { "Chris Taylor" } , { "" }, { "" },
			{ "Sam Rivera" } };

	GameManager gm;
	Bitmap back;

	Point backBtnPoint;

	GameFont headingFont,whiteFont;

	public AboutView(GameManager gamemanager) {
		super();

		gm = gamemanager;

		startY = 2;

		// The first row starts at the bottom edge of the screen and rises from there; for example,
		// with a 20 px font each row is 30 px apart and the scroll restarts once tmpHeight reaches
		// -1260 (42 rows times 30).
		tmpHeight = GameManager.screenHeight;

		back = new Bitmap("/images/gui/back.png");
		// Anchored to the bottom-left corner; pointerPressed tests taps against this same
		// rectangle.
		backBtnPoint = new Point(0, GameManager.screenHeight - back.getHeight());

		// Pointing the shared selector at the back button makes it the highlighted control, and
		// processSelectorPosition never moves it.
		GameManager.selectorPoint = backBtnPoint;
		GameManager.isSelectorVisible = true;

		headingFont = GameManager.smallFont;
		whiteFont = GameManager.whiteFont;
	}

	@Override
	public void update(float dt) {
		if (isTouchHold == false)
			tmpHeight -= move;
		// restart the scroll once all lines have moved past the top; the two columns run side by
		// side, so the longer one sets the length, at 1.5 font heights a row
		if (tmpHeight <= -(Math.max(headings.length, credits.length) * (GameManager.smallFont.stringHeight() * 3 / 2)))
			tmpHeight = GameManager.screenHeight;

	}

	public void executeBackButtonAction() {
		gm.changeView("menuView");
	}

	@Override
	public void onBackKey() {
		gm.changeView("menuView");
	}

	@Override
	public void handleSwipe(int d) {
	}

	@Override
	public void pause(){
		// gm is null after deallocate, so pause and resume leave the menu music alone once the
		// view is torn down.
		if(gm!=null) {
			if(GameManager.menuSound!=null)
				GameManager.menuSound.pause();
		}

	}

	@Override
	public void resume(){
		if(gm!=null) {
			if(GameManager.menuSound!=null)
				GameManager.menuSound.play();
		}

	}

	@Override
	public void deallocate(){
		back = null;
		gm = null;
	}

	@Override
	public void paint(Canvas g) {

		Bitmap.fillColor(g, 0, 0, GameManager.screenWidth, GameManager.screenHeight,
				148, 185, 216);

		int i;

		for (i = 0; i < headings.length; i++) {
			// Row spacing is 1.5 font heights in integer math, e.g. a 15 px font gives 22 px;
			// headingFont is GameManager.smallFont, so this matches the reset length computed in
			// update.
			yPos1 = tmpHeight + (headingFont.stringHeight() *3/ 2 * i);
			// Each string is centered by subtracting half its measured width from the screen's
			// midpoint.
			headingFont.drawString(headings[i][0], g, (GameManager.screenWidth / 2 - headingFont.stringWidth(headings[i][0])
					/ 2), yPos1);
		}

		for (i = 0; i < credits.length; i++) {
			// Uses the heading font's height rather than the white font's, so credit rows stay
			// aligned with heading rows.
			int yPos = tmpHeight + (headingFont.stringHeight()*3/2  * i);
			whiteFont.drawString(credits[i][0], g, (GameManager.screenWidth / 2 - whiteFont.stringWidth(credits[i][0])
					/ 2), yPos);
		}

		// Drawn last so the scrolling text passes beneath the back button.
		Bitmap.drawBitmap(g, back, 0, (GameManager.screenHeight - back.getHeight()));

	}

	@Override
	public void pointerPressed(int x, int y) {

		// Bounds are strict, so a tap on column 0 or exactly on the button's top edge does not
		// count.
		if (x > 0 && x < back.getWidth() && y > GameManager.screenHeight - back.getHeight() && y < GameManager.screenHeight) {
			executeBackButtonAction();
			GameManager.instance.playSelectSound();
		}
		// Every press, including one on the back button, sets a fresh drag anchor and stops
		// auto-scroll until release.
		xpos = x;
		ypos = y;
		isTouchHold = true;
		previousMagnitude = 0;
	}

	@Override
	public void pointerReleased(int x, int y) {
		isTouchHold = false;
	}

	@Override
	public void pointerDragged(int x, int y) {
		// The shift is measured from the anchor, not from the last event, and divided by two font
		// heights with integer division: with a 20 px font, a finger 100 px below the anchor adds
		// 2 on each drag event, and moves under 40 px add nothing.
		tmpHeight += (y - ypos) / (GameManager.smallFont.stringHeight() * 2);

		// While the finger keeps moving away, the anchor stays put and the per-event shift grows;
		// once it stops or turns back, the anchor jumps to the current point and the shift
		// restarts from zero.
		if (Math.abs(y - ypos) > previousMagnitude) {
			previousMagnitude = Math.abs(y - ypos);
		} else {
			xpos = x;
			ypos = y;
			previousMagnitude = 0;
		}

	}

	@Override
	public void keyReleased(int keyID) {
		if (keyID == Constants.LEFTSOFT_KEY) {
			executeBackButtonAction();
			GameManager.instance.playSelectSound();
		}
	}

	@Override
	public void keyRepeated(int keyID) {
	}

	@Override
	public void keyPressed(int keyID) {
		if (keyID == Constants.LEFTSOFT_KEY) {
			executeBackButtonAction();
			GameManager.instance.playSelectSound();
		}
	}

	@Override
	public void processSelectorPosition() {

	}
}

/*
 * Shows a global high-score table fetched from a server on a background thread. The constructor
 * loads the button images, makes sure a UUID is stored, and starts the download. run then fetches
 * the reply, and getScores splits it into names, scores and the player's rank. Three volatile
 * flags hand the outcome to paint: conn shows loading text, retry shows a failure prompt with
 * yes/no buttons, and info shows the first 15 entries and the rank. Key, selector and touch input
 * either return to menuView or, only while retry is set, start the download again.
 */
package com.taltavik.ninjadash;

import android.graphics.Canvas;

import com.taltavik.gamemanager.GameManager;
import com.taltavik.gamemanager.GameView;
import com.taltavik.gamemanager.Point;
import com.taltavik.platform.Bitmap;
import com.taltavik.platform.Debug;
import com.taltavik.platform.PlatformService;
import com.taltavik.platform.Storage;

public class ScoreView extends GameView implements Runnable{
	Bitmap backImage,yes,no;
	/**
	 * The download thread writes these flags and paint and the input handlers read them, so
	 * volatile makes each change visible across threads. paint tests them in the order conn,
	 * retry, info, and the first one that is set wins.
	 */
	volatile boolean retry, conn, info;
	String scores[],names[],globalRank;
	GameManager gm;
	Thread scoreThread;
	int xPos;
	Point noBtnPoint,backBtnPoint,yesBtnPoint,backgroundPoint;
	public ScoreView(GameManager g)
	{

		gm = g;
		loadScoreViewBitmaps();
		retry = false;
		conn = true ;
		info = false;
		// There is room for 50 entries, but getScores fills 30 and paint reads only the first 15.
		names = new String[50];
		scores = new String[50];
		globalRank = "NA";
		checkUUIDStatus();
		backBtnPoint=new Point(0,GameManager.screenHeight-backImage.getHeight());
		yesBtnPoint = new Point(GameManager.screenWidth - yes.getWidth(),GameManager.screenHeight-yes.getHeight());
		// Both halves cancel under integer division, so this is always (0,0), e.g. 480/2 - 480/2 =
		// 0.
		backgroundPoint = new Point(GameManager.screenWidth / 2 - GameManager.screenWidth / 2, GameManager.screenHeight / 2 - GameManager.screenHeight / 2);
		// The selector starts on the back button, which is drawn on every screen.
		GameManager.selectorPoint = backBtnPoint;
		// selector ids: 11 = back button, 12 = yes button
		GameManager.currentSelectorSelection = Constants.SELECTOR_BACK_BUTTON;
	    GameManager.isSelectorVisible = true;

	}

	public void loadScoreViewBitmaps()
	{
		backImage = new Bitmap("/images/gui/back.png");
		yes = new Bitmap("/images/gui/yes.png");
		no = new Bitmap("/images/gui/no.png");
	}

	public void checkUUIDStatus()
	{
	 // A UUID must be stored before the request, because loadScoresFromServer sends it.
	 if(Storage.readData(GameManager.KEY_UUID)==null)
          GameManager.generateUUID();

	 // This thread only calls downloadScores, which starts the actual download thread, so the
	 // constructor returns without waiting for the network.
	 new Thread()
     {
         public void run()
         {
             downloadScores();
         }
     }.start();
	}

	@Override
	public void update(float gameTime)
	{

	}

	@Override
	public void paint(Canvas g)
	{
		Bitmap.fillColor(g, 0, 0, GameManager.screenWidth, GameManager.screenHeight, 148, 185, 216);

		GameManager.smallFont.drawString("Global Hi-scores", g, GameManager.screenWidth / 2 - GameManager.smallFont.stringWidth("Global Hi-scores") / 2,
				GameManager.screenHeight / 30);

		if(conn)
		{
			GameManager.smallFont.drawString("Loading",g,GameManager.screenWidth/2-GameManager.smallFont.stringWidth("Loading")/2,GameManager.screenHeight/2-GameManager.smallFont.stringHeight()/2);
			Bitmap.drawBitmap(g,backImage,0,GameManager.screenHeight-backImage.getHeight());
		}
		else if(retry)//retry screen
		{
			String s = "Connection to server failed. Retry?";
		GameManager.smallFont.drawString(s,g,GameManager.screenWidth/2-GameManager.smallFont.stringWidth(s)/2,GameManager.screenHeight/2);
		Bitmap.drawBitmap(g,no,0,GameManager.screenHeight-no.getHeight());
		Bitmap.drawBitmap(g,yes,(int)yesBtnPoint.x,(int)yesBtnPoint.y);
		}
		else if(info) //scoreboard
		{
			//display score list if loaded
			Bitmap.drawBitmap(g,backImage,0,GameManager.screenHeight-backImage.getHeight());
			// Rows are drawn 25 pixels apart from y=45, so row 1 is at 45 and row 15 at 14*25+45 =
			// 395.
			for(int i = 0; i < 15; i++)
			{
			GameManager.smallFont.drawString((i+1)+".",g,GameManager.screenWidth/8,i*25+45);
			GameManager.smallFont.drawString(names[i],g,GameManager.screenWidth/6,i*25+45);
			GameManager.smallFont.drawString(scores[i],g,(GameManager.screenWidth*2)/3,i*25+45);
			}
			GameManager.smallFont.drawString("Your rank: "+globalRank,g,GameManager.screenWidth/2-GameManager.smallFont.stringWidth("Your rank: "+globalRank)/2,GameManager.screenHeight-GameManager.smallFont.stringHeight()*2);
		}

	}

	@Override
	public void keyPressed(int keyCode)
	{
		switch(keyCode)
		{
		case Constants.LEFTSOFT_KEY:
			executeBackButtonAction();
			break;
		case Constants.RIGHTSOFT_KEY:
			// The right soft key acts only on the failure prompt and is ignored otherwise.
			if(retry)
			{
				executeRetryYesButtonAction();
			}
			break;
		case Constants.MIDDLESOFT_KEY:
			executeBackButtonAction();
			break;
		default:
			break;

		}

	}
	/**
	 * With just two selector targets, left and right both simply toggle between back and yes.
	 */
	public void handle_LEFT_keyPressd()
	{
		switch(GameManager.currentSelectorSelection)
		{
		case Constants.SELECTOR_BACK_BUTTON:
			GameManager.selectorPoint = yesBtnPoint;
			GameManager.currentSelectorSelection = Constants.SELECTOR_YES_BUTTON;
			break;
		case Constants.SELECTOR_YES_BUTTON:
			GameManager.selectorPoint = backBtnPoint;
			GameManager.currentSelectorSelection = Constants.SELECTOR_BACK_BUTTON;
			break;
		}

	}
	public void handle_RIGHT_keyPressd()
	{
		switch(GameManager.currentSelectorSelection)
		{
		case Constants.SELECTOR_BACK_BUTTON:
			GameManager.selectorPoint = yesBtnPoint;
			GameManager.currentSelectorSelection = Constants.SELECTOR_YES_BUTTON;
			break;
		case Constants.SELECTOR_YES_BUTTON:
			GameManager.selectorPoint = backBtnPoint;
			GameManager.currentSelectorSelection = Constants.SELECTOR_BACK_BUTTON;
			break;
		}

	}
	public void handle_MIDDLE_SOFT_keyPressed()
	{
		switch(GameManager.currentSelectorSelection)
		{
		case Constants.SELECTOR_BACK_BUTTON:
			executeBackButtonAction();
			break;
		case Constants.SELECTOR_YES_BUTTON:
			// Yes is drawn only on the failure prompt, so choosing it does nothing elsewhere.
			if(retry)
			{
				executeRetryYesButtonAction();
			}
			break;
		}
	}
	@Override
	public void keyReleased(int keyCode) { }

	@Override
	public void keyRepeated(int keyCode) { }

	@Override
	public void handleSwipe(int swipe) { }

	@Override
	public void pointerPressed(int x, int y)
	{
		// The back hit box is the back image's rectangle at the bottom-left. The yes hit box at
		// the bottom-right is sized from the back image too, and counts only while retry is set.
		if(x>0 && x<backImage.getWidth() &&   y> (GameManager.screenHeight-backImage.getHeight()) && y < GameManager.screenHeight)
		{
			executeBackButtonAction();
		}else if(retry==true && x>(GameManager.screenWidth-backImage.getWidth()) && x< GameManager.screenWidth &&   y> (GameManager.screenHeight-backImage.getHeight()) && y < GameManager.screenHeight)
		{
			executeRetryYesButtonAction();
		}

	}

	@Override
	public void pointerReleased(int x, int y) { }

	@Override
	public void pointerDragged(int x, int y) { }

	@Override
	public void pause()
	{
		// Only the menu music is paused, and only when both the manager and the sound exist.
		if(gm!=null){
		if(gm.menuSound!=null)
		{
				gm.menuSound.pause();
		}
		}
	}

	@Override
	public void resume()
	{
		if(gm!=null){
		if(gm.menuSound!=null)
		{
				gm.menuSound.play();
		}
		}
	}

	@Override
	public void onBackKey()
	{
		gm.changeView("menuView");
	}

	@Override
	public void deallocate() {
		yes = null;
		backImage = null;
		backImage = null;
		yes = null;
		// The flags return to the values the constructor sets, so the view starts again from the
		// loading state.
		retry = false;
		conn = true ;
		info = false;
		names = null;
		scores = null;
		globalRank = "NA";
	}

	public void executeBackButtonAction()
	{
		GameManager.instance.playSelectSound();
		gm.changeView("menuView");
		Debug.print("Back...");
	}
	public void executeRetryYesButtonAction()
	{
		GameManager.instance.playSelectSound();
		// This sets the loading state and starts a fresh download thread; each retry spawns
		// another one.
		conn = true;
		retry = false;
		downloadScores();
		Debug.print("Retry...");
	}

	public void processSelectorPosition(){}


	public void downloadScores()
	{
		retry = false;
		info = false;
		conn=true;
		// Each call starts its own thread, which runs run() on this view.
		Thread scoreThread = new Thread(this);
		scoreThread.start();
	}

	//---------------------------------------------------------------------------//
	public void run()
	{
		loadScoresFromServer();
		// retry is set only by loadScoresFromServer, on a null reply or an exception, so false
		// here means the table was filled.
		if(retry==false)
		{
			info=true;
			conn=false;
			retry=false;
		}
	}

	public void loadScoresFromServer()
	{
		String data;
		// The scores.url system property can override the server address; otherwise the built-in
		// default is used.
		String sendURL = System.getProperty("scores.url", "http://scores.example/scores/NinjaDash.php");
		// This sends the stored UUID, user name and top score. A null reply is treated as a failed
		// connection.
		data = PlatformService.getScoresFromServer(sendURL,Storage.readData(GameManager.KEY_UUID),Storage.readData(GameManager.KEY_USER_NAME),Storage.readData(GameManager.KEY_TOP_SCORE));
		try
		{
			if(data!=null)
			{
				getScores(data);
			}
			else
			{
				retry = true;
				conn=false;
				info=false;
			}
		}
		catch (Exception e)
		{
			// Any exception from getScores, such as a reply with too few fields, lands here and
			// shows the retry prompt.
			retry = true;
			conn=false;
			info=false;
		}
	}
	// data is a list of "name|score|" pairs followed by "rank|"
	public void getScores(String data)
	{
		// The parser expects exactly 30 pairs. If a '|' is missing, indexOf gives -1 and substring
		// throws. Example: for "Ann|120|", names[0]="Ann", startIndex becomes 4, scores[0]="120",
		// and startIndex becomes 8.
		int limit=30;
		int startIndex=0;

		for(int i=0;i<limit;i++)
		{
            names[i]=data.substring(startIndex, data.indexOf("|", startIndex));
            startIndex = data.indexOf("|", startIndex)+1;
			scores[i] = data.substring(startIndex, data.indexOf("|", startIndex));
			startIndex = data.indexOf("|", startIndex)+1;
		}
        // After the 30 pairs, the next field up to '|' is the player's rank, which replaces the
        // initial "NA".
        globalRank = data.substring(startIndex, data.indexOf("|", startIndex));
	}



}

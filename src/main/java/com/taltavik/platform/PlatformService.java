/*
 * Static facade that game code calls for platform work: most methods forward to the single
 * GameMIDlet instance, and UI work is posted to its mHandler as a Message whose obj is a command
 * string. The dialog methods store their text in GameMIDlet fields, clear a completion flag, post
 * the command, then poll every 50 ms until that flag turns true and read the answer from another
 * GameMIDlet field. It also posts scores over HTTP and derives numeric ID strings.
 */
package com.taltavik.platform;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.taltavik.admanager.AdManager;
import com.taltavik.gamemanager.GameManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class PlatformService{
	/**
	 * Sets GameManager.isEndAd before deciding, then shows the "end" ad only if AdManager reports
	 * it downloaded; otherwise the app exits at once without an ad.
	 */
	public static void exit() {
		GameManager.isEndAd = true;
		if(AdManager.isDownloaded("end")){
			AdManager.showAd("end");
		}else{
			GameMIDlet.instance.exit();
		}
		
	}

	public static boolean isAccelerometerAvailable() {
		return GameMIDlet.instance.isAccelerometerAvailable();
	}

	public static void startAccelerometer() {
		GameMIDlet.instance.startAccelerometer();
	}

	public static void stopAccelerometer() {
		GameMIDlet.instance.stopAccelerometer();
	}
	
	public static void setFPS(int _FPS) {
		if( GameMIDlet.instance.gameCanvas != null )
			GameMIDlet.instance.gameCanvas.setFps(_FPS);
	}
	
	public static void setBgFPS(int _FPS) {
		if( GameMIDlet.instance.gameCanvas != null )
			GameMIDlet.instance.gameCanvas.setBgFps(_FPS);
	}
	
	public static int getWidth() {
		return GameMIDlet.instance.getWidth();
	}
	
	public static int getHeight() {
		return GameMIDlet.instance.getHeight();
	}

	public static void preventScreenSleep(){
		GameMIDlet.instance.preventScreenSleep();
	}

	public static void allowScreenSleep(){
		GameMIDlet.instance.allowScreenSleep();
	}

	public static void showRateAppDialog(){
		Message msg = Message.obtain();
		msg.obj = "showRateAppDialog";
		GameMIDlet.instance.mHandler.sendMessage(msg);
	}

	/**
	 * Blocks the caller until other code sets messageBoxComplete to true; title and message are
	 * shared fields, so overlapping calls overwrite each other's text.
	 */
	public static void showMessageBox(String title, String message){
		GameMIDlet.instance.title = title;
		GameMIDlet.instance.message = message;
		GameMIDlet.instance.messageBoxComplete = false;

		Message msg = Message.obtain();
		msg.obj = "showMessageBox";
		GameMIDlet.instance.mHandler.sendMessage(msg);
		while(GameMIDlet.instance.messageBoxComplete == false){
			sleepThread(50);
		}
	}


	public static boolean showYesNoDialog(String title, String message){
		GameMIDlet.instance.title = title;
		GameMIDlet.instance.message = message;
		GameMIDlet.instance.yesNoDialogComplete = false;

		Message msg = Message.obtain();
		msg.obj = "showYesNoDialog";
		GameMIDlet.instance.mHandler.sendMessage(msg);
		while(GameMIDlet.instance.yesNoDialogComplete == false){
			sleepThread(50);
		}
		return GameMIDlet.instance.isYesNoDialogSelectionPositive;
	}

	/**
	 * Same wait pattern as showYesNoDialog; the returned int is whatever optionSelection holds
	 * once optionDialogComplete turns true.
	 */
	public static int showOptionsDialog(String title, String message, String op1, String op2){
		GameMIDlet.instance.title = title;
		GameMIDlet.instance.message = message;
		GameMIDlet.instance.option1 = op1;
		GameMIDlet.instance.option2 = op2;
		GameMIDlet.instance.optionDialogComplete = false;

		Message msg = Message.obtain();
		msg.obj = "showOptionsDialog";
		GameMIDlet.instance.mHandler.sendMessage(msg);
		while(GameMIDlet.instance.optionDialogComplete == false){
			sleepThread(50);
		}
		return GameMIDlet.instance.optionSelection;

	}

	public static String getUserInput(String question){

		GameMIDlet.instance.question = question;
		GameMIDlet.instance.userInputComplete = false;

		Message msg = Message.obtain();
		msg.obj = "getUserInput";
		GameMIDlet.instance.mHandler.sendMessage(msg);
		while(GameMIDlet.instance.userInputComplete == false){
			sleepThread(50);
		}
		// Blank or whitespace-only input becomes "Player"; other input is returned untrimmed, so "
		// ab " comes back as " ab ".
		return GameMIDlet.instance.inputString.trim().equals("") ? "Player" : GameMIDlet.instance.inputString;
	}


	public static void openURL(String url){
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		GameMIDlet.instance.startActivity(i);
	}

	/**
	 * showMessageBox blocks, so exit runs only after the message box is completed.
	 */
	public static void errorQuit(String error){
		showMessageBox("", error);
		exit();
	}

	/**
	 * topName is dereferenced before the try, so a null name throws instead of returning null.
	 */
	public static String getScoresFromServer(String apiURL, String UUID, String topName, String topScore) {
		String returnValue = null;
		String fName = topName.equals("") ? "Player" : topName;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(apiURL);
			httppost.setHeader("User-Agent", GameMIDlet.userAgent);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("UUID", UUID));
			nameValuePairs.add(new BasicNameValuePair("fname", fName));
			nameValuePairs.add(new BasicNameValuePair("score", String.valueOf(topScore)));

			UrlEncodedFormEntity ent = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
			httppost.setEntity(ent);
			HttpResponse response = httpclient.execute(httppost);
			InputStream ips  = response.getEntity().getContent();
			BufferedReader buf = new BufferedReader(new InputStreamReader(ips));
			StringBuilder sb = new StringBuilder();
			String s;
			// Reads the whole body line by line and ends every line, including the last, with
			// "\n", so a body "a\r\nb" yields "a\nb\n".
			while(true )
			{
				s = buf.readLine();
				if(s==null)
					break;
				sb.append(s+"\n");

			}
			ips.close();
			returnValue = sb.toString();


		} catch (Exception e) {
			// Any failure, in the request or while reading, gives null rather than an exception.
			System.out.println("error in conn:"+e);
			returnValue = null;
		}

		return returnValue;
	}

	/**
	 * Interruption is swallowed, so an interrupted caller wakes early and keeps polling.
	 */
	public static void sleepThread(int timeoutLength){
		try {
			Thread.sleep(timeoutLength);
		} catch (Exception e) {
		}
	}

	/**
	 * Scales Random.nextFloat, so for multiple 10 the result lies from 0 up to but not including
	 * 10.
	 */
	public static float nextFloat(int multiple) {
		return GameMIDlet.instance.random.nextFloat() * multiple;
	}
	/**
	 * multiple must be positive, since Random.nextInt throws otherwise.
	 */
	public static int nextInt(int multiple) {
		return GameMIDlet.instance.random.nextInt(multiple);
	}
	
	
	public static long currentTimeMillis() {
		return System.currentTimeMillis();
	}
	
	public static void showAd(){
		Message msg = Message.obtain();
		msg.obj = "showAd";
		GameMIDlet.instance.mHandler.sendMessage(msg);
	}
	
	public static void showHouseAd(){
		Message msg = Message.obtain();
		msg.obj = "showHouseAd";
		GameMIDlet.instance.mHandler.sendMessage(msg);
	}
	
	public static void showFeedbackForm(){
		GameMIDlet.instance.showFeedbackForm();
	}
	
	// Get Memory -- In Bytes
		public static long getTotalMemory() {
			return Runtime.getRuntime().totalMemory();
		}

		public static long getFreeMemory() {
			Runtime.getRuntime().gc();
			return Runtime.getRuntime().freeMemory();
		}

		public static boolean isTouchSupported() {
			return true;
		}

		
		public static void enableGestures() {
			Message msg = Message.obtain();
			msg.obj = "enableGestures";
			GameMIDlet.instance.mHandler.sendMessage(msg);
		}

		public static void disableGestures() {
			GameMIDlet.instance.disableGestures();
		}
		
		 public static void enableMultitouch(){
	           GameMIDlet.instance.enableMultitouch();
	     }     
	     public static void disableMultitouch() {
	    	 GameMIDlet.instance.disableMultitouch();
	     }
	     
	     public static void showStore(){
	    	 
	     }
	     public static void buyGame() {

	    }
	     
	    
	    /**
	     * Appends three random numbers to the model string before hashing, so the same model can
	     * give a different ID on each call.
	     */
	    public static String getUUID(String model) {
		       return getHashValue(model + getRandomNumberString(100));
		   }

		   /**
		    * Concatenates three draws from [0, max) with no separators, so with max 100 the draws
		    * 7, 42 and 0 give "7420" and the length varies.
		    */
		   public static String getRandomNumberString(int max) {
		       String numString = "";
		       for (int i = 0; i < 3; i++) {
		           numString = numString + nextInt(max);
		       }
		       return numString;
		   }

		   /**
		    * Folds each character in from seed 17 with multiplier 31, using the one-character
		    * string's hashCode, which equals the char code; int overflow wraps. For "ab": 17*31+97
		    * = 624, then 624*31+98 = 19442.
		    */
		   public static String getHashValue(String myStr) {
		       String uuid;

		       int seedPrime = 17;
		       int multiplierPrime = 31;
		       int hash = seedPrime;
		       for (int i = 0; i < myStr.length(); i++) {
		           String tmp = myStr.substring(i, i + 1);
		           hash = hash * multiplierPrime + tmp.hashCode();
		       }

		       uuid = "" + hash;
		       // A negative hash is replaced by its negation before formatting.
		       if (hash < 0) {
		           uuid = "" + (-1 * hash);
		       }
		       return uuid;
		   }

		    public static boolean isSoundMixingSupported(){
		        return true;
		    }
		    
		    /**
		     * Opens url through openURL with the score and two fixed id and user values appended
		     * as query parameters; url must not already hold a query string, since "?" is added.
		     */
		    public static void postScoreToFacebook(int score, String url){
            	openURL(url+"?id=de993nla9ndcnadlid&value="+score+"&user=dnz9ndo4924ddali");
            }
		    
		    public static void showFps(){
		    	GameMIDlet.instance.showFps();
		    }

}

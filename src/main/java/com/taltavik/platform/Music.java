/*
 * Wraps one MediaPlayer per track: the constructor normalizes the asset path and prepares the
 * player synchronously, throwing if that fails, and the other methods forward to that player until
 * unload releases it and clears the field.
 */
package com.taltavik.platform;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class Music{

	public String path;
	public int volume;
	public int loopCount;
	public boolean isReloaded;
	public MediaPlayer player;
	
	public static int totalMusicsInMemory = 0;
	
	public Music( int volume, String path, int loopCount) throws Exception {
		// Asset paths are relative, so one leading slash is dropped: "/music/a.mp3" becomes
		// "music/a.mp3".
		if( path.startsWith("/") )
			path = path.substring(1);

		this.volume = volume;
		this.path = path;
		this.loopCount = loopCount;
		isReloaded = false;
		
		if( !load( volume, path, loopCount ) )
			throw new Exception("Can't load sound-> "+path);
		Debug.print( path + " loaded." );
	}
	
	private boolean load(int soundVolume, String filePath, int loopCount) {
		boolean isLoaded = false;
		try {
			
			player = new MediaPlayer();
			AssetFileDescriptor afd;
			afd = GameMIDlet.instance.getAssets().openFd( filePath );
			player.setDataSource( afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			player.prepare();
			player.setVolume( soundVolume , soundVolume );
			// A negative loopCount loops forever; zero or more plays once.
			player.setLooping( !(loopCount >= 0) );
			isLoaded = true;
			
		} catch (Exception e) {
			if( player != null )
				player.release();
		}
		return isLoaded;
	}

	/**
	 * Afterwards the field is null, so play, stop, pause and resume must not be called.
	 */
	public boolean unload() {
		player.stop();
		player.release();
		player = null;
		return true;
	}
	
	public void play() {
		player.start();
	}
	
	public void stop() {
		player.stop();
	}
	
	public void pause() {
		if( player.isPlaying() )
			player.pause();
	}
	
	public void resume() {
		player.start();
	}
}

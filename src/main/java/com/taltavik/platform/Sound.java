/*
 * Plays short effects through one SoundPool shared by every instance, capped at 10 simultaneous
 * streams. Each Sound loads its asset into the pool in the constructor and keeps the returned
 * sound id; play starts a new stream and remembers only the latest, which stop ends. The count of
 * loaded sounds is kept in a static field.
 */
package com.taltavik.platform;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

public class Sound{

	static SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Resolved when the class loads, so GameMIDlet.instance must exist before Sound is first used.
	 */
	static AssetManager am = GameMIDlet.instance.getAssets();
	public static int maxSoundSupported(String testSoundPathWav){
		return 99;
	}
	public String path;
	public int volume;
	public int loopCount;
	public boolean isReloaded;
	int player;
	int stream;
	
	public static int totalSoundsInMemory = 0;
	
	static{
		GameMIDlet.instance.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	public Sound( int volume, String path, int loopCount) throws Exception{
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
	private boolean load(int soundVolume , String filePath , int loopCount){
		boolean isLoaded = true;
		try {
			// The returned value is a pool sound id, not a stream; play passes this id and stop
			// passes the stream that play returned. The pool keeps its own copy of the descriptor.
			AssetFileDescriptor afd = am.openFd(filePath);
			player = soundPool.load(afd, 1);
			afd.close();
			totalSoundsInMemory++;
		} catch (Exception e) {
			e.printStackTrace();
			isLoaded = false;
		}
		
		return isLoaded;
	}
	
	
	private void reload() {
		unload();
		load( volume, path, loopCount );
	}
	
	public boolean unload(){
		soundPool.unload(player);
		totalSoundsInMemory--;
		return true;
	}
	
	public void play(){
		// volume is a percentage: 50 gives 0.5 on both channels, played once at normal rate.
		stream = soundPool.play(player, volume / (float)100, volume / (float)100, 0, 0, 1.0f);
	}
	
	public void stop(){
		soundPool.stop(stream);
	}
}

/*
 * Keeps a static registry of sounds keyed by integer constants, so gameplay code can play or stop
 * a sound by key. loadSounds must run first: it creates the registry and adds five gameplay
 * effects. Until then, or while sound is disabled, every other method does nothing. removeAll
 * unloads each sound and drops the registry, so loadSounds must run again before sounds work.
 */
package com.taltavik.ninjadash;

import com.taltavik.gamemanager.GameManager;
import com.taltavik.platform.DictionaryKeyValue;
import com.taltavik.platform.PlatformService;
import com.taltavik.platform.Sound;

public class SoundManager {

    public static DictionaryKeyValue sounds;
    
    public static void loadSounds(){ // this method adds all the game sound references to Sound Manager.
        if (GameManager.isSoundEnabled){
            sounds = new DictionaryKeyValue();
            // Sound
            add(Constants.SOUND_PLAYER_JUMP,100,"/audio/gameplay/jump.wav",1);
            add(Constants.SOUND_ENEMY_DEATH,100,"/audio/gameplay/enemy_death.wav",1);
            add(Constants.SOUND_PLAYER_DEATH,100,"/audio/gameplay/player_death.wav",1);
            add(Constants.SOUND_SPEEDUP,100,"/audio/gameplay/speedup.wav",1);
            add(Constants.SOUND_SWORD_ATTACK,100,"/audio/gameplay/sword.wav",1);
        }
    }
    
    public static void add(Integer soundKey, int soundVolume , String soundPath ,int loopCount){
        if (GameManager.isSoundEnabled){
            // A key already present is not reloaded. With mixing, any key loads if at least one
            // sound is supported; without it, only the game-play key does, and other keys are
            // skipped silently.
            if(sounds != null && !sounds.containsKey(soundKey)){
                if(!PlatformService.isSoundMixingSupported() && soundKey==Constants.SOUND_GAME_PLAY && GameManager.noOfSoundsSupported>=1){
                    try{
                        // A failed load is printed and the key stays absent, so a later play or
                        // stop for it does nothing.
                        sounds.put(soundKey, new Sound(soundVolume, soundPath, loopCount));
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                else
                if(PlatformService.isSoundMixingSupported() && GameManager.noOfSoundsSupported>=1){
                    try{
                        sounds.put(soundKey, new Sound(soundVolume, soundPath, loopCount));
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }                
            }
        }
    }
    
    public static void remove(Integer soundKey){
        if (GameManager.isSoundEnabled){
            if(sounds != null){
                Sound sound = (Sound) sounds.remove(soundKey);
                if(sound != null){
                    sound.unload();
                }
            }
        }
    }

    public static void play(Integer soundKey){
        if(GameManager.isSoundEnabled){
            if(sounds != null){
                Sound sound = (Sound)sounds.get(soundKey);
                if(sound != null){
                    sound.play();
                }
            }
        }
    }

    public static void stop(Integer soundKey){
        if(GameManager.isSoundEnabled){
            if(sounds != null){
                Sound sound = (Sound) sounds.get(soundKey);
                if(sound != null){
                    sound.stop();
                }
            }
        }
    }
    
    public static void removeAll(){
        if (GameManager.isSoundEnabled){
            if(sounds != null){
                // Each sound is unloaded before the registry is cleared and set to null.
                Object[] objects = sounds.getAllValues();
                for(int i=0; i<objects.length; i++){
                    Sound s = (Sound)objects[i];
                    s.unload();
                }
                sounds.clear();
                sounds=null;
            }
        }
    }
}

/*
 * Manages sound effects and looping background music through the shared THAssets asset manager.
 * load maps each file's base name to its path, treating "fx_" names as sounds and the rest as
 * music, and queues every file on the manager. Instances are fetched from the manager on first use
 * and then cached. The fields current and playing track the single music track. playSound plays
 * each effect at most once until refresh clears that record.
 */
package com.cymelin.games.assets;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.cymelin.games.data.THPreference;

import java.util.HashMap;

public class Sounds {
	private static HashMap<String, String> soundNameMap;
	private static HashMap<String, String> musicNameMap;
	private static HashMap<String, Sound> soundMap;
	private static HashMap<String, Music> musicMap;
	private static HashMap<String, Object> playedSoundMap;
	private static String current;
	private static boolean playing;
	

	
	public static final void load() {
		
		soundNameMap = new HashMap<String, String>();
		musicNameMap = new HashMap<String, String>();
		final String assetsPrefix = "sound/";
		
		final String[] files = {"m_startmenu.ogg", "fx_score.ogg", "fx_button.ogg", "fx_flip.ogg", "fx_hit.ogg",
				"fx_gem.ogg", "fx_refresh.ogg"};
		for (String file : files) {
			String nameWithSuffix = file;
			String name = nameWithSuffix.substring(0, nameWithSuffix.length() - ".ogg".length());
			// For example, "fx_hit.ogg" becomes the sound key "fx_hit", while "m_startmenu.ogg"
			// becomes a music key.
			if(name.startsWith("fx_"))
				soundNameMap.put(name, assetsPrefix + nameWithSuffix);
			else
				musicNameMap.put(name, assetsPrefix + nameWithSuffix);
		}

		for(String fileName : soundNameMap.values()){
			// This only queues the file; the manager must finish loading before getSound or
			// getMusic, because get fails on an asset that is not loaded.
			THAssets.manager.load(fileName, Sound.class);
		}
		for(String fileName : musicNameMap.values()){
			THAssets.manager.load(fileName, Music.class);
		}
	
		soundMap = new HashMap<String, Sound>(64,1f);
		playedSoundMap = new HashMap<String, Object>(64,1f);
		current = null;
		playing = false;
		musicMap = new HashMap<String, Music>(4,1f);
		
	}
	
	/**
	 * Stops the playing track, unloads every queued file and clears the caches; playedSoundMap and
	 * the name maps are kept.
	 */
	public static synchronized void dispose() {
		if(playing) {
			Sounds.getMusic(current).stop();
			playing = false;
		}
		for(String filename : soundNameMap.values()){
			THAssets.manager.unload(filename);
		}
		for(String filename : musicNameMap.values()){
			THAssets.manager.unload(filename);
		}
		
		current = null;
		soundMap.clear();
		musicMap.clear();
	}
	
	public static void playSound(String soundName) {
		// A name already played is skipped until refresh. When sound is off, nothing is played or
		// recorded.
		if(THPreference.setting.sound && !playedSoundMap.containsKey(soundName)){
			getSound(soundName).play();
			playedSoundMap.put(soundName, true);
		}
	}
	
	public static void refresh(){
		if(playedSoundMap.size() > 0) playedSoundMap.clear();
	}
	
	private static Sound getSound(String soundName){
		Sound sound = soundMap.get(soundName);
		if(sound == null){
			// Looks up the path by key and caches the result, so later calls skip the manager.
			sound = THAssets.manager.get(soundNameMap.get(soundName));
			soundMap.put(soundName, sound);
		}
		return sound;
	}
	
	public static synchronized void playMusic(String musicName){
		// The previous track stops first. current is set even when music is off, so
		// updateMusicState can start that track later.
		if(playing) Sounds.getMusic(current).stop();
		if(THPreference.setting.music){
			getMusic(musicName).setLooping(true);
			getMusic(musicName).play();
			playing = true;
		} else {
			playing = false;
		}

		current = musicName;
	}
	
	public static synchronized void updateMusicState() {
		if(THPreference.setting.music){
			if(current == null) current = "m_startmenu";
			if(playing == false){
				// The == check compares references, so it holds when current refers to the same
				// interned literal.
				if(current == "m_startmenu") getMusic(current).setLooping(true);
				
				playing = true;
				getMusic(current).play();
			}
		} else if (playing == true) {
			Sounds.getMusic(current).stop();
			playing = false;
		}
	}
	
	public static synchronized void updateSoundState() {
		if(!THPreference.setting.sound){
			for(Sound sound : soundMap.values() ){
				sound.stop();
			}
		}
	}
	
	private static Music getMusic(String musicName){
		Music music = musicMap.get(musicName);
		if(music == null){
			music = THAssets.manager.get(musicNameMap.get(musicName), Music.class);
			musicMap.put(musicName, music);
		}
		return music;
	}
	
	public static synchronized void pause() {
		if(current != null && playing){
			Music music = getMusic(current);
			music.pause();
		}
	}
	
	public static synchronized void resume() {
		// Only the start-menu track is restarted here, and only if it was playing when paused.
		if(current == "m_startmenu" && playing ){
			getMusic(current).play();
		}
	}
	
	public static synchronized void stop() {
		if(playing && current!=null){
			Sounds.getMusic(current).stop();
			playing = false;
			current = null;
		}
	}
	public static final int MainMenu = 0;
}

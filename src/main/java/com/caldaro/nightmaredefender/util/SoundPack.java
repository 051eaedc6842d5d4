/*
 * Keeps the game's sound effects and one shared background track, and decides whether each may
 * play based on a global volume flag. Sounds are injected through setters, usually one at a time
 * and in two pairs for the wood fence and zombie moans. Callers then either fetch a Sound and play
 * it themselves or call a play method with true to start it and false to stop it. The volume flag,
 * the music track and the paused marker are static, so every instance shares them. enableVolume
 * pauses or resumes the music, while the per-effect play methods check the flag each time they are
 * called.
 */
package com.caldaro.nightmaredefender.util;

import android.util.Log;

import java.util.LinkedList;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;

public class SoundPack {
	
	private Sound zombieMaonSound;
	private Sound wagenSound;
	private Sound anotherZombieMoanSound;
	private Sound bloodSquirtSound;
	private Sound dogSound;
	private Sound dogKnurren;
	private Sound pigSound;
	private Sound laughter;
	private Sound biggerDogBarkSound;
	private Sound godsBlessingSound;
	private Sound angelsTearSound;
	private Sound tunnelOfLightSound;
	private Sound blindingDeathSound;
	private Sound healingBreezeSound;
	private Sound eternalYouthSound;
	private Sound glimmerOfHopeSound;
	private Sound solomonsWisdomSound;
	private Sound slimeSound;
	private Sound oldManLaughingSound;
	private Sound clockSound;
	private Sound magicBeginSound;
	private Sound detonationSound;
	private Sound clockDetonationSound;
	private Sound hundekopfKnurrSound;
	private Sound stachelballShotKnurrSound;
	
	/**
	 * Filled only through addSound; it keeps effects in insertion order and keeps duplicates.
	 */
	private LinkedList<Sound> soundEffects = new LinkedList<Sound>();
	private Sound arrowShootSound;
	/**
	 * Static, so one track is shared by all instances, and setBackgroundMusic on any instance
	 * replaces it for every other one.
	 */
	static Music backgroundMusic;
	/**
	 * Set to true only when enableVolume(false) pauses a playing track and cleared by the next
	 * enableVolume(true), which uses it to choose between resume() and play().
	 */
	private static boolean musicPaused;
	
	private Sound doorOpenSound;
	private Sound doorCloseSound;
	private Sound pickaxeSound;
	private Sound grabenSound;
	private Sound ressourceAufhebenSound;
	
	private Sound steinZerfallSound;
	private Sound woodFenceBreakSound;
	/**
	 * The getters return the stored Sound itself, or null if it was never set; a caller that plays
	 * it directly does not pass the volumeOn check.
	 */
	public Sound getWagenSound() {
		return wagenSound;
	}
	/**
	 * Muting pauses the track only if it is playing, for example muted mid-song gives pause and
	 * musicPaused = true, and unmuting then resumes from the same point. If nothing was playing
	 * when muted, unmuting calls play() instead. The flag is updated even when no music is set.
	 */
	public static void enableVolume(boolean enable){
		volumeOn = enable;
		if (!enable){
			if ((backgroundMusic != null) && (backgroundMusic.isPlaying())){
				backgroundMusic.pause();
				musicPaused = true;
				Log.d("Music", "pausing music");
			
			}
		}
		else{
			if (backgroundMusic != null){
				if (musicPaused){
					backgroundMusic.resume();
				}
				else{
					backgroundMusic.play();
				}
				musicPaused = false;
				Log.d("Music", "resuming music");
			}
		}
	}
	
	/**
	 * Sound starts enabled. The play methods read this field before any stop() call, so while it
	 * is false most of them cannot stop an effect either. The clock sound can still be stopped.
	 */
	private static boolean volumeOn = true;
	/**
	 * Replaced with a new Random on each call of getWoodFenceSmashSound or getZombieMoanSound.
	 */
	private Random random;
	private Sound woodFenceSmash1Sound;
	private Sound woodFenceSmash2Sound;
	
	/**
	 * Sets both variants at once; getWoodFenceSmashSound picks one of them at random.
	 */
	public void setWoodFenceSmashSounds(Sound woodFenceSmash1Sound,
			Sound woodFenceSmash2Sound) {
		this.woodFenceSmash1Sound = woodFenceSmash1Sound;
		this.woodFenceSmash2Sound = woodFenceSmash2Sound;
	}

	/**
	 * Stores into the static field only; it starts nothing and leaves musicPaused as it is.
	 */
	public void setBackgroundMusic(Music bgSound){
		backgroundMusic = bgSound;
	}
	
	/**
	 * Stops only the arrow and dog sounds, and does so without checking volumeOn, so these two can
	 * be stopped while muted.
	 */
	public void stopAllSounds(){
		if (arrowShootSound != null){
			arrowShootSound.stop();
		}
		if(dogSound != null)
			dogSound.stop();
	}
	
	/**
	 * Acts only when isPlaying() is true, so a track paused by enableVolume(false) is left alone
	 * and musicPaused stays set.
	 */
	public void stopBackgroundMusic(){
		if ((backgroundMusic != null) && (backgroundMusic.isPlaying())){
			backgroundMusic.stop();
		}
	}
		
	
	/**
	 * Starts the track only if volume is on and it is not already playing, so repeated calls do
	 * not restart it.
	 */
	public void playBackgroundMusic(){
		if (backgroundMusic != null){
			if ((volumeOn) && (!backgroundMusic.isPlaying())){
				backgroundMusic.play();
			}
		}
	}


	/**
	 * nextInt(100) gives 0 to 99; the values 51 to 99 (49 of 100) pick the first variant and 0 to
	 * 50 (51 of 100) pick the second. The result is null if the pair was never set.
	 */
	public Sound getWoodFenceSmashSound() {
		random = new Random();
		int r = random.nextInt(100);
		Sound returnSound;
		if (r > 50){
			returnSound = woodFenceSmash1Sound; 
		}
		else{
			returnSound = woodFenceSmash2Sound;
		}
		return returnSound;
	}
	
	/**
	 * Both variants must have been set first, because neither one is checked for null.
	 */
	public void stopWoodFenceSmashSounds(){
		woodFenceSmash1Sound.stop();
		woodFenceSmash2Sound.stop();
	}


	public Sound getWoodFenceBreakSound() {
		return woodFenceBreakSound;
	}

	public void setWoodFenceBreakSound(Sound woodFenceBreakSound) {
		this.woodFenceBreakSound = woodFenceBreakSound;
	}

	public void setWagenSound(Sound wagenSound) {
		this.wagenSound = wagenSound;
	}

	public Sound getDoorOpenSound() {
		return doorOpenSound;
	}

	public void setDoorOpenSound(Sound doorOpen) {
		this.doorOpenSound = doorOpen;
	}

	public Sound getDoorCloseSound() {
		return doorCloseSound;
	}

	public void setDoorCloseSound(Sound doorClose) {
		this.doorCloseSound = doorClose;
	}

	public Sound getPickaxeSound() {
		return pickaxeSound;
	}

	public void setPickaxeSound(Sound pickaxe) {
		this.pickaxeSound = pickaxe;
	}

	public Sound getGrabenSound() {
		return grabenSound;
	}

	public void setGrabenSound(Sound graben) {
		this.grabenSound = graben;
	}

	public Sound getRessourceAufhebenSound() {
		return ressourceAufhebenSound;
	}

	public void setRessourceAufhebenSound(Sound ressourceAufheben) {
		this.ressourceAufhebenSound = ressourceAufheben;
	}

	public Sound getSteinZerfallSound() {
		return steinZerfallSound;
	}

	public void setSteinZerfallSound(Sound steinZerfallSound) {
		this.steinZerfallSound = steinZerfallSound;
	}

	public Sound getArrowShootSound() {
		return arrowShootSound;
	}

	/**
	 * Shared pattern of the play methods: true calls play() and false calls stop(), both only when
	 * the sound is set and volumeOn is true. With volume off, neither happens.
	 */
	public void playArrowShootSound(boolean value) {
		if ((arrowShootSound != null) && (volumeOn)) {
			if (value) {
				arrowShootSound.play();
			} else {
				arrowShootSound.stop();
			}
		}
	}


	public void setArrowShootSound(Sound arrowShootSound) {
		this.arrowShootSound = arrowShootSound;
	}

	/**
	 * Appends to soundEffects; the argument is not checked for null or repeats.
	 */
	public void addSound(Sound sound) {

		soundEffects.add(sound);
	}
	
	/**
	 * Same 49/51 split as getWoodFenceSmashSound: r of 51 to 99 returns zombieMaonSound and
	 * anything else returns anotherZombieMoanSound.
	 */
	public Sound getZombieMoanSound(){
		random = new Random();
		int r = random.nextInt(100);
		Sound returnSound;
		if (r > 50){
			returnSound = zombieMaonSound; 
		}
		else{
			returnSound = anotherZombieMoanSound;
		}
		return returnSound;
	}
	
	/**
	 * Precondition: setZombieMaonSound must have set both sounds, since neither one is checked for
	 * null.
	 */
	public void stopZombieMoanSounds(){
		zombieMaonSound.stop();
		anotherZombieMoanSound.stop();
	}

	/**
	 * Stores both moan variants; the second argument goes into anotherZombieMoanSound.
	 */
	public void setZombieMaonSound(Sound zombieMaonSound, Sound anotherMoanSound) {
		this.zombieMaonSound = zombieMaonSound;
		this.anotherZombieMoanSound = anotherMoanSound;
	}

	public Sound getBloodSquirtSound() {
		return bloodSquirtSound;
	}

	public void setBloodSquirtSound(Sound bloodSquirtSound) {
		this.bloodSquirtSound = bloodSquirtSound;
	}
	
	public void setDogSound(Sound dogSound){
		this.dogSound = dogSound;
		
	}
	
	/**
	 * The else branch logs whenever the guard fails, so it runs both when no dog sound is set and
	 * when volume is off.
	 */
	public void playDogSound(boolean value){
		if ((dogSound != null) && (volumeOn)){
			if (value){
				dogSound.play();
				Log.d("Dog", "doing bark sound");
			}
			else
				dogSound.stop();
		}
		else{
			Log.d("Dog", "dogSound null");
		}
	}
	
	public void setDogKnurrSound(Sound dogKnurren){
		this.dogKnurren = dogKnurren;
		
	}
	
	/**
	 * Same gate as playDogSound, applied to the separate dogKnurren sound.
	 */
	public void playKnurrSound(boolean value){
		if ((dogKnurren != null) && (volumeOn)){
			if (value){
				dogKnurren.play();
			}
			else
				dogKnurren.stop();
		}
		else{
			Log.d("Dog", "knurrSound war null");
		}
	}
	
	public void setPigSound(Sound pigSound){
		this.pigSound = pigSound;
		
	}
	
	public void playPigSound(boolean value){
		if ((pigSound != null) && (volumeOn)){
			if (value){
				pigSound.play();
			}
			else
				pigSound.stop();
		}
		else{
			Log.d("pigSound", "pigSound war null");
		}
	}
	public void setLachSound(Sound laughter){
		this.laughter = laughter;
		
	}
	
	public void playLachSound(boolean value){
		if ((laughter != null) && (volumeOn)){
			if (value){
				laughter.play();
			}
			else
				laughter.stop();
		}
		else{
			Log.d("laughter", "laughter war null");
		}
	}
	
	public void setBiggerDogSound(Sound biggerDogBark){
		this.biggerDogBarkSound = biggerDogBark;
	}
	
	public void playBiggerDogBarkSound(boolean value){
		if ((biggerDogBarkSound != null) && (volumeOn)){
			if (value){
				biggerDogBarkSound.play();
			}
			else
				biggerDogBarkSound.stop();
		}
		else{
			Log.d("Music", "biggerDogBarkSound war null");
		}
	}
	
	public void setGodsBlessingSound(Sound godsBlessing){
		this.godsBlessingSound = godsBlessing;
	}
	
	public void playGodsBlessingSound(boolean value){
		if ((godsBlessingSound != null) && (volumeOn)){
			if (value){
				godsBlessingSound.play();
			}
			else
				godsBlessingSound.stop();
		}
		else{
			Log.d("godsBlessingSound", "biggerDogBarkSound war null");
		}
	}
	
	public void setAngelsTearSound(Sound angelsTear){
		this.angelsTearSound = angelsTear;
	}
	
	public void playAngelsTearSound(boolean value){
		if ((angelsTearSound != null) && (volumeOn)){
			if (value){
				angelsTearSound.play();
			}
			else
				angelsTearSound.stop();
		}
		else{
			Log.d("Music", "biggerDogBarkSound war null");
		}
	}

	public void setTunnelOfLightSound(Sound tunnelOfLightSound) {
		this.tunnelOfLightSound = tunnelOfLightSound;
	}
	
	public void playTunnelOfLightSound(boolean value){
		if ((tunnelOfLightSound != null) && (volumeOn)){
			if (value){
				tunnelOfLightSound.play();
			}
			else
				tunnelOfLightSound.stop();
		}
		else{
			Log.d("Music", "tunnelOfLightSound war null");
		}
	}
	
	public void setBlindingDeathSound(Sound blindingDeathSound) {
		this.blindingDeathSound = blindingDeathSound;
	}
	
	/**
	 * Same true-plays, false-stops gate; while muted, a call with false leaves any running
	 * blindingDeathSound untouched.
	 */
	public void playBlindingDeathSound(boolean value){
		if ((blindingDeathSound != null) && (volumeOn)){
			if (value){
				blindingDeathSound.play();
			}
			else
				blindingDeathSound.stop();
		}
		else{
			Log.d("Music", "blindingDeathSound war null");
		}
	}

	public void setHealingBreezeSound(Sound healingBreezeSound) {
		this.healingBreezeSound = healingBreezeSound;
	}
	
	public void playHealingBreezeSound(boolean value){
		if ((healingBreezeSound != null) && (volumeOn)){
			if (value){
				healingBreezeSound.play();
			}
			else
				healingBreezeSound.stop();
		}
		else{
			Log.d("Music", "healingBreezeSound war null");
		}
	}
	
	public void setEternalYouthSound(Sound eternalYouthSound) {
		this.eternalYouthSound = eternalYouthSound;
	}
	
	public void playEternalYouthSound(boolean value){
		if ((eternalYouthSound != null) && (volumeOn)){
			if (value){
				eternalYouthSound.play();
			}
			else
				eternalYouthSound.stop();
		}
		else{
			Log.d("Music", "eternalYouthSound war null");
		}
	}

	public void setGlimmerOfHopeSound(Sound glimmerOfHopeSound) {
		this.glimmerOfHopeSound = glimmerOfHopeSound;
	}
	
	public void playGlimmerOfHopeSound(boolean value){
		if ((glimmerOfHopeSound != null) && (volumeOn)){
			if (value){
				glimmerOfHopeSound.play();
			}
			else
				glimmerOfHopeSound.stop();
		}
		else{
			Log.d("Music", "glimmerOfHopeSound war null");
		}
	}

	public void setSolomonsWisdomSound(Sound solomonsWisdomSound) {
		this.solomonsWisdomSound = solomonsWisdomSound;
	}
	
	public void playSolomonsWisdomSound(boolean value){
		if ((solomonsWisdomSound != null) && (volumeOn)){
			if (value){
				solomonsWisdomSound.play();
			}
			else
				solomonsWisdomSound.stop();
		}
		else{
			Log.d("Music", "solomonsWisdomSound war null");
		}
	}

	public void setSlimeSound(Sound slimeSound) {
		this.slimeSound = slimeSound;
	}
	
	public void playSlimeSound(boolean value){
		if ((slimeSound != null) && (volumeOn)){
			if (value){
				slimeSound.play();
			}
			else
				slimeSound.stop();
		}
		else{
			Log.d("Music", "slimeSound war null");
		}
	}

	public void setOldManLaughingSound(Sound oldManLaughingSound) {
		this.oldManLaughingSound = oldManLaughingSound;
	}
	
	public void playOldManLaughingSound(boolean value){
		if ((oldManLaughingSound != null) && (volumeOn)){
			if (value){
				oldManLaughingSound.play();
			}
			else
				oldManLaughingSound.stop();
		}
		else{
			Log.d("Music", "oldManLaughingSound war null");
		}
	}

	public void setClockSound(Sound clockSound) {
		this.clockSound = clockSound;
	}
	
	/**
	 * Unlike the other effects, a stop (value false) is allowed while muted, so a looping clock
	 * can always be silenced. Looping is set after play(), and a stop resets it to false. When
	 * muted, a call with value true goes to the log branch.
	 */
	public void playClockSound(boolean value, boolean loop){
		if ((clockSound != null) && (volumeOn || !value)){
			if (value){
				clockSound.play();
				clockSound.setLooping(loop);
			}
			else{
				clockSound.stop();
				clockSound.setLooping(false);
			}
		}
		else{
			Log.d("Music", "clockSound war null");
		}
	}

	public void setMagicBeginSound(Sound magicBeginSound) {
		this.magicBeginSound = magicBeginSound;
	}
	
	public void playMagicBeginSound(boolean value){
		if ((magicBeginSound != null) && (volumeOn)){
			if (value){
				magicBeginSound.play();
			}
			else
				magicBeginSound.stop();
		}
		else{
			Log.d("Music", "clockSound war null");
		}
	}
	
	public void setDetonationSound(Sound detonationSound) {
		this.detonationSound = detonationSound;
	}
	
	public void playDetonationSound(boolean value){
		if ((detonationSound != null) && (volumeOn)){
			if (value){
				detonationSound.play();
			}
			else
				detonationSound.stop();
		}
		else{
			Log.d("Music", "detonationSound war null");
		}
	}

	public void setClockDetonationSound(Sound clockDetonationSound) {
		this.clockDetonationSound = clockDetonationSound;
	}
	
	/**
	 * Separate from the clock sound: playClockSound(false, ...) does not stop this one, and this
	 * one cannot be stopped while volumeOn is false.
	 */
	public void playClockDetonationSound(boolean value){
		if ((clockDetonationSound != null) && (volumeOn)){
			if (value){
				clockDetonationSound.play();
			}
			else
				clockDetonationSound.stop();
		}
		else{
			Log.d("Music", "clockDetonationSound war null");
		}
	}

	public void setHundekopfKnurrSound(Sound hundekopfKnurrSound) {
		this.hundekopfKnurrSound = hundekopfKnurrSound;
	}
	
	/**
	 * Follows the same gate as the other effects, using the hundekopfKnurrSound field.
	 */
	public void playHundekopfKnurrSound(boolean value){
		if ((hundekopfKnurrSound != null) && (volumeOn)){
			if (value){
				hundekopfKnurrSound.play();
			}
			else
				hundekopfKnurrSound.stop();
		}
		else{
			Log.d("Music", "hundekopfKnurrSound war null");
		}
	}

	public void setStachelballShotSound(Sound stachelballShotKnurrSound) {
		this.stachelballShotKnurrSound = stachelballShotKnurrSound;
	}

	/**
	 * Works on the stachelballShotKnurrSound field filled by setStachelballShotSound; a missing
	 * sound and a muted state both lead to the log branch.
	 */
	public void playStachelballShotSound(boolean value) {
		if ((stachelballShotKnurrSound != null) && (volumeOn)){
			if (value){
				stachelballShotKnurrSound.play();
			}
			else
				stachelballShotKnurrSound.stop();
		}
		else{
			Log.d("Music", "stachelballShotKnurrSound war null");
		}
	}

	
	
}

// Stand-in for the AndEngine engine (org.andengine): background music that keeps a playing / paused / stopped state; no sound is played.
package org.andengine.audio.music;

public class Music {
	private enum State { STOPPED, PLAYING, PAUSED }

	private final MusicManager mMusicManager;
	private final String mAssetPath;
	private State mState = State.STOPPED;
	private float mVolume = 1;
	private boolean mLooping;

	public Music(final MusicManager pMusicManager, final String pAssetPath) {
		mMusicManager = pMusicManager;
		mAssetPath = pAssetPath;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	/**
	 * Stays true until pause() or stop(), because nothing here ever ends playback; the engine's
	 * Music stops reporting playing once a non-looping track finishes.
	 */
	public boolean isPlaying() {
		return mState == State.PLAYING;
	}

	public boolean isPaused() {
		return mState == State.PAUSED;
	}

	public void play() {
		mState = State.PLAYING;
	}

	public void pause() {
		if (mState == State.PLAYING) {
			mState = State.PAUSED;
		}
	}

	public void resume() {
		if (mState == State.PAUSED) {
			mState = State.PLAYING;
		}
	}

	public void stop() {
		mState = State.STOPPED;
	}

	public float getVolume() {
		return mVolume;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public boolean isLooping() {
		return mLooping;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}
}

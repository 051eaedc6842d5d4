// Stand-in for the AndEngine engine (org.andengine): whether the game needs sound and music.
package org.andengine.engine.options;

public class AudioOptions {
	/**
	 * These flags cannot be read back in this stub, unlike AndEngine, which has needsSound() and
	 * needsMusic().
	 */
	private boolean mNeedsSound;
	private boolean mNeedsMusic;

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
		return this;
	}

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		mNeedsMusic = pNeedsMusic;
		return this;
	}
}

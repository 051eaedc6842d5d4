// Stand-in for the AndEngine engine (org.andengine): an opaque token passed to the sound factory.
package org.andengine.audio.sound;

public class SoundManager {
	public SoundManager() {
	}
}

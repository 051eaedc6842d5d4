// Stand-in for the AndEngine engine (org.andengine): an opaque token passed to the music factory.
package org.andengine.audio.music;

public class MusicManager {
	public MusicManager() {
	}
}

// Stand-in for the AndEngine engine (org.andengine): creates Music objects; no sound file is opened.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	private MusicFactory() {
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Declares IOException as the engine does; this stand-in needs no file and never throws it. */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		return new Music(pMusicManager, sAssetBasePath + pAssetPath);
	}
}

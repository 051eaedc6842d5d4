// Stand-in for the AndEngine engine (org.andengine): creates Sound objects; no sound file is opened.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	private SoundFactory() {
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Declares IOException as the engine does; this stand-in needs no file and never throws it. */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		return new Sound(pSoundManager, sAssetBasePath + pAssetPath);
	}
}

// Stand-in for the AndEngine engine (org.andengine): the settings an engine is created with.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

/**
 * Fullscreen and orientation are stored, but nothing here reads them back; AndEngine's
 * EngineOptions exposes them through isFullscreen and getScreenOrientation.
 */
public class EngineOptions {
	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final IResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public IResolutionPolicy getResolutionPolicy() { return mResolutionPolicy; }
	public Camera getCamera() { return mCamera; }
	public AudioOptions getAudioOptions() { return mAudioOptions; }
}

// Stand-in for the AndEngine engine (org.andengine): a scene laid out in camera coordinates (overlays, the HUD).
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene() {
		this(null);
	}

	/**
	 * Touches are not converted to camera coordinates here, unlike AndEngine.
	 */
	public CameraScene(final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() { return mCamera; }
	public void setCamera(final Camera pCamera) { mCamera = pCamera; }
}

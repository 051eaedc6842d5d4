// Stand-in for the AndEngine engine (org.andengine): the overlay scene a camera carries, updated and touched in camera coordinates.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		setBackgroundEnabled(false);
	}
}

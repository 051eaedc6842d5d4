/*
 * Plain black scene showing the word "loading" at the centre of the camera. It ignores the back
 * key, reports itself as the loading scene type and, when disposed, detaches and disposes itself.
 */
package com.caldaro.nightmaredefender.scenes;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.manager.SceneManager;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

public class LoadingScene extends BaseScene {

	public LoadingScene(App app, ResourceManager resMan,
			SceneManager sceneManager) {
		super(app, resMan, sceneManager);
	}

	@Override
	public void createScene() {

		this.setBackground(new Background(Color.BLACK));
		// Runs from the BaseScene constructor, so camera, resourcesManager and activity are
		// already set here.
		Text buttonText = new Text(camera.getWidth() / 2, camera.getHeight()
				/ 2, resourcesManager.loadingFont, "loading",
				((BaseGameActivity) activity).getVertexBufferObjectManager());
		this.attachChild(buttonText);
		// Camera size, not position, sets where the text goes, so the camera is reset after the
		// text is attached.
		app.resetCameraPosition();
	}

	/**
	 * Back is ignored while loading.
	 */
	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {
		// Detaches first so the engine stops drawing the scene before its resources are freed.
		this.detachSelf();
		this.dispose();
	}

}

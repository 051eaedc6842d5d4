package com.caldaro.nightmaredefender.scenes;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.manager.SceneManager;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;

/**
 * The scene of the world editor. It shows the background that ResourceManager.loadGameResources
 * loads for it; SceneManager.createEditorScene calls that loader first.
 */
public class EditorScene extends BaseScene {

	public EditorScene(App app, ResourceManager resMan,
			SceneManager sceneManager) {
		super(app, resMan, sceneManager);
	}

	@Override
	public void createScene() {
		// The size is fixed at 800 x 480 rather than taken from the camera.
		setBackground(new SpriteBackground(new Sprite(0, 0, 800f, 480f,
				resourcesManager.backgroundTextureRegion, vbom)));
	}

	/**
	 * Left empty on purpose, so the back key does nothing in the editor.
	 */
	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_EDITOR;
	}

	@Override
	public void disposeScene() {
		// The scene is detached from its parent before it is disposed.
		this.detachSelf();
		this.dispose();
	}

}

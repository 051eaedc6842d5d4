package com.caldaro.nightmaredefender.scenes;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.manager.SceneManager;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

/**
 * The first scene: the splash image in the middle of the camera. It does not switch scenes by
 * itself; MainActivity opens the menu after a delay.
 */
public class SplashScene extends BaseScene {

	/**
	 * No initializer on purpose: createScene assigns it from the BaseScene constructor, and an
	 * initializer would run afterwards and overwrite it.
	 */
	private Sprite splash;

	public SplashScene(App app, ResourceManager resMan,
			SceneManager sceneManager) {
		super(app, resMan, sceneManager);
	}

	@Override
	public void createScene() {
		// Black shows wherever the splash does not fill the camera.
		this.setBackground(new Background(Color.BLACK));
		// SceneManager loads the splash region right before it builds this scene.
		splash = new Sprite(0, 0, resourcesManager.splash_region, vbom);
		// For example, a 400 x 200 splash on an 800 x 480 camera goes to 200, 140.
		splash.setPosition((camera.getWidth() - splash.getWidth()) / 2,
				(camera.getHeight() - splash.getHeight()) / 2);
		this.attachChild(splash);
	}

	/**
	 * Left empty on purpose, so the back key does nothing while the splash is shown.
	 */
	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	/**
	 * SceneManager unloads the splash region before this runs, so only the sprite and the scene are
	 * detached and disposed; the region is not touched.
	 */
	@Override
	public void disposeScene() {
		// The sprite and then the scene each come off their parent before being disposed.
		splash.detachSelf();
		splash.dispose();
		this.detachSelf();
		this.dispose();
	}

}

/*
 * Common parent for the engine scenes: it pulls the engine, activity, vertex buffer manager and
 * camera from App, stores the resource and scene managers, then builds its content by calling
 * createScene. Subclasses supply that content, back-key handling, a scene type and disposal.
 */
package com.caldaro.nightmaredefender.scenes;

import android.app.Activity;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {

	protected Engine engine;
	protected App app;
	protected VertexBufferObjectManager vbom;
	protected Camera camera;
	protected ResourceManager resourcesManager;
	protected Activity activity;
	protected SceneManager sceneManager;

	public BaseScene(App app, ResourceManager resMan, SceneManager sceneManager) {
		this.app = app;
		this.resourcesManager = resMan;
		this.engine = app.getEngine();
		this.activity = app.getBaseGameActivity();
		this.vbom = app.getVbom();
		this.camera = app.getCamera();
		this.sceneManager = sceneManager;

		// createScene runs inside this constructor after the shared fields are set, so a subclass
		// can use them there, but the subclass's own field initializers have not run yet.
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}

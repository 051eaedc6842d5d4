/*
 * Creates, switches and tracks the game's scenes on the AndEngine engine. Each create method loads
 * that scene's resources through the resource manager, builds the scene and then shows it through
 * setScene, which passes it to the engine and records its type. The splash scene is the exception:
 * it is handed back to the framework callback instead. The loading scene is built once and reused.
 * The splash scene is unloaded when the menu is built. The manager also holds game-manager and
 * child-scene references for other code to fetch.
 */
package com.caldaro.nightmaredefender.manager;

import com.caldaro.nightmaredefender.scenes.BaseScene;
import com.caldaro.nightmaredefender.scenes.EditorScene;
import com.caldaro.nightmaredefender.scenes.IChildBaseScene;
import com.caldaro.nightmaredefender.scenes.LoadingScene;
import com.caldaro.nightmaredefender.scenes.MainMenuScene;
import com.caldaro.nightmaredefender.scenes.SplashScene;
import com.caldaro.nightmaredefender.scenes.TestScene;
import com.caldaro.nightmaredefender.scenes.UpgradeScene;
import com.caldaro.nightmaredefender.z.GameManagerScene2;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

public class SceneManager {

	private App app;
	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene loadingScene;
	private BaseScene editorScene;
	private BaseScene upgradeScene;
	private TestScene testScene;
	private GameManagerScene2 gameManagerScene;
	private Engine engine;
	private ResourceManager resManager;
	/**
	 * Starts at SCENE_SPLASH, so getCurrentSceneType reports the splash before any setScene call,
	 * since createSplashScene does not go through setScene.
	 */
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;
	private BaseScene currentScene;
	private IChildBaseScene childBaseScene;

	public SceneManager(App app, ResourceManager resManager) {
		this.app = app;
		this.engine = app.getEngine();
		this.resManager = resManager;
	}

	public void createSplashScene(
			IGameInterface.OnCreateSceneCallback onCreateSceneCallback) {
		// Resources are loaded before the scene is constructed, the same load-then-build order
		// every create method keeps.
		resManager.loadSplashScreen();
		splashScene = new SplashScene(app, resManager, this);
		currentScene = splashScene;
		// The scene goes to AndEngine's create-scene callback instead of setScene, so
		// engine.setScene is not called here and currentSceneType keeps its initial value.
		onCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	public void createEditorScene() {
		resManager.loadGameResources();
		editorScene = new EditorScene(app, resManager, this);
		currentScene = editorScene;
		setScene(editorScene);
		disposeLoadingScene();
	}

	public void setGameManager(GameManagerScene2 gm) {
		this.gameManagerScene = gm;
	}

	public void createGameManagerScene() {
		resManager.loadGameManagerGraphics();
		gameManagerScene = new GameManagerScene2(app, resManager, this);
		// The scene's own resource creation and loading run before it is shown, in this order.
		gameManagerScene.createRessources();
		gameManagerScene.loadScene();
		currentScene = gameManagerScene;
		setScene(gameManagerScene);
		disposeLoadingScene();
	}
	
	public void createTestScene() {
		resManager.loadTestResources();
		testScene = new TestScene(app, resManager, this);
		currentScene = testScene;
		setScene(testScene);
		disposeLoadingScene();
		// The camera is reset only after the test scene has replaced the previous one on the
		// engine.
		app.resetCameraPosition(); 
	}
	
	public void createUpgradeScene() {
		resManager.loadUpgradeMenuResources();
		upgradeScene = new UpgradeScene(app, resManager, this);
		currentScene = upgradeScene;
		setScene(upgradeScene);
		disposeLoadingScene();
	}

	// The loading scene is kept and reused, so nothing is disposed here.
	private void disposeLoadingScene() {
	}

	public void createMenuScene() {
		resManager.loadMenuResources();
		menuScene = new MainMenuScene(app, resManager, this);
		// Switching to the menu first means the engine is no longer showing the splash scene when
		// it is disposed just after.
		setScene(menuScene);
		disposeSplashScene();
		disposeLoadingScene();
	}

	public void createLoadingScene() {
		// Built on the first call only, so every later loading screen reuses the same instance.
		if (loadingScene == null) {
			loadingScene = new LoadingScene(app, resManager, this);
		}
		setScene(loadingScene);
	}

	public void disposeSplashScene() {
		// After disposal the field is nulled, so a second call skips the unload and dispose.
		if (splashScene != null) {
			resManager.unloadSplashScreen();
			splashScene.disposeScene();
			splashScene = null;
		}
	}

	/**
	 * Keeps the engine, currentScene and currentSceneType in step; the scene must not be null,
	 * because its type is read from it.
	 */
	public void setScene(BaseScene scene) {
		engine.setScene(scene);
		currentScene = scene;
		currentSceneType = scene.getSceneType();
	}

	/**
	 * Maps a type to the stored instance. SCENE_UPGRADE and SCENE_GAME_MANAGER have no case, so
	 * they fall to default and leave the current scene unchanged. For the other types the matching
	 * scene must already exist.
	 */
	public void setScene(SceneType sceneType) {
		switch (sceneType) {
		
		case SCENE_SPLASH:
			setScene(splashScene);
			break;
		case SCENE_MENU:
			setScene(menuScene);
			break;
		case SCENE_GAME:
			setScene(gameScene);
			break;
		case SCENE_LOADING:
			setScene(loadingScene);
			break;
		case SCENE_EDITOR:
			setScene(editorScene);
			break;
		default:
			break;
		}
	}

	public SceneType getCurrentSceneType() {
		return currentSceneType;
	}

	public BaseScene getCurrentScene() {
		return this.currentScene;
	}

	public GameManagerScene2 getGameManager() {
		return gameManagerScene;
	}

	public void setChildBaseScene(IChildBaseScene childBaseScene) {
		this.childBaseScene = childBaseScene;
	}

	public IChildBaseScene getChildBaseScene() {
		return childBaseScene;
	}

	public enum SceneType {

		SCENE_SPLASH, SCENE_MENU, SCENE_UPGRADE, SCENE_GAME, SCENE_LOADING, SCENE_EDITOR, SCENE_GAME_MANAGER,
	}
}

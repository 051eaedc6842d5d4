/*
 * Sets up an AndEngine game activity with a fixed landscape 800x480 shake camera and an empty
 * scene, and forwards scene touches and menu-key presses to the game manager. The engine calls
 * onCreateEngineOptions first, which creates the camera that getCamera later returns, and then
 * onCreateScene, which builds the scene. The menu key toggles the game manager's pause state, and
 * other keys and key actions go to the default activity handling.
 */
package com.caldaro.nightmaredefender.z;

import android.view.KeyEvent;
import android.widget.Toast;

import com.caldaro.nightmaredefender.z.util.CameraUtil;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class MainActivity extends SimpleBaseGameActivity implements IOnSceneTouchListener {
	/**
	 * Set to this by init, which onCreateScene calls.
	 */
	private MainActivity activity;
	
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;
	
	private Scene scene;
	private CameraUtil.ShakeCamera camera;
	
	private GameManagerScene2 gameManager;
	
	private void init(){
		this.activity = this;
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {

		camera = CameraUtil.CameraFactory.getShakeCamera(this, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument requests fullscreen, and the fill policy stretches the 800x480 camera
		// view over the whole screen.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);

		return engineOptions;
	}
	
	@Override
	protected void onCreateResources() {
		
	}

	@Override
	protected Scene onCreateScene() {
		init();
		scene = new Scene();
		
		return scene;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Touch handling lives entirely in the game manager, so gameManager must be set before
		// touches arrive.
		return gameManager.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	public CameraUtil.ShakeCamera getCamera() {
		return camera;
	}
	
	@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event)  {
		boolean returnValue = false;
	        // Only the down action of the menu key toggles pause, and returning true consumes it
	        // so the base activity does not handle it as well.
	        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
	        	if(!gameManager.getPauseFlag()){
          			gameManager.pauseGame();
          			Toast.makeText(this, "Menu button to resume", Toast.LENGTH_SHORT).show();
          		} else {
          			gameManager.unPauseGame("otherMainActivity, onKeyDown");
          		}

	            returnValue = true;
	         } else {
	        	 returnValue = super.onKeyDown(keyCode, event);
	         }
	         return returnValue;
	    }
}

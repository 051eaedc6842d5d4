/*
 * Passes every scene touch straight to the game manager given to the constructor and returns its
 * result, which tells the engine whether the touch was handled. The only state it uses is that
 * manager reference, so the manager decides all touch behaviour.
 */
package com.caldaro.nightmaredefender.z;

import com.caldaro.nightmaredefender.z.util.CameraUtil;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class PlaySceneTouchListener implements  IOnSceneTouchListener {
	private PlaySceneTouchListener activity;
	
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;

	private Scene scene;
	private CameraUtil.ShakeCamera camera;
	private GameManagerScene2 gameManager;
	
	public PlaySceneTouchListener(GameManagerScene2 gameManager){
		this.gameManager = gameManager;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		return gameManager.onSceneTouchEvent(pScene, pSceneTouchEvent);
		
	}
}

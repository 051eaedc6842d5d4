/*
 * Holds the current world and level for other code to read and replace through plain getters and
 * setters. It implements Observer so it can be added to a java.util.Observable, but its update
 * method does nothing with a notification.
 */
package com.caldaro.nightmaredefender.manager;

import com.caldaro.nightmaredefender.database.Level;
import com.caldaro.nightmaredefender.database.World;
import com.caldaro.nightmaredefender.scenes.MainMenuScene;

import java.util.Observable;
import java.util.Observer;

public class WorldManager implements Observer {
	Level currentLevel;
	World currentWorld;
	private App app;
	private MainMenuScene mmScene;
	
	public World getCurrentWorld() {
		return currentWorld;
	}

	public void setCurrentWorld(World currentWorld) {
		this.currentWorld = currentWorld;
	}

	public Level getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(Level currentLevel) {
		this.currentLevel = currentLevel;
	}

	public WorldManager(App app, MainMenuScene mmScene) {
		this.app = app;
		this.mmScene = mmScene;
	}

	@Override
	public void update(Observable observable, Object data) {
	}

	
}

/*
 * Acts as an Observer that hands every notification's payload unchanged to the InputReceiver given
 * at construction, and holds the current World and Level for callers that set and read them.
 */
package com.caldaro.nightmaredefender.manager;

import com.caldaro.nightmaredefender.database.Level;
import com.caldaro.nightmaredefender.database.World;
import com.caldaro.nightmaredefender.scenes.InputReceiver;

import java.util.Observable;
import java.util.Observer;

public class InputListener implements Observer {

	World currentWorld;
	Level currentLevel;

	private App app;

	private InputReceiver inputReceiver;

	public InputListener(App app, InputReceiver mmScene) {
		this.app = app;
		this.inputReceiver = mmScene;
	}

	public World getCurrentWorld() {
		return currentWorld;
	}

	public void setCurrentWorld(World cdbWorld) {

		this.currentWorld = cdbWorld;
	}

	public Level getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(Level currentLevel) {
		this.currentLevel = currentLevel;
	}

	@Override
	public void update(Observable o, Object data) {

		// The payload is passed on as-is, even when null, and the notifying Observable is not
		// passed on.
		inputReceiver.receiveTextInput(data);

	}

}

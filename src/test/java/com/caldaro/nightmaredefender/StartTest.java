package com.caldaro.nightmaredefender;

import static org.junit.Assert.assertTrue;

import com.caldaro.nightmaredefender.scenes.MainMenuScene;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void startShowsTheMainMenu() {
		start();
		System.out.println("scene " + activity.getCurrentScene() + " view " + renderView().getWidth() + "x" + renderView().getHeight());
		assertTrue(activity.getCurrentScene() instanceof MainMenuScene);
	}
}

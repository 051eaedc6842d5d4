package com.caldaro.nightmaredefender.scenes;

/**
 * activities that need to use the onBackKeyPressed() method
 * implement this interface
 * 
 *
 */
public interface IChildBaseScene {

	/**
	 * Lets a child scene take over back key handling from its parent scene.
	 */
	public abstract void onBackKeyPressed();

}

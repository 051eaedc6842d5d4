/*
 * Callback for a component that receives a text input, handed over as a plain Object.
 */
package com.caldaro.nightmaredefender.scenes;

public interface InputReceiver {

	public void receiveTextInput(Object input);
	
}

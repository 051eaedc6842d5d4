/*
 * Adds nothing to BlockingObject; the subtype is what CollectableManager collects.
 */
package com.caldaro.nightmaredefender;

public class Collectable extends BlockingObject {
	
	public Collectable(int blockingType) {
		super(blockingType);
	}

}

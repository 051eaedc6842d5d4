/*
 * Adds nothing to BlockingObject; the subtype is what ClimbableManager collects.
 */
package com.caldaro.nightmaredefender;

public class Climbable extends BlockingObject {
	
	public Climbable(int blockingType) {
		super(blockingType);
	}
	
}

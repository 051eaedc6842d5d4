/*
 * Subclass of Climbable that only passes the type code to its parent.
 */
package com.caldaro.nightmaredefender;

public class Leiter extends Climbable {
	
	public Leiter(int blockingType) {
		super(blockingType);	
	}
	
}

/*
 * Keeps climbable objects in insertion order; getClimbableList returns the live list that
 * CollisionDetector reads each frame, so additions take effect on the next frame.
 */
package com.caldaro.nightmaredefender;

import java.util.LinkedList;

public class ClimbableManager {

	LinkedList<Climbable> climbableList;
	
	public ClimbableManager() {
		climbableList = new LinkedList<Climbable>();
	}
	
	public void add(Climbable climbableObject) {
		climbableList.add(climbableObject);
	}
	
	public LinkedList<Climbable> getClimbableList() {
		return climbableList;
	}
}

/*
 * Keeps collectable objects in insertion order; getCollectableList returns the live list that
 * CollisionDetector reads each frame, so additions take effect on the next frame.
 */
package com.caldaro.nightmaredefender;

import java.util.LinkedList;

public class CollectableManager {
	
	LinkedList<Collectable> collectableList;
	
	public CollectableManager() {
		collectableList = new LinkedList<Collectable>();
	}
	
	public void addCollectable(Collectable collectable) {
		collectableList.add(collectable);
	}
	
	public LinkedList<Collectable> getCollectableList() {
		return collectableList;
	}
}

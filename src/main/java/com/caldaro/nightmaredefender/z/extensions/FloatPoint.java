package com.caldaro.nightmaredefender.z.extensions;

/**
 * A point with float coordinates, e.g. the target of a shot.
 */
public class FloatPoint {

	/**
	 * There are no setters, so a point keeps its coordinates once made.
	 */
	private float x;
	
	private float y;
	
	public FloatPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
}

/*
 * Integer constants for input handling: four touch modes numbered 1 to 4 and three drag modes
 * numbered -1 to -3, whose opposite signs keep the two groups from overlapping.
 */
package com.caldaro.nightmaredefender.z;

public class TouchModes {
	public final static int TOUCH_MODE_SHOOTING = 1;
	public final static int TOUCH_MODE_DRAWING = 2;
	public final static int TOUCH_MODE_DRAGGING = 3;
	public final static int TOUCH_MODE_SPEECHBUBBLE = 4;
	
	public final static int DRAG_MODE_MAGIC = -1;
	public final static int DRAG_MODE_GOLEM = -2;
	public final static int DRAG_MODE_BLOCKGUARD = -3;
	
}

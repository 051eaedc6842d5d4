/*
 * Prints a console line when a drag starts, on each drag step and when it stops; callers use these
 * methods as hooks.
 */
package com.caldaro.nightmaredefender.z.extensions;

public class DragListener {

	public void onStartDragging() {
		System.out.println("dragging start");
		
	}
	
	public void onDragging() {
		System.out.println("dragging");
		
	}
	
	public void onStopDragging() {
		System.out.println("dragging stop");
	}
}

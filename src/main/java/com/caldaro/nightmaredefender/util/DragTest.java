/*
 * Acts as its own touch area and feeds every touch it receives into a SurfaceScrollDetector, which
 * reports the start, progress and end of a drag back to this entity; each callback only prints a
 * line to standard output.
 */
package com.caldaro.nightmaredefender.util;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

public class DragTest extends Entity implements ScrollDetector.IScrollDetectorListener, ITouchArea {
	

	/**
	 * The detector gets this entity as its listener, so its scroll callbacks land in the three
	 * methods below.
	 */
	private SurfaceScrollDetector mScrollDetector = new SurfaceScrollDetector(
			this);

	@Override
	public void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX,
			float pDistanceY) {
		System.out.println("Drag started");
	}

	@Override
	public void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX,
			float pDistanceY) {
		System.out.println("Dragging");
	
	}

	@Override
	public void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX,
			float pDistanceY) {
		System.out.println("Drag stopped");
	}

	@Override
	public boolean contains(float pX, float pY) {
		// Always true, so the area claims touches at any point.
		return true;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		return null;
	}

	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		return null;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(mScrollDetector != null)mScrollDetector.onTouchEvent(pSceneTouchEvent);
		// Returning false leaves the event unconsumed, so touch areas checked after this one still
		// receive it.
		return false;
	}
}

/*
 * An entity that acts as a touch area and hands every touch to a SurfaceScrollDetector, whose
 * start, move and end callbacks each print a line to standard output.
 */
package com.caldaro.nightmaredefender.z;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

public class DragTest1 extends Entity implements ScrollDetector.IScrollDetectorListener, ITouchArea{
	  private SurfaceScrollDetector mScrollDetector = new SurfaceScrollDetector(this);
	  
	  @Override
	  public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
	    System.out.println("Drag started");
	  }
	 
	  @Override
	  public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
	    System.out.println("Dragging");
	  }
	 
	  @Override
	  public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
	    System.out.println("Drag stopped");
	  }

	/**
	 * Claims every point, so any touch tested against this area reaches onAreaTouched.
	 */
	@Override
	public boolean contains(float pX, float pY) {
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
		// Returns false, so the touch is not marked as handled and may still go on to other touch
		// areas.
		if(mScrollDetector != null)
		      mScrollDetector.onTouchEvent(pSceneTouchEvent);
		
		return false;
	}
}

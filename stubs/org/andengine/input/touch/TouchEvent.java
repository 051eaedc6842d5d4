// Stand-in for the AndEngine engine (org.andengine): a touch at a point; the engine and cameras move it between coordinate spaces in place.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_CANCEL = 3;
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_MOVE = 2;
	public static final int ACTION_OUTSIDE = 4;
	public static final int ACTION_UP = 1;

	private float mX, mY;
	private int mAction;
	private int mPointerID;
	private MotionEvent mMotionEvent;

	public static TouchEvent obtain(final float pX, final float pY, final int pAction, final int pPointerID,
			final MotionEvent pMotionEvent) {
		final TouchEvent touchEvent = new TouchEvent();
		touchEvent.set(pX, pY, pAction, pPointerID, pMotionEvent);
		return touchEvent;
	}

	public void set(final float pX, final float pY, final int pAction, final int pPointerID, final MotionEvent pMotionEvent) {
		mX = pX;
		mY = pY;
		mAction = pAction;
		mPointerID = pPointerID;
		mMotionEvent = pMotionEvent;
	}

	public void set(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void offset(final float pDeltaX, final float pDeltaY) {
		mX += pDeltaX;
		mY += pDeltaY;
	}

	/**
	 * obtain always creates a new event here and recycle does nothing, unlike AndEngine, which
	 * takes events from a pool and returns them to it on recycle.
	 */
	public void recycle() {
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public int getAction() { return mAction; }
	public int getPointerID() { return mPointerID; }
	public MotionEvent getMotionEvent() { return mMotionEvent; }
	public boolean isActionDown() { return mAction == ACTION_DOWN; }
	public boolean isActionUp() { return mAction == ACTION_UP; }
	public boolean isActionMove() { return mAction == ACTION_MOVE; }
	public boolean isActionCancel() { return mAction == ACTION_CANCEL; }

	@Override
	public String toString() {
		return "TouchEvent[action=" + mAction + ", x=" + mX + ", y=" + mY + "]";
	}
}

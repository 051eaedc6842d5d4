// Stand-in for the AndEngine engine (org.andengine): turns a press, moves and a release into scroll start / scroll / scroll end.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 10;

	private final float mTriggerScrollMinimumDistance;
	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private boolean mTriggering;
	private int mPointerID = -1;
	private float mLastX, mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this(TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT, pScrollDetectorListener);
	}

	public ScrollDetector(final float pTriggerScrollMinimumDistance, final IScrollDetectorListener pScrollDetectorListener) {
		mTriggerScrollMinimumDistance = pTriggerScrollMinimumDistance;
		mScrollDetectorListener = pScrollDetectorListener;
	}

	public boolean isEnabled() { return mEnabled; }
	public void setEnabled(final boolean pEnabled) { mEnabled = pEnabled; }

	protected float getX(final TouchEvent pTouchEvent) { return pTouchEvent.getX(); }
	protected float getY(final TouchEvent pTouchEvent) { return pTouchEvent.getY(); }

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!mEnabled) {
			return false;
		}
		final float x = getX(pTouchEvent), y = getY(pTouchEvent);
		switch (pTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				mPointerID = pTouchEvent.getPointerID();
				mTriggering = false;
				break;
			// Moves and releases are handled here whatever their pointer ID; AndEngine's
			// ScrollDetector ignores events from any pointer other than the one that went down.
			case TouchEvent.ACTION_MOVE: {
				final float dx = x - mLastX, dy = y - mLastY;
				if (mTriggering) {
					mScrollDetectorListener.onScroll(this, mPointerID, dx, dy);
				} else if (Math.abs(dx) >= mTriggerScrollMinimumDistance || Math.abs(dy) >= mTriggerScrollMinimumDistance) {
					mTriggering = true;
					mScrollDetectorListener.onScrollStarted(this, mPointerID, dx, dy);
				} else {
					return true; // keep the start point until the scroll triggers
				}
				break;
			}
			default:
				if (mTriggering) {
					mScrollDetectorListener.onScrollFinished(this, mPointerID, x - mLastX, y - mLastY);
				}
				mTriggering = false;
				mPointerID = -1;
				break;
		}
		mLastX = x;
		mLastY = y;
		return true;
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}

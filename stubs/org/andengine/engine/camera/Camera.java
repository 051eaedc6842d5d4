// Stand-in for the AndEngine engine (org.andengine): the visible part of the scene, with one HUD slot.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.input.touch.TouchEvent;

public class Camera {
	protected float mXMin, mXMax, mYMin, mYMax;
	private HUD mHUD;
	private int mSurfaceX, mSurfaceY, mSurfaceWidth, mSurfaceHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		set(pX, pY, pX + pWidth, pY + pHeight);
	}

	public void set(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		mXMin = pXMin;
		mYMin = pYMin;
		mXMax = pXMax;
		mYMax = pYMax;
	}

	public float getXMin() { return mXMin; }
	public float getYMin() { return mYMin; }
	public float getWidth() { return mXMax - mXMin; }
	public float getHeight() { return mYMax - mYMin; }
	public float getCenterX() { return (mXMin + mXMax) * 0.5f; }
	public float getCenterY() { return (mYMin + mYMax) * 0.5f; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		offsetCenter(pCenterX - getCenterX(), pCenterY - getCenterY());
	}

	public void offsetCenter(final float pX, final float pY) {
		set(mXMin + pX, mYMin + pY, mXMax + pX, mYMax + pY);
	}

	public HUD getHUD() { return mHUD; }
	public boolean hasHUD() { return mHUD != null; }

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
		if (pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	/** Called by the engine once per tick (before the HUD and scene are updated); nothing by default. */
	public void onUpdate(final float pSecondsElapsed) {
	}

	// ---- surface (the render view, in pixels) ----

	public int getSurfaceWidth() { return mSurfaceWidth; }
	public int getSurfaceHeight() { return mSurfaceHeight; }

	public void setSurfaceSize(final int pSurfaceX, final int pSurfaceY, final int pSurfaceWidth, final int pSurfaceHeight) {
		mSurfaceX = pSurfaceX;
		mSurfaceY = pSurfaceY;
		mSurfaceWidth = pSurfaceWidth;
		mSurfaceHeight = pSurfaceHeight;
	}

	// ---- touch conversions (in place) ----

	/** Surface pixels to scene coordinates; with no surface size yet the event is taken as camera units. */
	public void convertSurfaceToSceneTouchEvent(final TouchEvent pTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		final float relX = pSurfaceWidth > 0 ? pTouchEvent.getX() / pSurfaceWidth : pTouchEvent.getX() / getWidth();
		final float relY = pSurfaceHeight > 0 ? pTouchEvent.getY() / pSurfaceHeight : pTouchEvent.getY() / getHeight();
		pTouchEvent.set(mXMin + relX * getWidth(), mYMin + relY * getHeight());
	}

	public void convertSceneToCameraSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		pSceneTouchEvent.offset(-mXMin, -mYMin);
	}

	public void convertCameraSceneToSceneTouchEvent(final TouchEvent pCameraSceneTouchEvent) {
		pCameraSceneTouchEvent.offset(mXMin, mYMin);
	}
}

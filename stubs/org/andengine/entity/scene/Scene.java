// Stand-in for the AndEngine engine (org.andengine): the root of an entity tree: touch areas, a child scene, a background.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private Scene mParentScene;
	private Scene mChildScene;
	private boolean mChildSceneModalDraw, mChildSceneModalUpdate, mChildSceneModalTouch;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private ITouchArea mBoundTouchArea;
	private Background mBackground = new Background(0, 0, 0);
	private boolean mBackgroundEnabled = true;

	public Scene() {
	}

	// ---- child scene ----

	public void setParentScene(final Scene pParentScene) { mParentScene = pParentScene; }
	public Scene getChildScene() { return mChildScene; }
	public boolean hasChildScene() { return mChildScene != null; }

	public void setChildScene(final Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	/** A modal-update child stops this scene's own update; a modal-touch child takes all touches. */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.setParentScene(this);
		mChildScene = pChildScene;
		mChildSceneModalDraw = pModalDraw;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
		pChildScene.onAttached();
	}

	public void clearChildScene() {
		final Scene child = mChildScene;
		if (child != null) {
			mChildScene = null;
			if (child.mParentScene == this) {
				child.mParentScene = null;
			}
			child.onDetached();
		}
	}

	/** Closes this scene's child scene, and this scene if it is itself a child scene. */
	public void back() {
		clearChildScene();
		final Scene parent = mParentScene;
		if (parent != null) {
			mParentScene = null;
			if (parent.mChildScene == this) {
				parent.clearChildScene();
			}
		}
	}

	// ---- background ----

	public void setBackground(final Background pBackground) { mBackground = pBackground; }
	public void setBackgroundEnabled(final boolean pEnabled) { mBackgroundEnabled = pEnabled; }

	// ---- update ----

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene child = mChildScene;
		if (child == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (child != null) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	// ---- touch ----

	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		if (mBoundTouchArea == pTouchArea) {
			mBoundTouchArea = null;
		}
		return mTouchAreas.remove(pTouchArea);
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }

	/** When on, the area that takes a press gets the following moves and the release too. */
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
		if (!pEnabled) {
			mBoundTouchArea = null;
		}
	}

	/**
	 * Dispatch in scene coordinates: the child scene first (a modal-touch child keeps the touch),
	 * then the touch areas, last registered first, that contain the point, until one returns true,
	 * then the scene touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene child = mChildScene;
		if (child != null) {
			if (child.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if (mChildSceneModalTouch) {
				return false;
			}
		}
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		final ITouchArea bound = mBoundTouchArea;
		if (bound != null && !pSceneTouchEvent.isActionDown()) {
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				mBoundTouchArea = null;
			}
			if (touchArea(bound, pSceneTouchEvent, x, y)) {
				return true;
			}
		} else if (pSceneTouchEvent.isActionDown()) {
			mBoundTouchArea = null;
		}
		final ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			final ITouchArea area = areas.get(i);
			if (area != bound && mTouchAreas.contains(area) && area.contains(x, y) && touchArea(area, pSceneTouchEvent, x, y)) {
				if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private boolean touchArea(final ITouchArea pArea, final TouchEvent pEvent, final float pX, final float pY) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pX, pY);
		if (mOnAreaTouchListener != null) {
			return mOnAreaTouchListener.onAreaTouched(pEvent, pArea, local[0], local[1]);
		}
		return pArea.onAreaTouched(pEvent, local[0], local[1]);
	}
}

// Stand-in for the AndEngine engine (org.andengine): a camera scene of menu items stacked in the middle; a tap on an item is reported.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene implements IOnAreaTouchListener {
	private static final float SPACING = 5;

	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene() {
		this(null);
	}

	public MenuScene(final Camera pCamera) {
		super(pCamera);
		setOnAreaTouchListener(this);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pListener) { mOnMenuItemClickListener = pListener; }

	public void addMenuItem(final IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild(pMenuItem);
		registerTouchArea(pMenuItem);
	}

	/** Places the items centred, one below the other, in the middle of the camera. */
	public void buildAnimations() {
		// Places the items at once; AndEngine's MenuScene passes this layout to its menu animator,
		// which can also animate the items in.
		final float cameraWidth = mCamera == null ? 0 : mCamera.getWidth();
		final float cameraHeight = mCamera == null ? 0 : mCamera.getHeight();
		float total = 0;
		for (final IMenuItem item : mMenuItems) {
			total += item.getHeight() + SPACING;
		}
		float y = (cameraHeight - (total - SPACING)) / 2;
		for (final IMenuItem item : mMenuItems) {
			item.setPosition((cameraWidth - item.getWidth()) / 2, y);
			y += item.getHeight() + SPACING;
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (!(pTouchArea instanceof IMenuItem)) {
			return pTouchArea.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		final IMenuItem item = (IMenuItem) pTouchArea;
		if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
			if (mSelectedMenuItem != null && mSelectedMenuItem != item) {
				mSelectedMenuItem.onUnselected();
			}
			mSelectedMenuItem = item;
			item.onSelected();
		} else if (pSceneTouchEvent.isActionUp()) {
			item.onUnselected();
			mSelectedMenuItem = null;
			return mOnMenuItemClickListener != null
					&& mOnMenuItemClickListener.onMenuItemClicked(this, item, pTouchAreaLocalX, pTouchAreaLocalY);
		} else {
			item.onUnselected();
			mSelectedMenuItem = null;
		}
		return true;
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}

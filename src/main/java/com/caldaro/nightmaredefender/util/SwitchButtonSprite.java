package com.caldaro.nightmaredefender.util;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A button with two states, drawn from a two-tile region: tile 0 while off, tile 1 while on. A
 * click toggles the state.
 */
public class SwitchButtonSprite extends TiledSprite {

	public interface OnClickListener {
		void onClick(SwitchButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private OnClickListener onClickListener;

	private boolean switchedOn = false;

	/**
	 * Set by a touch down on the button, so only a release that follows a press counts as a click.
	 */
	private boolean pressed = false;

	public SwitchButtonSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		// Starts on tile 0 to match switchedOn being false.
		setCurrentTileIndex(0);
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public boolean isSwitchedOn() {
		return switchedOn;
	}

	/**
	 * Sets the state and its tile only. The listener is not called, so code that reacts to a click
	 * can set the state itself without being called again.
	 */
	public void setSwitchedOn(boolean switchedOn) {
		this.switchedOn = switchedOn;
		setCurrentTileIndex(switchedOn ? 1 : 0);
	}

	/**
	 * The state is toggled before the listener is called, so the listener reads the new state.
	 * Every touch on the button is consumed.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The order matters. A down always starts a press; a cancel or any later event outside the
		// button ends it; only a release inside after a press toggles.
		if (pSceneTouchEvent.isActionDown()) {
			pressed = true;
		} else if (pSceneTouchEvent.isActionCancel()
				|| !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			// Moving off the button drops the press, so a later release is no click.
			pressed = false;
		} else if (pSceneTouchEvent.isActionUp() && pressed) {
			pressed = false;
			setSwitchedOn(!switchedOn);
			if (onClickListener != null) {
				// The listener gets the local coordinates of the release.
				onClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}
}

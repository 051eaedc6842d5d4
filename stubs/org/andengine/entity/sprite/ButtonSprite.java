// Stand-in for the AndEngine engine (org.andengine): a tiled sprite that shows tile 0 normally and tile 1 while pressed, and reports clicks.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends TiledSprite {
	private OnClickListener mOnClickListener;
	private boolean mEnabled = true;
	private boolean mPressed;

	public ButtonSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, null);
	}

	public ButtonSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mOnClickListener = pOnClickListener;
		setCurrentTileIndex(0);
	}

	public void setOnClickListener(final OnClickListener pOnClickListener) { mOnClickListener = pOnClickListener; }
	public boolean isEnabled() { return mEnabled; }

	public void setEnabled(final boolean pEnabled) {
		mEnabled = pEnabled;
		if (!pEnabled) {
			// Disabling shows tile 0 here; AndEngine's ButtonSprite switches to its disabled
			// state, which shows tile 2 when the region has a third tile.
			setPressed(false);
		}
	}

	private void setPressed(final boolean pPressed) {
		mPressed = pPressed;
		setCurrentTileIndex(pPressed ? Math.min(1, getTileCount() - 1) : 0);
	}

	/** Down presses; up on the button after a press clicks; moving off or cancelling releases. */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (!mEnabled) {
			return true;
		}
		if (pSceneTouchEvent.isActionDown()) {
			setPressed(true);
		} else if (pSceneTouchEvent.isActionCancel() || !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			setPressed(false);
		} else if (pSceneTouchEvent.isActionUp() && mPressed) {
			setPressed(false);
			if (mOnClickListener != null) {
				mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}

	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}

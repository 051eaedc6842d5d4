// Stand-in for the AndEngine engine (org.andengine): a rectangle showing a texture region; its size is the region's unless given.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
	protected final ITextureRegion mTextureRegion;
	private boolean mFlippedHorizontal;
	private boolean mFlippedVertical;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() { return mTextureRegion; }
	/**
	 * Only stores the flag; AndEngine also updates texture coordinates to flip drawing.
	 */
	public void setFlippedHorizontal(final boolean pFlipped) { mFlippedHorizontal = pFlipped; }

	@Override
	public void reset() {
		super.reset();
		mFlippedHorizontal = mFlippedVertical = false;
	}
}

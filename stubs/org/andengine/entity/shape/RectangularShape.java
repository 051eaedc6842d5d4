// Stand-in for the AndEngine engine (org.andengine): a shape of width x height from its position; it rotates and scales about its middle.
package org.andengine.entity.shape;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class RectangularShape extends Shape implements IAreaShape {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pVertexBufferObjectManager);
		mWidth = pWidth;
		mHeight = pHeight;
		setRotationCenter(pWidth * 0.5f, pHeight * 0.5f);
		setScaleCenter(pWidth * 0.5f, pHeight * 0.5f);
	}

	@Override public float getWidth() { return mWidth; }
	@Override public float getHeight() { return mHeight; }
	@Override public float getWidthScaled() { return getWidth() * mScaleX; }
	@Override public float getHeightScaled() { return getHeight() * mScaleY; }
	@Override public void setWidth(final float pWidth) { mWidth = pWidth; }
	@Override public void setHeight(final float pHeight) { mHeight = pHeight; }

	@Override
	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** Whether the scene point lies inside the (rotated, scaled) rectangle. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= getWidth() && local[1] >= 0 && local[1] <= getHeight();
	}

	@Override
	protected float[] getSceneVertices() {
		final float w = getWidth(), h = getHeight();
		final float[] a = convertLocalToSceneCoordinates(0, 0), b = convertLocalToSceneCoordinates(w, 0);
		final float[] c = convertLocalToSceneCoordinates(w, h), d = convertLocalToSceneCoordinates(0, h);
		return new float[] { a[0], a[1], b[0], b[1], c[0], c[1], d[0], d[1] };
	}
}

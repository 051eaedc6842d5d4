// Stand-in for the AndEngine engine (org.andengine): an entity with an outline in scene coordinates, used for hits and collisions.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Shape extends Entity implements IShape {
	public static final int BLENDFUNCTION_SOURCE_DEFAULT = 0x0302; // GL_SRC_ALPHA
	public static final int BLENDFUNCTION_DESTINATION_DEFAULT = 0x0303; // GL_ONE_MINUS_SRC_ALPHA

	private final VertexBufferObjectManager mVertexBufferObjectManager;
	/**
	 * Null until set in this stub; AndEngine shapes start with a default shader program.
	 */
	private ShaderProgram mShaderProgram;
	private boolean mBlendingEnabled;
	private int mBlendFunctionSource = BLENDFUNCTION_SOURCE_DEFAULT;
	private int mBlendFunctionDestination = BLENDFUNCTION_DESTINATION_DEFAULT;

	public Shape(final float pX, final float pY, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	/** The outline as x,y pairs in scene coordinates (a convex polygon). */
	protected abstract float[] getSceneVertices();

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		if (!(pOtherShape instanceof Shape)) {
			return false;
		}
		return convexPolygonsOverlap(getSceneVertices(), ((Shape) pOtherShape).getSceneVertices());
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** Separating-axis test of two convex polygons given as x,y pairs. */
	protected static boolean convexPolygonsOverlap(final float[] pA, final float[] pB) {
		final float[] ax = project(pA, 1, 0), bx = project(pB, 1, 0);
		final float[] ay = project(pA, 0, 1), by = project(pB, 0, 1);
		if (ax[1] < bx[0] || bx[1] < ax[0] || ay[1] < by[0] || by[1] < ay[0]) {
			return false;
		}
		return !hasSeparatingAxis(pA, pB) && !hasSeparatingAxis(pB, pA);
	}

	private static boolean hasSeparatingAxis(final float[] pEdges, final float[] pOther) {
		final int n = pEdges.length / 2;
		for (int i = 0; i < n; i++) {
			final int j = (i + 1) % n;
			final float axisX = -(pEdges[2 * j + 1] - pEdges[2 * i + 1]);
			final float axisY = pEdges[2 * j] - pEdges[2 * i];
			if (axisX == 0 && axisY == 0) {
				continue;
			}
			final float[] a = project(pEdges, axisX, axisY);
			final float[] b = project(pOther, axisX, axisY);
			if (a[1] < b[0] || b[1] < a[0]) {
				return true;
			}
		}
		return false;
	}

	private static float[] project(final float[] pVertices, final float pAxisX, final float pAxisY) {
		float min = Float.POSITIVE_INFINITY, max = Float.NEGATIVE_INFINITY;
		for (int i = 0; i < pVertices.length; i += 2) {
			final float p = pVertices[i] * pAxisX + pVertices[i + 1] * pAxisY;
			min = Math.min(min, p);
			max = Math.max(max, p);
		}
		return new float[] { min, max };
	}

	@Override public boolean isBlendingEnabled() { return mBlendingEnabled; }
	@Override public void setBlendingEnabled(final boolean pBlendingEnabled) { mBlendingEnabled = pBlendingEnabled; }
	@Override public int getBlendFunctionSource() { return mBlendFunctionSource; }
	@Override public int getBlendFunctionDestination() { return mBlendFunctionDestination; }
	@Override public void setBlendFunctionSource(final int pSource) { mBlendFunctionSource = pSource; }
	@Override public void setBlendFunctionDestination(final int pDestination) { mBlendFunctionDestination = pDestination; }

	@Override
	public void setBlendFunction(final int pSource, final int pDestination) {
		mBlendFunctionSource = pSource;
		mBlendFunctionDestination = pDestination;
	}

	@Override public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	/**
	 * Always null here, since this stub keeps no vertex buffer; AndEngine shapes return the buffer
	 * that holds their vertices.
	 */
	@Override public IVertexBufferObject getVertexBufferObject() { return null; }
	@Override public ShaderProgram getShaderProgram() { return mShaderProgram; }
	@Override public void setShaderProgram(final ShaderProgram pShaderProgram) { mShaderProgram = pShaderProgram; }
}

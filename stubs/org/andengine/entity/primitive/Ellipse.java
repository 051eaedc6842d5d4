// Stand-in for the AndEngine engine (org.andengine): an ellipse centred on its position.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Ellipse extends Shape {
	private float mRadiusA, mRadiusB;
	private final int mSegments;

	public Ellipse(final float pX, final float pY, final float pRadiusA, final float pRadiusB, final int pSegments,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pVertexBufferObjectManager);
		mRadiusA = pRadiusA;
		mRadiusB = pRadiusB;
		mSegments = Math.max(3, pSegments);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		if (mRadiusA <= 0 || mRadiusB <= 0) {
			return false;
		}
		final float nx = local[0] / mRadiusA, ny = local[1] / mRadiusB;
		return nx * nx + ny * ny <= 1;
	}

	@Override
	protected float[] getSceneVertices() {
		final float[] vertices = new float[mSegments * 2];
		for (int i = 0; i < mSegments; i++) {
			final double angle = 2 * Math.PI * i / mSegments;
			final float[] p = convertLocalToSceneCoordinates((float) (mRadiusA * Math.cos(angle)), (float) (mRadiusB * Math.sin(angle)));
			vertices[2 * i] = p[0];
			vertices[2 * i + 1] = p[1];
		}
		return vertices;
	}
}

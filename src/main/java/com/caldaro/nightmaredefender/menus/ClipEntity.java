/*
 * Restricts drawing of its child entities to a fixed rectangle using the OpenGL scissor test. The
 * rectangle is kept in camera units and turned into surface pixels at draw time, while getX and
 * getY give its origin relative to the ancestors. Scaled sizes, collision, containment, blending,
 * buffer and shader members return zero, false or null, or ignore their input.
 */
package com.caldaro.nightmaredefender.menus;

import android.graphics.PointF;
import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.shape.IShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ClipEntity extends Entity implements IAreaShape {

	/**
	 * When false, onManagedDraw draws the children without any scissor.
	 */
	private boolean clippingEnabled = true;

	/**
	 * the childs position must be relative to the parent, not the whole world
	 */
	protected int clipX, clipY, clipW, clipH;

	public ClipEntity(int x, int y, int width, int height) {
		super(0, 0);
		this.clipX = x;
		this.clipY = y;
		this.clipW = width;
		this.clipH = height;
	}

	@Override
	public float getX() {
		// Clip x minus the summed x of the ancestors from localToGlobal; for example, clipX 50
		// under a parent at x 10 whose own parent is the root gives 40.
		return clipX - localToGlobal(this).x;
	}

	@Override
	public float getY() {
		return clipY - localToGlobal(this).y;
	}

	public void setX(int x) {
		clipX = x;
		// getY is derived from clipY, so the entity's y becomes clipY less the ancestor offset,
		// not the raw clipY.
		super.setPosition(x, getY());
	}

	public void setY(int y) {
		clipY = y;
		super.setPosition(getX(), y);
	}

	@Override
	public void setPosition(float pX, float pY) {
		// The cast truncates fractional values for the clip rectangle, while the entity itself
		// keeps the float position.
		this.clipX = (int) pX;
		this.clipY = (int) pY;
		super.setPosition(pX, pY);
	}

	@Override
	public float getWidth() {
		return clipW;
	}

	@Override
	public float getWidthScaled() {
		return 0;
	}

	@Override
	public void setWidth(float pWidth) {
	}

	public void setWidth(int w) {
		clipW = w;
	}

	@Override
	public float getHeight() {
		return clipH;
	}

	@Override
	public float getHeightScaled() {
		return 0;
	}

	@Override
	public void setHeight(float pHeight) {
	}

	public void setHeight(int h) {
		clipH = h;
	}

	@Override
	public void setSize(float pWidth, float pHeight) {
	}

	public void setClippingEnabled(boolean enabled) {
		clippingEnabled = enabled;
	}

	@Override
	protected void onManagedDraw(GLState pGL, Camera pCamera) {
		if (clippingEnabled) {
			pGL.pushProjectionGLMatrix();
			pGL.enableScissorTest();
			// These ratios map camera units to surface pixels, since glScissor takes window
			// pixels.
			final float screenRatioX = (float) pCamera.getSurfaceWidth()
					/ pCamera.getWidth();
			final float screenRatioY = (float) pCamera.getSurfaceHeight()
					/ pCamera.getHeight();
			// GL scissor y counts from the bottom edge, so the top-based clipY is flipped: a
			// camera of 800x480 on a 1600x960 surface with clip (100,50,200,100) gives scissor
			// (200,660,400,200).
			GLES20.glScissor(Math.round(clipX * screenRatioX), Math
					.round((pCamera.getHeight() - clipY - clipH)
							* screenRatioY), Math.round(clipW * screenRatioX),
					Math.round(clipH * screenRatioY));
			super.onManagedDraw(pGL, pCamera);
			// Turning the test off once the children are drawn keeps the rectangle from cutting
			// off later drawing.
			pGL.disableScissorTest();
			pGL.popProjectionGLMatrix();
		} else {
			super.onManagedDraw(pGL, pCamera);
		}
	}

	public PointF localToGlobal(IEntity entity) {
		float difX = 0;
		float difY = 0;
		// Starts at the parent and stops before the topmost entity, whose position is not added;
		// with no parent, or only a root above, the result is (0,0).
		entity = entity.getParent();
		do {
			if (entity == null || entity.getParent() == null)
				break;
			difX = difX + entity.getX();
			difY = difY + entity.getY();
			entity = entity.getParent();
		} while (true);

		PointF pf = new PointF(difX, difY);
		return pf;
	}

	@Override
	public boolean collidesWith(IShape pOtherShape) {
		return false;
	}

	@Override
	public boolean contains(float pX, float pY) {
		return false;
	}

	@Override
	public boolean isBlendingEnabled() {
		return false;
	}

	@Override
	public void setBlendingEnabled(boolean pBlendingEnabled) {
	}

	@Override
	public int getBlendFunctionSource() {
		return 0;
	}

	@Override
	public int getBlendFunctionDestination() {
		return 0;
	}

	@Override
	public void setBlendFunctionSource(int pBlendFunctionSource) {
	}

	@Override
	public void setBlendFunctionDestination(int pBlendFunctionDestination) {
	}

	@Override
	public void setBlendFunction(int pBlendFunctionSource,
			int pBlendFunctionDestination) {
	}

	@Override
	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return null;
	}

	@Override
	public IVertexBufferObject getVertexBufferObject() {
		return null;
	}

	@Override
	public ShaderProgram getShaderProgram() {
		return null;
	}

	@Override
	public void setShaderProgram(ShaderProgram pShaderProgram) {
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}

package com.caldaro.nightmaredefender.z.extensions;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * A bar of the given size: a frame around it, a background and a fill whose width shows the
 * progress in percent. It starts empty.
 */
public class ProgressBar extends Entity {

	/**
	 * How far the frame reaches out of the bar on each side.
	 */
	private static final float FRAME_WIDTH = 2;

	private Rectangle frame;
	private Rectangle background;
	private Rectangle progress;

	/**
	 * The bar is placed in the coordinates of the entity it is attached to (usually the HUD), so
	 * the camera is not needed to place it.
	 */
	public ProgressBar(Camera camera, VertexBufferObjectManager vbom, float x, float y, float width, float height) {
		super(x, y);
		// For example, a 200 x 20 bar gets a 204 x 24 frame starting at -2, -2.
		frame = new Rectangle(-FRAME_WIDTH, -FRAME_WIDTH, width + 2 * FRAME_WIDTH, height + 2 * FRAME_WIDTH, vbom);
		background = new Rectangle(0, 0, width, height, vbom);
		progress = new Rectangle(0, 0, 0, height, vbom);
		// Attach order is draw order: the fill lies on the background, which lies on the frame.
		attachChild(frame);
		attachChild(background);
		attachChild(progress);
	}

	/**
	 * 100 is full. No clamping: callers keep the value between 0 and 100.
	 */
	public void setProgress(float percent) {
		// For example, 40 percent of a 200 px bar is an 80 px fill.
		progress.setWidth(background.getWidth() * percent / 100);
	}

	/**
	 * For example 30 of 120 is 25 percent.
	 */
	public void setProgressByValue(float value, float max) {
		// max must not be 0: float division then gives Infinity or NaN rather than throwing.
		setProgress(value / max * 100);
	}

	public void setBackColor(Color color) {
		background.setColor(color);
	}

	public void setProgressColor(Color color) {
		progress.setColor(color);
	}

	public void setFrameColor(float red, float green, float blue, float alpha) {
		frame.setColor(red, green, blue, alpha);
	}
}

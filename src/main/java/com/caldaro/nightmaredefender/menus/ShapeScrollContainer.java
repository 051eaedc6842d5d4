package com.caldaro.nightmaredefender.menus;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.shape.Shape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * A coloured panel that lists the added shapes one below the other. Dragging on the panel scrolls
 * them, and a tap that does not drag tells the listener which shape was tapped. It is a touch area,
 * so it has to be registered where it is attached.
 */
public class ShapeScrollContainer extends Rectangle {

	/**
	 * Called at most once per tap, with the first added shape under the touch.
	 */
	public interface IShapeScrollContainerTouchListener {
		void OnContentClicked(Shape sender);
	}

	/**
	 * Space between the added shapes.
	 */
	private static final float SPACING = 10;

	/**
	 * A touch that moves less than this is a tap, not a drag.
	 */
	private static final float TAP_DISTANCE = 10;

	private IShapeScrollContainerTouchListener touchListener;

	/**
	 * The clip rectangle is given in the coordinates of the panel's parent, so clipping is right
	 * when the panel lies directly on a HUD or scene.
	 */
	private ClipEntity clip;
	private Entity content;
	/**
	 * The bottom of the last shape, measured from the top of content, with the spacing above each
	 * shape included.
	 */
	private float contentHeight = 0;

	private boolean scrollHorizontal = true;
	private boolean scrollVertical = true;
	private boolean scrollLock = false;

	/**
	 * Paddings are in percent of the panel's width (x) and height (y).
	 */
	private float alphaPaddingX, alphaPaddingY;
	private float scrollLockPaddingX, scrollLockPaddingY;

	private boolean scrollBarVisibleX, scrollBarVisibleY;
	private boolean scrollBarVisibleOnlyOnTouch;
	private Color scrollBarColor = Color.BLACK;

	private float lastTouchX, lastTouchY;
	private float dragDistance;

	public ShapeScrollContainer(float x, float y, float width, float height,
			IShapeScrollContainerTouchListener touchListener,
			VertexBufferObjectManager vbom, Color color) {
		super(x, y, width, height, vbom);
		this.touchListener = touchListener;
		setColor(color);
		// The cast to int drops fractions, so x 10.7 clips from 10.
		clip = new ClipEntity((int) x, (int) y, (int) width, (int) height);
		// Clipping stays off until enableClipping is called.
		clip.setClippingEnabled(false);
		content = new Entity();
		clip.attachChild(content);
		attachChild(clip);
	}

	/**
	 * The shape is centred horizontally below the shapes added before it.
	 */
	public void add(Shape shape) {
		float shapeWidth = 0;
		float shapeHeight = 0;
		// A shape that is not an area shape takes up only the spacing.
		if (shape instanceof IAreaShape) {
			shapeWidth = ((IAreaShape) shape).getWidth();
			shapeHeight = ((IAreaShape) shape).getHeight();
		}
		// For example, in a 300 px wide panel, a 100 x 40 shape added after one 50 px high goes to
		// x 100, y 70.
		shape.setPosition((getWidth() - shapeWidth) / 2, contentHeight + SPACING);
		contentHeight += shapeHeight + SPACING;
		content.attachChild(shape);
	}

	public void enableClipping() {
		clip.setClippingEnabled(true);
	}

	public void setScrollableDirections(boolean horizontal, boolean vertical) {
		scrollHorizontal = horizontal;
		scrollVertical = vertical;
	}

	/**
	 * With the lock on, the content cannot be dragged further past its ends than the scroll lock
	 * padding.
	 */
	public void setScrollLock(boolean scrollLock) {
		this.scrollLock = scrollLock;
	}

	public void setAlphaPadding(float x, float y) {
		alphaPaddingX = x;
		alphaPaddingY = y;
	}

	public void setScrollLockPadding(float x, float y) {
		scrollLockPaddingX = x;
		scrollLockPaddingY = y;
	}

	public void setScrollBarVisibitlity(boolean x, boolean y) {
		scrollBarVisibleX = x;
		scrollBarVisibleY = y;
	}

	public void setScrollBarVisibleOnlyOnTouch(boolean onlyOnTouch) {
		scrollBarVisibleOnlyOnTouch = onlyOnTouch;
	}

	public void setScrollBarColor(Color color) {
		scrollBarColor = color;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			// Reset on every press, so each touch is judged as a tap or a drag on its own.
			dragDistance = 0;
		} else if (pSceneTouchEvent.isActionMove()) {
			// Measured from the previous event of the same touch, since lastTouch is updated below
			// for every event, the down included.
			float dx = pTouchAreaLocalX - lastTouchX;
			float dy = pTouchAreaLocalY - lastTouchY;
			// Summed over every move on both axes, so a drag that comes back to its start still
			// counts as a drag.
			dragDistance += Math.abs(dx) + Math.abs(dy);
			scrollBy(scrollHorizontal ? dx : 0, scrollVertical ? dy : 0);
		} else if (pSceneTouchEvent.isActionUp() && dragDistance < TAP_DISTANCE) {
			// Scene coordinates, because Shape.contains tests scene coordinates.
			notifyClickedShape(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		}
		lastTouchX = pTouchAreaLocalX;
		lastTouchY = pTouchAreaLocalY;
		// Every touch on the panel is consumed.
		return true;
	}

	private void scrollBy(float dx, float dy) {
		float x = content.getX() + dx;
		float y = content.getY() + dy;
		if (scrollLock) {
			// The content may be dragged by the padding past its first and its last shape.
			float paddingX = getWidth() * scrollLockPaddingX / 100;
			float paddingY = getHeight() * scrollLockPaddingY / 100;
			// Content shorter than the panel gives 0, so it only moves by the padding. Taller
			// content may rise until its end plus the spacing meets the bottom edge: 500 px of
			// content in a 400 px panel gives -110.
			float lowestY = Math.min(0, getHeight() - contentHeight - SPACING);
			x = Math.max(-paddingX, Math.min(paddingX, x));
			y = Math.max(lowestY - paddingY, Math.min(paddingY, y));
		}
		content.setPosition(x, y);
	}

	private void notifyClickedShape(float sceneX, float sceneY) {
		if (touchListener == null) {
			return;
		}
		for (int i = 0; i < content.getChildCount(); i++) {
			IEntity child = content.getChildByIndex(i);
			// Shapes are checked in the order they were added, and the first hit wins.
			if (child instanceof Shape && ((Shape) child).contains(sceneX, sceneY)) {
				touchListener.OnContentClicked((Shape) child);
				return;
			}
		}
	}
}

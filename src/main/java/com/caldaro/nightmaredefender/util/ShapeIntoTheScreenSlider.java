package com.caldaro.nightmaredefender.util;

import android.graphics.PointF;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.shape.RectangularShape;

/**
 * Slides shapes into and out of the screen from a set direction.
 */
public class ShapeIntoTheScreenSlider {
	/**
	 * The values 3 and others are not handled and leave the start position at 0,0.
	 */
	public static final int FROM_TOP_TO_SCREEN = 1;
	public static final int FROM_BOTTOM_TO_SCREEN = 2;
	public static final int FROM_RIGHT_TO_SCREEN = 4;
	public static final int FROM_LEFT_TO_SCREEN = 5;
	/**
	 * Screen size is used only for the bottom and right start positions.
	 */
	float screenWidth;
	float screenHeight;
	LinkedList<RectangularShape> shapeList;
	int scrollDirection;
	IEntity mParent;
	boolean visible;

	/**
	 * Creates a new Shape Slider which is used to slide shapes to the screen
	 * from desired directions. Shapes can be added to the slider. The slider
	 * has a set direction from which the shapes will slide in.
	 * 
	 * @param pScreenWidthBuilder
	 *            the width of the screen where it will be added
	 * @param pScreenHeightBuilder
	 *            the height of the screen where it will be added
	 * @param pParent
	 *            the entity where the shapes will be attached to.
	 * @param pSrollDirection
	 *            the side from which the EntityShape will fly in to the
	 *            screen
	 */
	public ShapeIntoTheScreenSlider(final float pScreenWidthBuilder,
			final float pScreenHeightBuilder, IEntity pParent,
			int pSrollDirection) {
		this.mParent = pParent;
		this.screenWidth = pScreenWidthBuilder;
		this.screenHeight = pScreenHeightBuilder;
		this.scrollDirection = pSrollDirection;
		shapeList = new LinkedList<RectangularShape>();
		visible = false;
	}

	/**
	 * Adds another shape to the slider.
	 * 
	 * @param pShape
	 *            the AndEngine shape which will be added to the slide
	 *            animation
	 * @param pEindX
	 *            the X value at which the shape will stop its movement
	 * @param pEindY
	 *            the Y value at which the shape will stop its movement
	 */
	public void addShape(RectangularShape pShape, float pEindX, float pEindY) {
		shapeList.add(pShape);
		pShape.setPosition(pEindX, pEindY);
		// The end position is kept in the shape's user data; addMoveModifier reads it back as a
		// PointF, so other user data must not replace it.
		pShape.setUserData(new PointF(pEindX, pEindY));
	}

	/**
	 * Adds another shape to the slider.
	 * 
	 * @param pShape
	 *            the AndEngine shape which will be added to the slide
	 *            animation
	 * @param pEindXRelative
	 *            the X value at which the shape will stop its movement,
	 *            relative to the camera
	 * @param pEindYRelative
	 *            the Y value at which the shape will stop its movement,
	 *            relative to the camera
	 * @param pCamera
	 *            the camera the end position is relative to
	 */
	public void addShape(RectangularShape pShape, float pEindXRelative,
			float pEindYRelative, Camera pCamera) {

		shapeList.add(pShape);
		// Turns camera-relative coordinates into scene coordinates, e.g. camera center 400 with
		// width 800 adds 0.
		float eindX = pEindXRelative
				+ (pCamera.getCenterX() - pCamera.getWidth() / 2);
		float eindY = pEindYRelative
				+ (pCamera.getCenterY() - pCamera.getHeight() / 2);
		pShape.setPosition(eindX, eindY);
		pShape.setUserData(new PointF(eindX, eindY));
	}

	/**
	 * Startet für alle Shapes eine Slide-Animation mit der angegebenen Dauer
	 * in den Bildschirm hinein.
	 */
	public void slideIn(boolean pMultiThreadedAnimation, float pDuration) {
		Iterator iterator = shapeList.iterator();
		while (iterator.hasNext()) {
			RectangularShape next = (RectangularShape) iterator.next();
			// pMultiThreadedAnimation is not used; every shape gets its own modifier on the
			// calling thread.
			addMoveModifier(next, pDuration, true);

		}
		visible = true;
	}

	public void slideOut(boolean pMultiThreadedAnimation, float pDuration) {

		Iterator iterator = shapeList.iterator();
		while (iterator.hasNext()) {
			RectangularShape next = (RectangularShape) iterator.next();
			addMoveModifier(next, pDuration, false);

		}
		visible = false;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Methode um einen MoveModifier in einen bestimmten Entity shape zu
	 * registrieren
	 * 
	 * @param shape
	 * @param pDuration
	 * @param slideIn
	 */
	public void addMoveModifier(RectangularShape shape, float pDuration,
			final boolean slideIn) {
		// Zielposition aus den gespeicherten Endkoordinaten
		PointF startingPoint = calculateStartingPosition(shape);
		float pFromX = startingPoint.x;
		float pFromY = startingPoint.y;
		// The stored end point already includes any camera offset from the camera overload.
		float pToX = ((PointF) shape.getUserData()).x;
		float pToY = ((PointF) shape.getUserData()).y;
		MoveModifier moveModifier;
		// Shapes are attached lazily on their first slide, so adding a shape does not show it.
		if (!shape.hasParent()) {
			mParent.attachChild(shape);
		}
		if (slideIn) {
			shape.setPosition(pFromX, pFromY);
			moveModifier = new MoveModifier(pDuration, pFromX, pToX, pFromY,
					pToY) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					Log.d("Testico2", "Position on move end: " + shape.getX()
							+ " : " + shape.getY());
				}

			};

		} else {
			shape.setPosition(pToX, pToY);
			moveModifier = new MoveModifier(pDuration, pToX, pFromX, pToY,
					pFromY);

		}
		// Earlier slides are cleared first so an unfinished slide-in cannot fight a new slide-out.
		shape.clearEntityModifiers();
		shape.registerEntityModifier(moveModifier);

	}

	/**
	 * Computed from the shape's stored end point, so it does not depend on where the last slide
	 * left the shape.
	 */
	private PointF calculateStartingPosition(RectangularShape pShape) {
		PointF pPointF;
		PointF end = (PointF) pShape.getUserData();
		float x = 0;
		float y = 0;
		if (this.scrollDirection == FROM_TOP_TO_SCREEN) {
			x = end.x;
			// 10 pixels of margin keep the shape fully off screen before it moves in.
			y = -pShape.getHeight() - end.y - 10;
		} else if (this.scrollDirection == FROM_BOTTOM_TO_SCREEN) {
			x = end.x;
			y = screenHeight + end.y + 10;
		} else if (this.scrollDirection == FROM_LEFT_TO_SCREEN) {
			x = -end.x - pShape.getWidth() - 10;
			y = end.y;
		} else if (this.scrollDirection == FROM_RIGHT_TO_SCREEN) {
			x = screenWidth + pShape.getWidth() + 10;
			y = end.y;
		}

		pPointF = new PointF(x, y);
		return pPointF;
	}

}

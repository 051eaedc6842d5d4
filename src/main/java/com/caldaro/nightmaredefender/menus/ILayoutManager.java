/*
 * Contract for placing shapes into a layout with optional padding, registering or unregistering
 * them as touch areas on a scene, and reacting when a shape has been moved.
 */
package com.caldaro.nightmaredefender.menus;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.Shape;

public interface ILayoutManager {

	 public void addShape (Shape shape, int xDistanceToLeft, int xDistanceToRight, int yDistanceToTop, int yDistanceToBottom);
	
	 public void addShape(Shape shape, int xPadding, int yPadding);
	 public void addShape(Shape shape);
	 
	 public void activateTouchAreaListening(Scene scene);
	 public void deactivateTouchAreaListening(Scene scene);
	 
	 public void shapeMovedEvent(Shape movedShape);
}

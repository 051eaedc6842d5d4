package com.caldaro.nightmaredefender.menus;

import android.graphics.Point;

import java.lang.reflect.Array;
import java.util.LinkedList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.shape.Shape;

/**
 * Places shapes in a grid inside the container. The grid grows without limit in one direction and
 * wraps after borderForSidedirection cells in the other.
 */
public class GridLayoutManager implements ILayoutManager {
	/**
	 * Negative values, so they can never match a real size.
	 */
	public static int HORIZONTAL_GROWING = -1;
	public static int VERTICAL_GROWING = -2;
	private int currentArrayX, currentArrayY;
	private int xDistToLeft = 10, xDistToRight = 10, yDistToTop = 10,
			yDistToBottom = 10;
	private Shape[][] shapeHolderArray;
	private LinkedList<Shape> shapeHolderList = new LinkedList<Shape>();
	private Entity container;
	private int elementCount = 0;
	/**
	 * Not read by any method here.
	 */
	boolean durchlaufDauertAn = false;
	private int chosenGrowingDirection, borderForSidedirection;

	/**
	 * Set while reorderShape runs, so the position changes it makes do not trigger shapeMovedEvent
	 * again.
	 */
	private boolean reorderingActivated;

	public GridLayoutManager(Entity container, int chosenGrowingDirection,
			int borderForSidedirection) {

		this.chosenGrowingDirection = chosenGrowingDirection;
		this.container = container;
		this.borderForSidedirection = borderForSidedirection;
		createShapeHolderArray();
	}

	/**
	 * Reorders one shape.
	 * 
	 * @param shapeWhichShouldBeReordered
	 *            : shape which should be moved
	 * @param shapeOnDesiredPosition
	 *            : shape whose position the moved shape should take
	 * 
	 *            All shapes from the earlier of the old and the desired position on are removed from
	 *            shapeHolderList and then added again in the new order.
	 */
	public synchronized void reorderShape(Shape shapeWhichShouldBeReordered,
			Shape shapeOnDesiredPosition) {
		reorderingActivated = true;
		System.out.println("position reorderShape");

		int desiredPosition = ((ShapeData) shapeOnDesiredPosition.getUserData())
				.getPosition();
		// Once the moved shape has been taken out of the list, every shape after its old index
		// moves one place to the left.
		if (((ShapeData) shapeWhichShouldBeReordered.getUserData())
				.getPosition() < ((ShapeData) shapeOnDesiredPosition
				.getUserData()).getPosition())
			desiredPosition -= 1;
		int startPosition = Math.min(((ShapeData) shapeWhichShouldBeReordered
				.getUserData()).getPosition(), desiredPosition);

		LinkedList<Shape> tempList = new LinkedList<Shape>();

		for (Shape s : this.shapeHolderList)
			tempList.add(s);

		// Reinserting throws if desiredPosition is greater than the list size.
		tempList.remove(shapeWhichShouldBeReordered);
		tempList.add(desiredPosition, shapeWhichShouldBeReordered);

		/*
		 * remove all shapes from the earlier of the old and the desired
		 * position on; they are added again afterwards from tempList
		 */

		for (int i = startPosition; i < tempList.size(); i++) {
			Shape shapeHere = tempList.get(i);
			this.shapeHolderList.remove(shapeHere);
		}

		// The currentColumn and Row is provided by the position BEFORE the
		// resortedShape will be displayed
		// Each entity in the shapeHolderList has also ShapeData stored

		if (startPosition - 1 >= 0) {

			ShapeData dataBeforeDesiredShape = (ShapeData) tempList.get(
					startPosition - 1).getUserData();

			this.currentArrayX = dataBeforeDesiredShape.getColumn();
			this.currentArrayY = dataBeforeDesiredShape.getRow();

		} else
			initialiseColumnRowVariables();

		for (int i = startPosition; i < tempList.size(); i++) {
			Shape shapeObject = tempList.get(i);
			ShapeData data = (ShapeData) shapeObject.getUserData();
			// Re-added shapes keep their own stored paddings. They are already attached, so
			// elementCount does not grow.
			this.add(shapeObject, data.getxDistanceToLeft(),
					data.getxDistanceToRight(), data.getyDistanceToTop(),
					data.getyDistanceToBottom());
		}
		reorderingActivated = false;
	}

	@Override
	public void addShape(Shape shape) {
		this.add(shape, xDistToLeft, xDistToRight, yDistToTop,
				yDistToBottom);
	}

	@Override
	public void addShape(Shape shape, int xPadding, int yPadding) {
		this.add(shape, xPadding, xPadding, yPadding, yPadding);
	}

	@Override
	public void addShape(Shape shape, int xDistanceToLeft,
			int xDistanceToRight, int yDistanceToTop, int yDistanceToBottom) {
		this.add(shape, xDistanceToLeft, xDistanceToRight, yDistanceToTop,
				yDistanceToBottom);
	}

	private void add(Shape shape, int xDistanceToLeft, int xDistanceToRight,
			int yDistanceToTop, int yDistanceToBottom) {

		RectangularShape rectShape = null;

		if (shape instanceof RectangularShape)
			rectShape = (RectangularShape) shape;
		else
			throw new IllegalArgumentException(
					"Only shapes with getWidth/getHeight methods accepted!");

		// Only shapes that are new to the scene are counted; a reordered shape that is re-added
		// keeps the count the same.
		if (!shape.hasParent())
			elementCount++;
		// GEt new coordinates
		Point nextColumnRow = getNextColumnAndRow(currentArrayX, currentArrayY);
		// add to array
		addElementToArray(rectShape, nextColumnRow.x, nextColumnRow.y);
		// Set the position to the spezific shape
		Point nextXY = getNextXY(currentArrayX, currentArrayY,
				xDistanceToLeft, xDistanceToRight, yDistanceToTop,
				yDistanceToBottom);
		rectShape.setPosition(nextXY.x, nextXY.y);
		System.out.println("position");
		// The position is the list size before the shape is appended, so it is this shape's index
		// in the list.
		ShapeData shapeData = new ShapeData(xDistanceToLeft, xDistanceToRight,
				yDistanceToTop, yDistanceToBottom, shapeHolderList.size(),
				nextColumnRow.x, nextColumnRow.y);
		rectShape.setUserData(shapeData);
		// attach to scene
		addElementToLayout(rectShape);

		this.currentArrayX = nextColumnRow.x;
		this.currentArrayY = nextColumnRow.y;
	}

	private void addElementToLayout(RectangularShape rectShape) {
		shapeHolderList.add(rectShape);
		if (!rectShape.hasParent())
			container.attachChild(rectShape);

	}

	@Override
	public void activateTouchAreaListening(Scene scene) {
		for (int i = 0; i < this.shapeHolderArray.length; i++) {
			for (int j = 0; j < this.shapeHolderArray[i].length; j++) {
				// Cells that were never filled are null but are still passed on.
				scene.registerTouchArea(shapeHolderArray[i][j]);
			}
		}
	}

	@Override
	public void deactivateTouchAreaListening(Scene scene) {
		for (int i = 0; i < this.shapeHolderArray.length; i++) {
			for (int j = 0; j < this.shapeHolderArray[i].length; j++) {
				scene.unregisterTouchArea(shapeHolderArray[i][j]);
			}
		}
	}

	// get the next appropriate location, dependend on the last
	// element and the padding to the previous element.
	private Point getNextXY(int currentArrayX, int currentArrayY,
			int xDistanceToLeft, int xDistanceToRight, int yDistanceToTop,
			int yDistanceToBottom) {

		Point returnPoint = null;

		if (this.chosenGrowingDirection == HORIZONTAL_GROWING)
			returnPoint = getNextXYHorizontal(currentArrayX, currentArrayY,
					xDistanceToLeft, yDistanceToTop);

		else if (this.chosenGrowingDirection == VERTICAL_GROWING)
			returnPoint = getNextXYVertical(currentArrayX, currentArrayY,
					xDistanceToLeft, yDistanceToTop);

		return returnPoint;
	}

	private Point getNextXYHorizontal(int currentArrayX, int currentArrayY,
			int xDistanceToLeft, int yDistanceToTop) {

		Point returnPoint = null;

		// The shape placed at cell 0,0 goes to the top-left padding; the cursor is then still
		// before that cell.
		if (currentArrayY < 0)
			returnPoint = new Point(xDistanceToLeft, yDistanceToTop);

		else {
			System.out.println("Grid: currentArrayY+1: "
					+ (currentArrayY + 1));

			// Fügt es unter den vorgänger ein. keine zeilenumbrüche
			if ((currentArrayY + 1) < borderForSidedirection) {
				// When the array is indexed as [row][column], the previous shape is found at the
				// current cursor.
				RectangularShape vorgaengerShape = (RectangularShape) this.shapeHolderArray[currentArrayY][currentArrayX];

				Point widthHeight = getWidthAndHeightConsideringChildren(vorgaengerShape);
				returnPoint = new Point((int) vorgaengerShape.getX(),
						(int) (vorgaengerShape.getY() + widthHeight.y + yDistanceToTop));
			} else {
				/*
				 * Zeilenumbrüche: wenn die endgültige höhe des arrays
				 * erreicht wurde, wird die breite des ersten elements der
				 * vorherigen spalte genommen und addiert. XtoLeft kommt dazu.
				 */
				RectangularShape vorgaengerShape = (RectangularShape) this.shapeHolderArray[0][currentArrayX];

				Point widthHeight = getWidthAndHeightConsideringChildren(vorgaengerShape);

				returnPoint = new Point((int) (vorgaengerShape.getX()
						+ widthHeight.x + xDistanceToLeft),
						(int) (vorgaengerShape.getY()));
			}
		}

		return returnPoint;
	}

	private Point getNextXYVertical(int currentArrayX, int currentArrayY,
			int xDistanceToLeft, int yDistanceToTop) {
		Point returnPoint = null;

		if (currentArrayX < 0)
			returnPoint = new Point(xDistanceToLeft, yDistanceToTop);
		else {
			// Fügt es neben den vorgänger ein. keine zeilenumbrüche
			if ((currentArrayX + 1) < borderForSidedirection) {

				RectangularShape vorgaengerShape = (RectangularShape) this.shapeHolderArray[currentArrayY][currentArrayX];

				Point widthHeight = getWidthAndHeightConsideringChildren(vorgaengerShape);

				returnPoint = new Point((int) (vorgaengerShape.getX()
						+ widthHeight.x + xDistanceToLeft),
						(int) (vorgaengerShape.getY()));
			} else {
				/*
				 * Zeilenumbrüche: wenn die endgültige breite des arrays
				 * erreicht wurde, wird die höhe des ersten elements der
				 * vorherigen zeile genommen und addiert. YtoTop kommt dazu.
				 */
				RectangularShape vorgaengerShape = (RectangularShape) this.shapeHolderArray[currentArrayY][0];

				Point widthHeight = getWidthAndHeightConsideringChildren(vorgaengerShape);

				returnPoint = new Point((int) vorgaengerShape.getX(),
						(int) (vorgaengerShape.getY() + widthHeight.y + yDistanceToTop));

			}
		}
		return returnPoint;
	}

	/**
	 * Moves the cursor one cell forward. Example: with a border of 3 and horizontal growth, row 2
	 * of column 0 becomes row 0 of column 1.
	 */
	private Point getNextColumnAndRow(int currArrayX, int currArrayY) {

		int currentArrayX = currArrayX;
		int currentArrayY = currArrayY;

		if (this.chosenGrowingDirection == HORIZONTAL_GROWING) {
			/*
			 * Inkrementiere die Row-Variable um eins, solange sie kleiner
			 * bleibt als borderForSidedirection. Sonst wird row wieder auf 0
			 * gesetzt und die Column-Variable um eins erhöht.
			 */
			if ((currentArrayY + 1) < borderForSidedirection)
				currentArrayY++;

			else {
				currentArrayY = 0;
				currentArrayX++;
			}

		}

		else if (this.chosenGrowingDirection == VERTICAL_GROWING) {
			if ((currentArrayX + 1) < borderForSidedirection)
				currentArrayX++;

			else {
				currentArrayX = 0;
				currentArrayY++;
			}

		}

		return new Point(currentArrayX, currentArrayY);
	}

	/**
	 * The array gets enlarged if necessary.
	 * 
	 * @param shape
	 *            the shape to add
	 * @param x
	 *            int x in the array
	 * @param y
	 *            int y in the array
	 */
	private void addElementToArray(Shape shape, int x, int y) {
		// Enlarging once adds 10 cells in the direction of growth, which is always enough because
		// the cursor moves by only one cell at a time.
		if (y >= shapeHolderArray.length || x >= shapeHolderArray[y].length) {

			shapeHolderArray = enlargeArray(shapeHolderArray);
		}
		shapeHolderArray[y][x] = shape;
	}

	/**
	 * @param array
	 *            the Array which should be enlarged
	 * @return a new array, 10 elements larger in the growing direction,
	 *         holding the elements of the old array
	 */
	private Shape[][] enlargeArray(Shape[][] array) {

		Shape[][] tempArray = null;

		if (this.chosenGrowingDirection == HORIZONTAL_GROWING) {
			tempArray = (Shape[][]) Array.newInstance(Shape.class, new int[] {
					borderForSidedirection, array[0].length + 10 });
		} else if (this.chosenGrowingDirection == VERTICAL_GROWING) {
			tempArray = (Shape[][]) Array.newInstance(Shape.class, new int[] {
					array.length + 10, borderForSidedirection });
		}

		// Copies the whole old array; the enlarged array is never smaller than the old one in
		// either dimension.
		for (int y = 0; y < array.length; y++)
			for (int x = 0; x < array[0].length; x++) {
				tempArray[y][x] = array[y][x];
			}
		return tempArray;
	}

	private void createShapeHolderArray() {

		if (this.chosenGrowingDirection == HORIZONTAL_GROWING) {
			shapeHolderArray = (Shape[][]) Array.newInstance(Shape.class,
					new int[] { borderForSidedirection, 10 });
			// The cursor starts one step before cell 0,0, so the first getNextColumnAndRow call
			// lands on it.
			currentArrayY = -1;
			currentArrayX = 0;
		} else if (this.chosenGrowingDirection == VERTICAL_GROWING) {
			shapeHolderArray = (Shape[][]) Array.newInstance(Shape.class,
					new int[] { 10, borderForSidedirection });
			currentArrayY = 0;
			currentArrayX = -1;
		}
		else 
			throw new IllegalArgumentException("Unsupported Growing Direction!");
		
	}
	
	
	/**
	 * Yet only these modes allowed
	 */
	private void initialiseColumnRowVariables() {

		if (this.chosenGrowingDirection == HORIZONTAL_GROWING) {
			currentArrayY = -1;
			currentArrayX = 0;
		} else if (this.chosenGrowingDirection == VERTICAL_GROWING) {
			currentArrayY = 0;
			currentArrayX = -1;
		}
	}

	/**
	 * Returns the size of the shape, enlarged so that all of its innermost
	 * children fit in.
	 */
	public Point getWidthAndHeightConsideringChildren(RectangularShape shape) {
		LinkedList<RectangularShape> stackedShapes = getAllShapesIncludingChildren(shape);
		System.out.println("Grid: anzahl der Kinder: " + stackedShapes.size());
		float width = shape.getWidth();
		float height = shape.getHeight();

		for (RectangularShape s : stackedShapes) {
			if (s == shape)
				continue;
			System.out.println("Grid: shape.width: " + width
					+ " s.getX()+s.getWidth(): "
					+ (s.getX() + s.getWidth()));
			System.out.println("Grid: shape.height: " + height
					+ " s.getY()+s.getHeight(): "
					+ (s.getY() + s.getHeight()));

			if (s.getX() + s.getWidth() > width)
				width = s.getX() + s.getWidth();

			if (s.getY() + s.getHeight() > height)
				height = s.getY() + s.getHeight();
		}

		return new Point((int) width, (int) height);
	}

	private LinkedList<RectangularShape> getAllShapesIncludingChildren(
			RectangularShape shape) {

		LinkedList<RectangularShape> returnRectangl = new LinkedList<RectangularShape>();
		System.out.println("Grid: childCount bei getAllShapesIncl.. ist bei: "
				+ shape.getChildCount());
		// Only leaves are collected; a shape that has children adds only its descendants. Every
		// child must be a RectangularShape.
		if (shape.getChildCount() != 0) {
			for (int i = 0; i < shape.getChildCount(); i++) {
				returnRectangl
						.addAll(getAllShapesIncludingChildren((RectangularShape) shape
								.getChildByIndex(i)));
			}
		} else
			returnRectangl.add(shape);

		return returnRectangl;
	}

	@Override
	public synchronized void shapeMovedEvent(Shape movedShape) {
		
		if (reorderingActivated)
		return;

		for (int i = 0; i < shapeHolderList.size(); i++) {
			Shape shape = shapeHolderList.get(i);
			if (!shape.equals(movedShape)
					&& doShapesCollideEnough((RectangularShape) movedShape,
							(RectangularShape) shape)) {
				// Can be called more than once for one move if several shapes overlap; the list is
				// changed during the loop.
				reorderShape(movedShape, shape);
			}
		}
	}

	
	/**
	 * Retunrs true if the moved shape has a collision which is at least 90%of
	 * the collided object.
	 */
	private boolean doShapesCollideEnough(RectangularShape movedShape,
			RectangularShape collidedShape) {
		boolean returnValue = false;

		float movedShapeX = movedShape.getX();
		float movedShapeY = movedShape.getY();
		float movedShapeWidth = movedShape.getWidth();
		float movedShapeHeight = movedShape.getHeight();

		float collidedShapeX = collidedShape.getX();
		float collidedShapeY = collidedShape.getY();
		float collidedShapeWidth = collidedShape.getWidth();
		float collidedShapeHeight = collidedShape.getHeight();

		// A match needs the moved shape's top-left corner to be within 10% of the other shape's
		// size from its top-left, and not above or to the left of it. Example: for a 100 wide
		// shape at x 0, a moved x between 0 and 10 matches.
		float widthPadding = collidedShapeWidth / 10;
		float heightPadding = collidedShapeHeight / 10;
		if (movedShapeX - collidedShapeX <= widthPadding
				&& movedShapeX >= collidedShapeX
				&& (collidedShapeX + collidedShapeWidth) - movedShapeX >= widthPadding
				&& movedShapeY - collidedShapeY <= heightPadding
				&& movedShapeY >= collidedShapeY
				&& (collidedShapeY + collidedShapeHeight) - movedShapeY >= heightPadding) {
			returnValue = true;
		}

		return returnValue;
	}

	/**
	 * Gives information about a shape: its paddings and its place in the grid.
	 */
	private class ShapeData {

		int xDistanceToLeft, xDistanceToRight, yDistanceToTop,
				yDistanceToBottom;
		int position, column, row;

		/*
		 * position: index of the shape in the list of shapes. column:
		 * position of the current column. row: position of the current row
		 */

		public ShapeData(int xDistanceToLeft, int xDistanceToRight,
				int yDistanceToTop, int yDistanceToBottom, int position,
				int column, int row) {
			this.xDistanceToLeft = xDistanceToLeft;
			this.xDistanceToRight = xDistanceToRight;
			this.yDistanceToTop = yDistanceToTop;
			this.yDistanceToBottom = yDistanceToBottom;
			this.position = position;
			this.column = column;
			this.row = row;
		}

		public int getColumn() {
			return column;
		}

		public void setColumn(int column) {
			this.column = column;
		}

		public int getRow() {
			return row;
		}

		public void setRow(int row) {
			this.row = row;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public int getxDistanceToLeft() {
			return xDistanceToLeft;
		}

		public void setxDistanceToLeft(int xDistanceToLeft) {
			this.xDistanceToLeft = xDistanceToLeft;
		}

		public int getxDistanceToRight() {
			return xDistanceToRight;
		}

		public void setxDistanceToRight(int xDistanceToRight) {
			this.xDistanceToRight = xDistanceToRight;
		}

		public int getyDistanceToTop() {
			return yDistanceToTop;
		}

		public void setyDistanceToTop(int yDistanceToTop) {
			this.yDistanceToTop = yDistanceToTop;
		}

		public int getyDistanceToBottom() {
			return yDistanceToBottom;
		}

		public void setyDistanceToBottom(int yDistanceToBottom) {
			this.yDistanceToBottom = yDistanceToBottom;
		}

	}

}

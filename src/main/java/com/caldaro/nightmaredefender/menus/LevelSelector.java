package com.caldaro.nightmaredefender.menus;

import com.caldaro.nightmaredefender.util.SafeAttachDetach;
import com.caldaro.nightmaredefender.util.TextButtonSprite;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Shows a list of sprites on pages the width of the camera, side by side in the scene: page i
 * starts at x = i * camera width. Moving to a page moves the camera there. Fixed controls (back
 * and play buttons, titles, tabs, arrows) lie on the selector's own HUD, which it puts on the
 * camera.
 *
 * The selector is a touch area of the scene it is attached to: a horizontal swipe turns the page.
 * It never consumes a touch, so the items below still get their clicks.
 */
public class LevelSelector extends Entity implements ITouchArea {

	/**
	 * Margins in px around the part of each page in which the items are centred, e.g. 150/100
	 * leaves 150 px at the left and right and 100 px at the top and bottom.
	 */
	public static class Padding {
		/**
		 * Each value applies to both sides, so the usable width is camera width - 2 * x.
		 */
		int x;
		int y;

		public Padding(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}

	/**
	 * Space between the HUD elements and the screen edge, and between neighbouring elements.
	 */
	private static final float HUD_MARGIN = 10;

	/**
	 * How far a swipe has to go to turn the page.
	 */
	private static final float SWIPE_DISTANCE = 100;

	/**
	 * The page last opened by a selector that restores its page. It is static, so it outlives the
	 * scene that built the selector: the upgrade scene is built anew after every game.
	 */
	private static int lastOpenedPage = 0;

	private int columns;
	private int rows;
	private Padding padding;
	private Camera camera;
	private HUD hud;

	private List<Sprite> itemList = new ArrayList<Sprite>();
	/**
	 * The items that the last build attached, so the next build can take them off again.
	 */
	private List<Sprite> builtItems = new ArrayList<Sprite>();
	/**
	 * After moveToPage this always lies between 0 and the page count - 1.
	 */
	private int currentPage = 0;

	/**
	 * Only selectors that restore their page record it, so paging through the save slots does not
	 * change the page the upgrade screen opens on.
	 */
	private boolean remembersPage = false;

	private List<IEntity> hudElements = new ArrayList<IEntity>();
	/**
	 * Where the next element of the top row, of the left column and of the bottom goes. The left
	 * column starts below the top row once its first element is added.
	 */
	private float nextTopX = HUD_MARGIN;
	/**
	 * This grows with the tallest element of the top row. It is read only when the first left
	 * element is placed, so top-row elements added later do not move the left column.
	 */
	private float topRowBottom = 0;
	/**
	 * -1 marks a left column with no element yet.
	 */
	private float nextLeftY = -1;

	private AnimatedSprite leftArrow;
	private AnimatedSprite rightArrow;
	private ArrowTouchArea leftArrowArea;
	private ArrowTouchArea rightArrowArea;

	private float swipeStartX;
	/**
	 * Set only by a down on this area, so a release without one here turns no page.
	 */
	private boolean swipeStarted = false;

	/**
	 * columns x rows items share one page, so with 1, 1 every item is a page of its own.
	 */
	public LevelSelector(int columns, int rows, Padding padding, Camera camera) {
		// The page maths assumes the selector sits at the scene origin. Item x is page * camera
		// width, and moveToPage centres the camera on that same x in scene coordinates.
		super(0, 0);
		this.columns = columns;
		this.rows = rows;
		this.padding = padding;
		this.camera = camera;
		// Each selector owns its HUD; quit takes it off the camera again.
		this.hud = new HUD();
	}

	/**
	 * Takes the list itself; buildLevelSelector lays it out. A null list counts as empty.
	 */
	public void setItemList(List<Sprite> items) {
		if (items == null) {
			items = new ArrayList<Sprite>();
		}
		this.itemList = items;
	}

	/**
	 * Takes off the items of the last build and attaches the current list, each item centred in
	 * its cell of its page. The HUD is put on the camera and the camera on the current page.
	 */
	public void buildLevelSelector() {
		// Only items still attached here are detached. An item moved elsewhere since the last
		// build is left where it is.
		for (Sprite item : builtItems) {
			if (item.getParent() == this) {
				detachChild(item);
			}
		}
		builtItems.clear();

		// columns and rows must both be positive. An itemsPerPage of 0 makes the integer divisions
		// here and in getPageCount throw.
		int itemsPerPage = columns * rows;
		// For example, an 800 x 480 camera with padding 150/100 and 3 x 2 items gives cells of
		// 166.67 x 140 px.
		float cellWidth = (camera.getWidth() - 2 * padding.x) / columns;
		float cellHeight = (camera.getHeight() - 2 * padding.y) / rows;
		for (int i = 0; i < itemList.size(); i++) {
			Sprite item = itemList.get(i);
			// Items fill a page row by row. With 3 columns and 2 rows, item 7 is on page 1, row 0,
			// column 1.
			int page = i / itemsPerPage;
			int column = (i % itemsPerPage) % columns;
			int row = (i % itemsPerPage) / columns;
			float x = page * camera.getWidth() + padding.x + column * cellWidth
					+ (cellWidth - item.getWidth()) / 2;
			float y = padding.y + row * cellHeight + (cellHeight - item.getHeight()) / 2;
			item.setPosition(x, y);
			// attachChild refuses an entity that already has a parent, so the item is first taken
			// off whatever holds it.
			if (item.hasParent()) {
				item.detachSelf();
			}
			attachChild(item);
			builtItems.add(item);
		}

		// Set only when missing, so a rebuild keeps the HUD already on the camera.
		if (camera.getHUD() != hud) {
			camera.setHUD(hud);
		}
		// The arrows are placed after the items, because their position is taken from the items of
		// the first page.
		positionArrows();
		// Re-applies the current page, clamped to the page count of the new list.
		moveToPage(currentPage);
	}

	/**
	 * Swaps the list on the update thread and builds the pages of the new list.
	 */
	public void resetItemListAndBuild(BaseGameActivity activity, final List<Sprite> items) {
		// Deferred to the update thread, so children are not changed while the engine updates or
		// draws them.
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				setItemList(items);
				buildLevelSelector();
			}
		});
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Pages are counted from 0. A page outside the list goes to the nearest page there is.
	 */
	public void moveToPage(int page) {
		// With 7 items at 6 per page there are pages 0 and 1. moveToPage(5) opens page 1 and
		// moveToPage(-1) opens page 0.
		currentPage = Math.max(0, Math.min(page, getPageCount() - 1));
		if (remembersPage) {
			lastOpenedPage = currentPage;
		}
		// For example, page 2 of an 800 px wide camera centres at x = 2000.
		camera.setCenter(currentPage * camera.getWidth() + camera.getWidth() / 2,
				camera.getHeight() / 2);
	}

	/**
	 * Opens the page that was open last in a selector that restores its page, even one of an
	 * earlier scene. From now on this selector records its page too.
	 */
	public void moveToLastOpenedPage() {
		// Set before moving, so the page reached after clamping is the one recorded.
		remembersPage = true;
		moveToPage(lastOpenedPage);
	}

	private int getPageCount() {
		int itemsPerPage = columns * rows;
		// Rounds up and never goes below 1, so an empty list still has page 0. For example, 7
		// items at 6 per page give 2 pages.
		return Math.max(1, (itemList.size() + itemsPerPage - 1) / itemsPerPage);
	}

	public HUD getHud() {
		return hud;
	}

	/**
	 * Adds the element to the top row of the HUD, left to right.
	 */
	public void addHUDElement(BaseGameActivity activity, IEntity element) {
		addHUDElement(activity, element, 0);
	}

	/**
	 * Adds the element to the top row of the HUD, left to right. The offset moves it and the
	 * elements after it along the row, e.g. -20 moves it 20 px closer to the element before it.
	 */
	public void addHUDElement(BaseGameActivity activity, IEntity element, int offset) {
		// For example, a first element 100 px wide at x 10 puts the next one at x 120.
		float x = nextTopX + offset;
		element.setPosition(x, HUD_MARGIN);
		nextTopX = x + getWidthOf(element) + HUD_MARGIN;
		topRowBottom = Math.max(topRowBottom, HUD_MARGIN + getHeightOf(element));
		addToHud(activity, element);
	}

	/**
	 * Adds the element to the column at the left edge of the HUD, below the top row, top to
	 * bottom. The offset is extra space above the element.
	 */
	public void addHUDElementLeftside(BaseGameActivity activity, TextButtonSprite element, int offset) {
		if (nextLeftY < 0) {
			nextLeftY = topRowBottom + HUD_MARGIN;
		}
		float y = nextLeftY + offset;
		element.setPosition(HUD_MARGIN, y);
		nextLeftY = y + element.getHeight() + HUD_MARGIN;
		addToHud(activity, element);
	}

	/**
	 * Centres the element at the bottom edge of the HUD. The offset moves it down, so -25 lifts it
	 * 25 px off the edge.
	 */
	public void addHUDElementBottom(BaseGameActivity activity, TextButtonSprite element, int offset) {
		// For example, an 800 x 480 camera, a 200 x 60 button and offset -25 give x 300, y 395.
		element.setPosition((camera.getWidth() - element.getWidth()) / 2,
				camera.getHeight() - element.getHeight() + offset);
		addToHud(activity, element);
	}

	/**
	 * The element is attached on the update thread and registered as a touch area of the HUD; HUD
	 * buttons are registered nowhere else.
	 */
	private void addToHud(BaseGameActivity activity, IEntity element) {
		// Recorded so quit can unregister and detach it again.
		hudElements.add(element);
		SafeAttachDetach.attach(activity, hud, element);
		if (element instanceof ITouchArea) {
			hud.registerTouchArea((ITouchArea) element);
		}
	}

	/**
	 * An element that is not an area shape counts as 0 by 0, so it takes only the margin in the
	 * row.
	 */
	private float getWidthOf(IEntity element) {
		return (element instanceof IAreaShape) ? ((IAreaShape) element).getWidth() : 0;
	}

	private float getHeightOf(IEntity element) {
		return (element instanceof IAreaShape) ? ((IAreaShape) element).getHeight() : 0;
	}

	/**
	 * Puts the arrows on the HUD, left and right of the items, vertically centred. Tapping the
	 * left one opens the previous page, the right one the next page.
	 */
	public void addNavigationArrow(AnimatedSprite left, AnimatedSprite right) {
		leftArrow = left;
		rightArrow = right;
		leftArrowArea = new ArrowTouchArea(left, -1);
		rightArrowArea = new ArrowTouchArea(right, 1);
		// attachChild refuses an entity that has a parent, so an arrow already attached is not
		// attached again.
		if (!left.hasParent()) {
			hud.attachChild(left);
		}
		if (!right.hasParent()) {
			hud.attachChild(right);
		}
		// The wrappers are registered rather than the sprites, so that a release turns the page.
		hud.registerTouchArea(leftArrowArea);
		hud.registerTouchArea(rightArrowArea);
		positionArrows();
	}

	/**
	 * The arrows go 10 px outside the items of the first page; without items, to the screen edges.
	 */
	private void positionArrows() {
		if (leftArrow == null || rightArrow == null) {
			return;
		}
		// Without items on the first page, both arrows end up HUD_MARGIN from the screen edges;
		// the left arrow lands at x = 10.
		float itemsLeft = leftArrow.getWidth() + 2 * HUD_MARGIN;
		float itemsRight = camera.getWidth() - rightArrow.getWidth() - 2 * HUD_MARGIN;
		// Only the first page is measured. Every page uses the same cells shifted by a camera
		// width, and the arrows sit on the screen-fixed HUD, so first-page x values serve for all
		// pages.
		int itemsOnFirstPage = Math.min(itemList.size(), columns * rows);
		if (itemsOnFirstPage > 0) {
			// Starting from the opposite edges lets the min and max below take the first item's
			// values.
			itemsLeft = camera.getWidth();
			itemsRight = 0;
			for (int i = 0; i < itemsOnFirstPage; i++) {
				Sprite item = itemList.get(i);
				itemsLeft = Math.min(itemsLeft, item.getX());
				itemsRight = Math.max(itemsRight, item.getX() + item.getWidth());
			}
		}
		leftArrow.setPosition(itemsLeft - leftArrow.getWidth() - HUD_MARGIN,
				(camera.getHeight() - leftArrow.getHeight()) / 2);
		rightArrow.setPosition(itemsRight + HUD_MARGIN,
				(camera.getHeight() - rightArrow.getHeight()) / 2);
	}

	/**
	 * Puts the camera back on the first page at once, as the caller may slide its own controls in
	 * relative to the camera right after, then takes the selector off its parent and its elements
	 * off the HUD, on the update thread. The HUD leaves the camera if it is still on it. The item
	 * list and the page to restore are kept, so a later show only adds the HUD elements again.
	 */
	public void quit(BaseGameActivity activity) {
		currentPage = 0;
		camera.setCenter(camera.getWidth() / 2, camera.getHeight() / 2);
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachSelf();
				for (IEntity element : hudElements) {
					if (element instanceof ITouchArea) {
						hud.unregisterTouchArea((ITouchArea) element);
					}
					element.detachSelf();
				}
				hudElements.clear();
				// The counters are reset so the next show lays out the HUD from the top-left
				// corner again.
				nextTopX = HUD_MARGIN;
				topRowBottom = 0;
				nextLeftY = -1;
				// leftArrow stands for both arrows, since addNavigationArrow always sets both.
				if (leftArrow != null) {
					hud.unregisterTouchArea(leftArrowArea);
					hud.unregisterTouchArea(rightArrowArea);
					leftArrow.detachSelf();
					rightArrow.detachSelf();
					// Cleared so positionArrows does nothing until addNavigationArrow is called
					// again.
					leftArrow = null;
					rightArrow = null;
				}
				if (camera.getHUD() == hud) {
					camera.setHUD(null);
				}
			}
		});
	}

	@Override
	public void dispose() {
		super.dispose();
		// The HUD is not a child of the selector, so it is disposed here as well.
		hud.dispose();
	}

	/**
	 * Only while attached, the selector takes touches anywhere in the scene.
	 */
	@Override
	public boolean contains(float pX, float pY) {
		return hasParent();
	}

	/**
	 * A swipe to the left opens the next page, a swipe to the right the previous one. It is
	 * measured on the screen, as a button that the same touch reaches may move the camera. Returns
	 * false, so the touch goes on to the items.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			swipeStartX = pSceneTouchEvent.getX() - camera.getXMin();
			swipeStarted = true;
		} else if (pSceneTouchEvent.isActionUp() && swipeStarted) {
			swipeStarted = false;
			// For example, a down at screen x 500 and a release at 380 is a 120 px swipe left,
			// which opens the next page.
			float distance = pSceneTouchEvent.getX() - camera.getXMin() - swipeStartX;
			// A swipe of exactly SWIPE_DISTANCE still counts.
			if (distance <= -SWIPE_DISTANCE) {
				moveToPage(currentPage + 1);
			} else if (distance >= SWIPE_DISTANCE) {
				moveToPage(currentPage - 1);
			}
		}
		return false;
	}

	/**
	 * Makes an arrow sprite a button on the HUD: a release on it moves by direction pages.
	 */
	private class ArrowTouchArea implements ITouchArea {

		private AnimatedSprite arrow;
		private int direction;

		ArrowTouchArea(AnimatedSprite arrow, int direction) {
			this.arrow = arrow;
			this.direction = direction;
		}

		@Override
		public boolean contains(float pX, float pY) {
			// A detached arrow takes no touches, even while its area is still registered.
			return arrow.hasParent() && arrow.contains(pX, pY);
		}

		@Override
		public float[] convertSceneToLocalCoordinates(float pX, float pY) {
			return arrow.convertSceneToLocalCoordinates(pX, pY);
		}

		@Override
		public float[] convertLocalToSceneCoordinates(float pX, float pY) {
			return arrow.convertLocalToSceneCoordinates(pX, pY);
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.isActionUp()) {
				// Any release on the arrow counts, with no matching press needed; moveToPage
				// clamps at the first and last page.
				moveToPage(currentPage + direction);
			}
			// Unlike the selector, the arrow consumes every touch on it.
			return true;
		}
	}
}

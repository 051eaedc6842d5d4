/*
 * A menu slot: a placeholder sprite with an equip button below it, and a text label on that
 * button. Releasing a touch on either sprite notifies Observers. The background passes the
 * `attribute` skill field, and the button passes this slot item, so an observer can tell the two
 * touches apart by the argument's type. Setting a content id clears every icon attached to the
 * background except the button, and `equipSpriteToSlot` then adds the new icon. The slot id and
 * menu index are plain values that the owner reads and writes.
 */
package com.caldaro.nightmaredefender.menuItems;

import android.util.Log;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.skills.Skill;

import java.util.ArrayList;
import java.util.Observable;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class EquipSlotItem extends Observable{
	ResourceManager resManager;
	Text itemText;
	int cost;
	int value = 0;
	int idOfContent;
	Skill attribute;
	AnimatedSprite backgroundSprite;
	AnimatedSprite equipButton;
	public static final int ID_PLACEHOLDER = 0;
	protected App app;

	
	public EquipSlotItem(ResourceManager resManager2, App app2) {
		resManager = resManager2;
		app = app2;
		// AndEngine's Text sizes its vertex buffer from the initial string's length. The long
		// first value reserves room for later labels such as ": 12345", which replace "Equip".
		itemText = new Text(0, 0, resManager.menuSmallTextFontWhite, "Now: " + "00000" + "  Next: " + "00000",
				app.getBaseGameActivity().getVertexBufferObjectManager());
		itemText.setText("Equip");
		// This must come after `itemText` is built, because `createBackgroundSymbol` attaches that
		// text to the equip button.
		createBackgroundSymbol(ID_PLACEHOLDER);
	}

	public void setValue(int value2) {
		value = value2;
		// The label becomes the value with a colon prefix, e.g. 7 gives ": 7".
		itemText.setText(": "+value);
	}

	int equipSlotId;
	public int getEquipSlotId() {
		return equipSlotId;
	}

	public void setEquipSlotId(int equipSlotId) {
		this.equipSlotId = equipSlotId;
	}

	public void setContentId(int skillId) {
		idOfContent = skillId;
		// Changing the content removes the previous icons. Callers then attach the new one through
		// `equipSpriteToSlot`.
		cleanSlotFromAttaches();
	}

	public int getIdOfcontent() {
		return idOfContent;
	}

	public void setText(String string) {
		itemText.setText(string);
	}

	int menuIndex;

	public int getMenuIndex() {
		return menuIndex;
	}

	public void setMenuIndex(int menuIndex) {
		this.menuIndex = menuIndex;
	}

	public void equipSpriteToSlot(Sprite sprite, int x, int y) {
		Log.d("Testico", "attachin");
		// The sprite becomes a child of the background, so x and y are relative to the
		// background's top-left corner.
		backgroundSprite.attachChild(sprite);
		sprite.setPosition(x, y);
	}

	public void cleanSlotFromAttaches() {
		ArrayList<Entity> children = new ArrayList<Entity>();
		int count = backgroundSprite.getChildCount();
		// walk backwards so detaching does not shift the indices still to visit
		for (int i = count - 1; i >= 0; i--) {
			Log.d("Testico", " count count cout " + i);
			Entity element = (Entity) backgroundSprite.getChildByIndex(i);
			// The equip button, and the text attached to it, survive every content change. Only
			// other children are removed.
			if (element != equipButton) {
				element.detachSelf();
			}
		}
	}

	/**
	 * If called again, it detaches the old background and text first. The button is reused, not
	 * rebuilt, and is re-attached only when it has no parent.
	 */
	private void createBackgroundSymbol(int equipedElementId) {
		if (backgroundSprite != null) {
			backgroundSprite.detachSelf();
		}
		if (itemText != null) {
			itemText.detachSelf();
		}
		if (equipButton != null) {
			equipButton.detachSelf();
		}

		backgroundSprite = new AnimatedSprite(20, 20, resManager.placeholder59_55TextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				super.onManagedUpdate(pSecondsElapsed);

			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the release notifies. Returning false leaves the touch unhandled, so other
				// touch areas still receive it.
				if (pSceneTouchEvent.isActionUp()) {
					setChanged();
					notifyObservers(attribute);
				}

				return false;
			}
		};

		if (equipButton == null) {
			equipButton = new AnimatedSprite(20, 20, resManager.equipButtonTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()) {

				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {

					super.onManagedUpdate(pSecondsElapsed);

				}

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionUp()) {
						setChanged();
						// The argument is the slot item itself, so the observer knows which slot's
						// button was pressed.
						notifyObservers(EquipSlotItem.this);
					}

					return false;
				}
			};
		}
		if (!equipButton.hasParent()) {
			// The button is centred horizontally under the background with a 10 px gap. For
			// example, a 60x55 background and a 40 px wide button put it at (10, 65).
			equipButton.setPosition(backgroundSprite.getWidth() / 2 - equipButton.getWidth() / 2, backgroundSprite.getHeight() + 10);
			equipButton.attachChild(itemText);
			// This centres the label inside the button, in the button's local coordinates.
			itemText.setPosition(equipButton.getWidth() / 2 - itemText.getWidth() / 2, equipButton.getHeight() / 2 - itemText.getHeight() / 2);
			// The button is a child of the background, so it moves with the background and
			// `cleanSlotFromAttaches` can recognise it.
			backgroundSprite.attachChild(equipButton);
		}

	}

	public AnimatedSprite getSprite() {
		return backgroundSprite;
	}

	public AnimatedSprite getButtonSprite() {
		return equipButton;
	}
}

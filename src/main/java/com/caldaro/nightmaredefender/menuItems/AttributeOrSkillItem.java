/*
 * Builds the upgrade-menu entry for one attribute: an icon sprite chosen by the attribute's id, a
 * value label attached to that icon, a dimming overlay and a second copy of the icon. Lifting a
 * finger from the icon notifies observers with the attribute as data, so a listener learns which
 * entry was picked. The constructor creates the label first, then the sprites it is attached to,
 * and finally shows the attribute's current value. checkAvailability shows or hides the overlay by
 * comparing a player level with the attribute's level restriction.
 */
package com.caldaro.nightmaredefender.menuItems;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;

import java.util.Observable;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class AttributeOrSkillItem extends Observable {

	ResourceManager resManager;
	Text itemText;
	AnimatedSprite sprite;
	AnimatedSprite disableSprite;
	AnimatedSprite equipSpriteVersion;
	int menuIndex;
	/**
	 * Mirrors the number last shown by setValue.
	 */
	int value = 0;
	int cost;
	public final static int ID_PLACEHOLDER = 0;

	private Attribute attribute;
	private App app;

	public AttributeOrSkillItem(ResourceManager resManager, App app,
			Attribute attribute ) {
		super();
		this.attribute = attribute;
		this.resManager = resManager;
		this.app = app; 
		
		// In AndEngine a Text's glyph capacity is fixed by the length of its initial string, so
		// this long placeholder sets the room that later setText calls can fill.
		itemText = new Text(0, 0, resManager.menuTextFont,
				"Now: 000000  Next: 00000000 000000000",
				app.getBaseGameActivity().getVertexBufferObjectManager());
		itemText.setText("0"); 
		// Sollte ab initialisierung immer letzter schritt sein, sonst
		// dependencys
		setSymbolAccordingToId(attribute.getId());
		// Shows the stored value right away; a current value of 3 gives the label ": 3".
		setValue(attribute.getCurrentValue());
	}

	public Attribute getAttribute() {
		return attribute;
	}
	
	public void setValue(int value) {
		this.value = value;
		itemText.setText(": "+value);  
	}

	public void checkAvailability(int level) {
		// The overlay is attached only once, on the update thread, where AndEngine expects entity
		// tree changes. At local position 0,0 it sits over the icon.
		if (disableSprite.hasParent() == false) {
			app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					sprite.attachChild(disableSprite);
					disableSprite.setPosition(0, 0);
				}
			});

		}

		// With a restriction of 5, level 3 shows the overlay and level 5 hides it.
		if (level < this.attribute.getLevelRestriction()) {
			if (sprite != null) {
				disableSprite.setVisible(true);
			}

		} else {
			disableSprite.setVisible(false);
		}
	}

	public void setText(String t) {
		itemText.setText(t);
	}

	public int getMenuIndex() {
		return menuIndex;
	}

	public void setMenuIndex(int id) {
		this.menuIndex = id;
	}

	/**
	 * Selects the Symbol according to the ID
	 * 
	 * @param id The Id is determined by the children of the initial abstract
	 *            attribute class
	 */
	private void setSymbolAccordingToId(int id) {
		// The overlay is created for every id, always from tile 24 of the attribute icon region.
		disableSprite = createSprite(resManager.attributeIconsTextureRegion);
		disableSprite.setCurrentTileIndex(24);

		// Ids 101, 201 and 301 use the guard-lock region, tiles 0 to 2, and create no equip copy,
		// so getEquipVersionSprite returns null for them.
		if (101 == id) {
			sprite = createSprite(resManager.guardLockIconTextureRegion);
			sprite.setCurrentTileIndex(0);
		} else if (201 == id) {
			sprite = createSprite(resManager.guardLockIconTextureRegion);
			sprite.setCurrentTileIndex(1);
		} else if (301 == id) {
			sprite = createSprite(resManager.guardLockIconTextureRegion);
			sprite.setCurrentTileIndex(2);
		} else {

			sprite = createSprite(resManager.attributeIconsTextureRegion);
			// A second instance with the same tile, because an AndEngine entity can have only one
			// parent; this lets the icon appear in a second place.
			equipSpriteVersion = createSprite(resManager.attributeIconsTextureRegion);

			if (id == 71) {
				// chestarmor
				sprite.setCurrentTileIndex(27);
				equipSpriteVersion.setCurrentTileIndex(27);
			} else if (id == 72) {
				// leg armor
				sprite.setCurrentTileIndex(28);
				equipSpriteVersion.setCurrentTileIndex(28);
			} else if (id == 73) {
				// arms armor
				sprite.setCurrentTileIndex(29);
				equipSpriteVersion.setCurrentTileIndex(29);
			} else if (id == 74) {
				// chestarmor
				sprite.setCurrentTileIndex(30);
				equipSpriteVersion.setCurrentTileIndex(30);
			} else if (id == 75) {
				// adonis armor
				sprite.setCurrentTileIndex(31);
				equipSpriteVersion.setCurrentTileIndex(31);
			} else if (id == 76) {
				// greek armor
				sprite.setCurrentTileIndex(32);
				equipSpriteVersion.setCurrentTileIndex(32);
			} else if (id == 77) {
				// light catlyst
				sprite.setCurrentTileIndex(33);
				equipSpriteVersion.setCurrentTileIndex(33);
			} else if (id == 78) {
				// light catlyst
				sprite.setCurrentTileIndex(34);
				equipSpriteVersion.setCurrentTileIndex(34);
			} else if (id == 79) {
				// light catlyst
				sprite.setCurrentTileIndex(35);
				equipSpriteVersion.setCurrentTileIndex(35);
			} else if (id == 102 || id == 202) {
				// Several ids share one tile here; 102 and 202 both get tile 0 of the attribute
				// region, a different image from tile 0 of the guard-lock region.
				sprite.setCurrentTileIndex(0);
				equipSpriteVersion.setCurrentTileIndex(0);
			} else if (id == 103 || id == 203 || id == 303) { // Light Container
				sprite.setCurrentTileIndex(1);
				equipSpriteVersion.setCurrentTileIndex(1);
			} else if (id == 104) { // Mana Container
				sprite.setCurrentTileIndex(2);
				equipSpriteVersion.setCurrentTileIndex(2);
			} else if (id == 105) { // XP Container
				sprite.setCurrentTileIndex(3);
				equipSpriteVersion.setCurrentTileIndex(3);
			} else if (id == 106 || id == 204 || id == 304) {
				// Gold Container
				sprite.setCurrentTileIndex(4);
				equipSpriteVersion.setCurrentTileIndex(4);
			} else if (id == 302) {
				sprite.setCurrentTileIndex(5);
				equipSpriteVersion.setCurrentTileIndex(5);
			} else if (id == 1) { // Strength
				sprite.setCurrentTileIndex(9);
				equipSpriteVersion.setCurrentTileIndex(9);
			} else if (id == 3) { // Speed
				sprite.setCurrentTileIndex(10);
				equipSpriteVersion.setCurrentTileIndex(10);
			} else if (id == 2) { // Critical Hit Chance
				sprite.setCurrentTileIndex(11);
				equipSpriteVersion.setCurrentTileIndex(11);
			} else if (id == 4) { // Recoil
				sprite.setCurrentTileIndex(12);
				equipSpriteVersion.setCurrentTileIndex(12);
			} else if (id == 5) { // Luck
				sprite.setCurrentTileIndex(13);
				equipSpriteVersion.setCurrentTileIndex(13);
			} else if (id == 6) { // Knowledge
				sprite.setCurrentTileIndex(14);
				equipSpriteVersion.setCurrentTileIndex(14);
			} else if (id == 7) { // Multiarrow
				sprite.setCurrentTileIndex(15);
				equipSpriteVersion.setCurrentTileIndex(15);
			} else if (id == 9) { // LightArrow
				sprite.setCurrentTileIndex(16);
				equipSpriteVersion.setCurrentTileIndex(16);
			} else if (id == 8) { // Lightemission
				sprite.setCurrentTileIndex(17);
				equipSpriteVersion.setCurrentTileIndex(17);
			} else if (id == 10) { // ExtraArrow
				sprite.setCurrentTileIndex(18);
				equipSpriteVersion.setCurrentTileIndex(18);
			} else if (id == 11) { // Health
				sprite.setCurrentTileIndex(19);
				equipSpriteVersion.setCurrentTileIndex(19);
			} else if (id == 13) { // Mana
				sprite.setCurrentTileIndex(20);
				equipSpriteVersion.setCurrentTileIndex(20);
			} else if (id == 12) { // Defense
				sprite.setCurrentTileIndex(21);
				equipSpriteVersion.setCurrentTileIndex(21);
			} else if (id == 14) { // Godsblessing
				sprite.setCurrentTileIndex(22);
				equipSpriteVersion.setCurrentTileIndex(22);
			} else if (id == 15) { // AngelTear
				sprite.setCurrentTileIndex(23);
				equipSpriteVersion.setCurrentTileIndex(23);
			}  else {
				// An unknown id replaces both sprites with new placeholder-region sprites,
				// dropping the two just made, and leaves them at their default tile.
				sprite = createSprite(resManager.placeholder59_55TextureRegion);
				equipSpriteVersion = createSprite(resManager.placeholder59_55TextureRegion);
			}
		}

		// The label becomes a child of the icon, so it moves with it. It is placed 5 units right
		// of the icon and centred vertically: an icon 40 high and a label 20 high give y = 20 - 10
		// = 10.
		sprite.attachChild(itemText);
		itemText.setPosition(sprite.getWidth()+5,( sprite.getHeight()/2) - (itemText.getHeight() / 2));

	}

	private AnimatedSprite createSprite(final TiledTextureRegion textureRegion) {
		AnimatedSprite item;
		// Every sprite starts at 20,20 and has the same touch handling.
		item = new AnimatedSprite(
				20, 20, textureRegion,
				app.getBaseGameActivity().getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {

				super.onManagedUpdate(pSecondsElapsed);
			}

			@Override
			public boolean onAreaTouched(final TouchEvent sceneTouchEvent,
					final float touchAreaLocalX, final float touchAreaLocalY) {

				// Only the release notifies, so one tap sends one notification. setChanged is
				// needed because notifyObservers sends nothing unless the changed flag is set, and
				// the flag is cleared again after sending.
				if (sceneTouchEvent.isActionUp()) {
					AttributeOrSkillItem.this.setChanged();
					AttributeOrSkillItem.this.notifyObservers(attribute);
				}
				// Returning false leaves the touch unhandled, so AndEngine can pass it on to other
				// touch areas.
				return false;
			}
		};

		return item;
	}

	public AnimatedSprite getSprite() {
		return sprite;
	}

	public AnimatedSprite getEquipVersionSprite() {
		return equipSpriteVersion;
	}

}

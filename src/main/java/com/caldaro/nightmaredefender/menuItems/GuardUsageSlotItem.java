/*
 * Equip-slot menu item with a guard icon and a Use/Drop button beneath it. The constructor sets
 * the button text and then builds the sprites, choosing the icon tile from the guard's lock
 * attribute id. Releasing a touch on the icon notifies observers with the item's attribute, and
 * releasing on the button notifies them with the item itself.
 */
package com.caldaro.nightmaredefender.menuItems;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

public class GuardUsageSlotItem extends EquipSlotItem {

	public GuardUsageSlotItem(ResourceManager resourceManager, App application, int attrId) {
		super(resourceManager, application);
		setText("Use/Drop");
		createBackgroundSymbol(attrId);
	}
	
	/**
	 * Can rebuild the sprites: existing sprites are detached first, a new icon sprite is always
	 * created, and the button is created only when none exists yet.
	 */
	private void createBackgroundSymbol(int attrId) {
		if(this.backgroundSprite != null) {
			this.backgroundSprite.detachSelf();
		}
		if(this.itemText != null) {
			this.itemText.detachSelf();
		}
		if(this.equipButton != null) {
			this.equipButton.detachSelf();
		}
			
		this.backgroundSprite = new AnimatedSprite(20, 20, this.resManager.guardIconTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
		    	super.onManagedUpdate(pSecondsElapsed);
			}
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the release ends in a notification; returning false does not consume the
				// touch, so the event is not stopped here.
				if (pSceneTouchEvent.isActionUp()) {
					setChanged();
		        	notifyObservers(attribute);
				}
	        	return false;
	        }

		};
		
		// Id 101 gives tile 0, 201 gives tile 1 and 301 gives tile 2; any other id keeps the
		// sprite's starting tile.
		if(attrId == 101) {
			backgroundSprite.setCurrentTileIndex(0);
		} else if(attrId == 201) {
			backgroundSprite.setCurrentTileIndex(1);
		} else if(attrId == 301) {
			backgroundSprite.setCurrentTileIndex(2);
		}

		if(this.equipButton == null) {
			this.equipButton = new AnimatedSprite(20, 20, this.resManager.equipButtonTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
			    	super.onManagedUpdate(pSecondsElapsed);
				}
				
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionUp()) {
						setChanged();
			        	notifyObservers(GuardUsageSlotItem.this);
					}
		        	return false;
		        }
			};
		}
		
		// After a rebuild the old button has been detached, so it is reattached to the new icon,
		// centred horizontally and placed 10 pixels below it, with the text centred on the button.
		if(!this.equipButton.hasParent()) {
			this.equipButton.setPosition(this.backgroundSprite.getWidth() / 2 - this.equipButton.getWidth() / 2, this.backgroundSprite.getHeight() + 10);
			this.equipButton.attachChild(this.itemText);
			this.itemText.setPosition(this.equipButton.getWidth() / 2 - this.itemText.getWidth() / 2, this.equipButton.getHeight() / 2 - this.itemText.getHeight() / 2);
			this.backgroundSprite.attachChild(this.equipButton);
		}
	}

}

/*
 * Panel that shows the money and experience counts next to their symbols on one background sprite,
 * plus a schatzSymbol button in the panel's right part. Touching schatzSymbol opens a ShopScene as
 * a child of the current scene. The constructor builds the background, both labelled symbols and
 * then the button, because the button's position is computed from the background's size. The
 * setters store the value and rewrite the matching label.
 */
package com.caldaro.nightmaredefender.menuItems;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.scenes.ShopScene;
import com.caldaro.nightmaredefender.scenes.UpgradeScene;
import com.caldaro.nightmaredefender.z.util.AnimatedSpriteDJW;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class MoneyDisplayElement {
	AnimatedSprite background;
	private Text moneyText;
	AnimatedSprite moneySymbol;
	private Text experienceText;
	AnimatedSprite experienceSymbol;
	public int money = 0;
	public int experience = 0;
	AnimatedSpriteDJW schatzSymbol;
	/**
	 * Holds the most recently opened shop scene; each touch of schatzSymbol replaces it.
	 */
	private ShopScene shopScene;
	
	public MoneyDisplayElement(ResourceManager resManager, final App app) {
		background = new AnimatedSprite(60, 10, resManager.moneyBackgroundTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
			    	super.onManagedUpdate(pSecondsElapsed);
				}
				
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Passes the touch to schatzSymbol's handler first, and then returns the
					// result of the default handling.
					schatzSymbol.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
		};
		// The eight-character starting string limits the label to 8 characters in AndEngine, so a
		// value up to 99999999 fits, or 7 digits with a minus sign.
		moneyText = new Text(0, 0, resManager.menuTextFont, "00000000", app.getBaseGameActivity().getVertexBufferObjectManager());
		
		moneySymbol = new AnimatedSprite(20, 20, resManager.moneyTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
			    	super.onManagedUpdate(pSecondsElapsed);
				}
		};	
	    moneySymbol.attachChild(moneyText);
	    moneyText.setPosition(moneySymbol.getWidth() + 10, moneySymbol.getHeight() / 2 - moneyText.getHeight() / 2);
	    
	    experienceText = new Text(0, 0, resManager.menuTextFont, "00000000", app.getBaseGameActivity().getVertexBufferObjectManager());
	    
	    // Placed 15 pixels below the money symbol, at the same x of 20.
	    experienceSymbol = new AnimatedSprite(20, moneySymbol.getY() +  moneySymbol.getHeight() + 15, resManager.experienceTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
			    	super.onManagedUpdate(pSecondsElapsed);
				}
		};
		experienceSymbol.attachChild(experienceText);
		experienceText.setPosition(experienceSymbol.getWidth() + 10, experienceSymbol.getHeight() / 2 - experienceText.getHeight() / 2);
	    moneyText.setText("" + 0);
	    experienceText.setText("" + 0);
	    
	    background.attachChild(moneySymbol);
	    background.attachChild(experienceSymbol);
	    
	    // Must run after the background exists, because it reads the background's size, and before
	    // the attach below, which needs schatzSymbol to be set.
	    createExtraGoldMenu(app);
	    
	    background.attachChild(schatzSymbol);
	}
	
	private void createExtraGoldMenu(final App app) {
		schatzSymbol = app.getResourceManager().createAnimatedSprite(app.getResourceManager().schatzTextureRegion);
		// Right-aligned 5 pixels from the background's right edge and raised 20 pixels above its
		// vertical centre.
		schatzSymbol.setPosition(background.getWidth() - schatzSymbol.getWidth() - 5, background.getHeight() / 2 - schatzSymbol.getHeight() / 2 - 20);
		// The touch area is registered with whichever scene is current when this element is built,
		// not with any scene that becomes current later.
		app.getSceneManager().getCurrentScene().registerTouchArea(schatzSymbol);
		schatzSymbol.setTouchListener(new AnimatedSpriteDJW.SpriteTouchListener() {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Requires the current scene to be an UpgradeScene, or the cast throws
					// ClassCastException; the action type is not checked, so each touch event
					// delivered here builds a new ShopScene.
					shopScene = new ShopScene(app, (UpgradeScene)app.getSceneManager().getCurrentScene());
					app.getSceneManager().getCurrentScene().setChildScene(shopScene);
					// Returning true marks the touch as handled.
					return true;	
				}
	    	});
	}
	
	public AnimatedSprite getSprite() {
		return background;
	}
	
	public void setMoney(int money) {
		this.money = money;
		moneyText.setText("" + money);
	}
	
	public void setExperience(int experience) {
		this.experience = experience;
		experienceText.setText("" + experience);
	}
	
    public int getMoney() {
    	return this.money;
    }
    
    public int getExperience() {
    	return this.experience;
    }
}

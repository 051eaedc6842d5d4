/*
 * Builds the menu card for one save slot: a background sprite carrying stage and level labels,
 * gold and experience icons with their values, and a centred Load button. The values are read once
 * from the stored slot during construction. Touches on the background and clicks on the buttons
 * become CustomTouchEvents constants passed to a single TouchListener. The owner sets that
 * listener after construction, and each handler looks it up when the touch happens. The owner puts
 * the card into its scene through getSprite().
 */
package com.caldaro.nightmaredefender.menuItems;

import com.caldaro.nightmaredefender.database.SaveSlot;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.scenes.BaseScene;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.util.CustomTouchEvents;
import com.caldaro.nightmaredefender.util.TextButtonSprite;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class SaveSlotDisplay {
	
	//Shows the current level, current stage, gold and experience of a save slot.
	
	private ResourceManager resourcesManager;
	private BaseScene mScene;
	private App app;
	private AnimatedSprite background;
	/**
	 * Null until addTouchListener is called; every handler checks it first, so touches before then
	 * are dropped.
	 */
	TouchListener touchListener;
	private TextButtonSprite loadButton;
	private TextButtonSprite newGameButton;
	
	private Text moneyText;
	private AnimatedSprite moneySymbol;
	private AnimatedSprite experienceSymbol;
	private Text experienceText;
	private Text stageText;
	private Text levelText;
	
	/**
	 * An AndEngine Text only reserves room for as many characters as its initial string, so these
	 * 18 characters set how long the later gold and experience strings may be; ": " plus any int
	 * fits.
	 */
	private static final String TEXT_SPACE = "000000000000000000";

	public SaveSlotDisplay(ResourceManager mResourcesManager, App mApp, BaseScene mScene, int slotId) {
		this.mScene = mScene;
		this.resourcesManager = mResourcesManager;
		this.app = mApp;
		
		// The background is created first because the labels, icons and button are attached to it
		// and the button is placed from its size.
		background = createBackground();
		loadButton = createButton("Load");
		newGameButton = createButton("New");
		
		SaveSlot thisSlot = GlobalGameData.getInstance(mApp).getSaveSlot(slotId);
		int gold = thisSlot.getGold();
		int experience = thisSlot.getExperience();
		int stage = thisSlot.getStage();
		int level = thisSlot.getLevel();
		
		// The labels must exist before createCostSymbols runs, because it places the gold and
		// experience icons below levelText.
		createStageAndLevelLabels(stage,level);
		createCostSymbols(mResourcesManager, mApp,gold,experience);
		
		// Children use the background's local coordinates, so the whole card moves with the
		// background.
		background.attachChild(stageText);
		background.attachChild(levelText);
		background.attachChild(moneySymbol);
		background.attachChild(experienceSymbol);
		
		positionButtons();
		
		// Re-orders the attached children by their Z index before the card is shown.
		background.sortChildren();

	}
	

	private void positionButtons() {
		//TO-DO add the new game button position and attach
		this.mScene.unregisterTouchArea(newGameButton);
		// Centres the button horizontally and puts its vertical middle on the background's bottom
		// edge; for a 400x200 background and a 100x40 button it lands at (150, 180).
		loadButton.setPosition(background.getWidth()/2-loadButton.getWidth()/2, background.getHeight()-(loadButton.getHeight()/2));
		background.attachChild(loadButton);
	}


	public AnimatedSprite getSprite(){
		return background;
	}
	
	public void addTouchListener(TouchListener listener) {
		this.touchListener=listener;
	}
	
	private void createStageAndLevelLabels(int stage, int level) {
		// The long initial strings reserve buffer space for each label; the real values are set
		// just below.
		stageText = new Text(0,0, resourcesManager.menuTextFont, "Stage: 99999999999999", app.getBaseGameActivity().getVertexBufferObjectManager());
		levelText = new Text(0,0, resourcesManager.menuTextFont, "Level: 99999999999999", app.getBaseGameActivity().getVertexBufferObjectManager());
		
		stageText.setText("Stage: " + stage);
		levelText.setText("Level: " + level);
		
		stageText.setPosition(50,50);
		// Stacks the level label 10 pixels under the stage label; with a 30-pixel-high text it
		// sits at (50, 90).
		levelText.setPosition(stageText.getX(), stageText.getY()+stageText.getHeight()+10);
	}

	private void createCostSymbols(final ResourceManager mResourcesManager,final App mApp, int gold, int experience) {
		
		//Money info
		this.moneyText = new Text(0,0, mResourcesManager.menuTextFont, TEXT_SPACE,mApp.getBaseGameActivity().getVertexBufferObjectManager());
		moneySymbol = new AnimatedSprite(20,20,mResourcesManager.moneyTextureRegion,mApp.getBaseGameActivity().getVertexBufferObjectManager()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		// The value text is a child of its icon, so its position is relative to the icon: 10
		// pixels to the right and centred vertically on it.
		moneySymbol.attachChild(moneyText);
		this.moneyText.setPosition(moneySymbol.getWidth()+10, moneySymbol.getHeight()/2-moneyText.getHeight()/2);
		
		//Experience info
		this.experienceText = new Text(0,0, mResourcesManager.menuTextFont, TEXT_SPACE, mApp.getBaseGameActivity().getVertexBufferObjectManager());
		// This start position is replaced at the end of the method, once both icons are placed
		// under the level label.
		experienceSymbol = new AnimatedSprite(20,moneySymbol.getY()+moneySymbol.getHeight()+15,mResourcesManager.experienceTextureRegion,mApp.getBaseGameActivity().getVertexBufferObjectManager()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		experienceSymbol.attachChild(experienceText);
		this.experienceText.setPosition(experienceSymbol.getWidth()+10, experienceSymbol.getHeight()/2-experienceText.getHeight()/2);
		
		// Values show as, for example, ": 250" beside the icon, within the TEXT_SPACE capacity.
		this.moneyText.setText(": " + gold);
		this.experienceText.setText(": " + experience);
		
		//Position below the level label
		moneySymbol.setPosition(levelText.getX(), levelText.getY()+levelText.getHeight()+15);
		// Gold sits 15 pixels under levelText and experience 15 pixels under gold, both sharing
		// the label's x.
		experienceSymbol.setPosition(moneySymbol.getX(),moneySymbol.getY()+moneySymbol.getHeight()+15);
	}
	
	
	private TextButtonSprite createButton(final String text) {
		// Every button uses the same texture and white font; only the label differs, and the click
		// handler picks its event from that label.
		TextButtonSprite mButtonSprite = new TextButtonSprite(100,20, this.resourcesManager.upgradeButtonTextureRegion, this.app.getBaseGameActivity().getVertexBufferObjectManager(), text, resourcesManager.menuTextFontWhite);
		
		// Touch registration happens on creation; the unattached "New" button is unregistered
		// again in positionButtons.
		this.mScene.registerTouchArea(mButtonSprite);
		mButtonSprite.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX,float pTouchAreaLocalY) {
				// The listener is read at click time, so one added after the button was built
				// still gets the event; labels other than "Load" and "New" send nothing.
				if(touchListener!=null) {
					if(text.equals("Load")) {
						touchListener.touchOccurred(CustomTouchEvents.LOAD_SAVE_SLOT_TOUCHED);
					} else if (text.equals("New")) {
						touchListener.touchOccurred(CustomTouchEvents.DELETE_SAVE_SLOT_TOUCHED);
					}
					
				}

			}
		});
		
		return mButtonSprite;
	}

	private AnimatedSprite createBackground() {
		AnimatedSprite backgroundSprite = new AnimatedSprite(20,20,this.resourcesManager.slotButtonTextureRegion,this.app.getBaseGameActivity().getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY) {
				if(touchListener!=null) {

					touchListener.touchOccurred(CustomTouchEvents.SAVE_SLOT_TOUCHED);
				}
				// Returns false, reporting the touch as not handled by this sprite.
				return false;
			}
		};
		
		
		return backgroundSprite;
	}
	
	
}

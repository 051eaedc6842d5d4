package com.caldaro.nightmaredefender.menuItems;

import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.database.EquipSlot;
import com.caldaro.nightmaredefender.database.SaveSlot;
import com.caldaro.nightmaredefender.guard.attr.BlockGuardAppearanceAttr;
import com.caldaro.nightmaredefender.guard.attr.DogGuardAppearanceAttr;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardAppearanceAttr;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.scenes.BaseScene;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.skills.Skill;
import com.caldaro.nightmaredefender.util.TextButtonSprite;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;

public class MainUpgradeContentDisplayElement implements Observer{

	
	/** THE USER INTERFACE ELEMENTS **/
	
	/**
	 * The main background sprite, all the items are attached to this sprite
	 */
	TextButtonSprite background;
	
	/**
	 * When the user presses this upgrade button, he actually upgrades the current skill
	 */
	TextButtonSprite upgradeButton;
	
	App app;
	
	public static final int CURRENCY_EXP = 1;
	public static final int CURRENCY_GOLD = 2;

	/**
	 * Sprite for the money symbol
	 */
	AnimatedSprite moneySymbol;
	AnimatedSprite experienceSymbol;
	AnimatedSprite costSymbol;
	EquipSlotItem equipSlot;
	
	/**
	 * Offset of the item icons
	 */
	int xVersatzIcons = 20;
	int yVersatzIcons = 10;
	
	/**
	 * Offset of the info box
	 */
	int xVersatzInfoBox = 0;
	int yVersatzInfoBox = 0;
	
	/**
	 * Offset of the background
	 */
	int xVersatzBackground = 0;
	int yVersatzBackground = 0;
	
	AnimatedSprite infoBox;
	AnimatedSprite markerSymbol;
	
	/**
	 * The text for the money symbol to show how much money the user has.
	 */
	private Text moneyText;
	private Text errorMoneyText;
	/**
	 * The text for the experience symbol to show how much experience the user has.
	 */
	private Text experienceText;
	
	private Text effectText;
	private Text costText;
	/**
	 * If there is an error preventing the user from upgrading the skill/attribute, the text is displayed here.
	 */
	private Text errorText;
	/**
	 * The name of the attribute
	 */
	private Text descriptionLine1Text; 
	/**
	 * The description of what the skill/attribute does.
	 */
	private Text descriptionLine2Text;
	/**
	 * Yet another note if more is needed
	 */
	private Text descriptionLine3Text;
	
	/**
	 * the cost last passed to setCost.
	 */
	public int money = 0;

	/**
	 * how much experience the user currently has.
	 */
	public int experience = 0;
	
	/**
	 * true if the currently chosen attribute can be upgraded
	 */
	private boolean upgradeable;
	
	/** THE ATTRIBUTES AND SKILLS WHICH CAN BE UPGRADED **/
	
	/**
	 * currently chosen item the user presses on to upgrade
	 */
	public AttributeOrSkillItem currentlyChosenItem;
	
	/**
	 * This is the current attribute object which contains all the necessary up to date data which
	 * is read from the save slot in the database, upgraded, and is then saved to the database.
	 */
	public Attribute currentlyChosenAttribute;
	
	/**
	 * this is the current SaveSlot object which is used to read and write to the database
	 */
	public SaveSlot currentSlot;
	
	boolean equipMode = false;
	
	/**
	 * All the skill or attributes which are linked to this upgrade area.
	 */
	ArrayList<AttributeOrSkillItem> addedItems = new ArrayList<AttributeOrSkillItem>();
	
	Entity attributesEntity = new Entity();
	Entity lockEntity = new Entity();
	
	boolean isLocked;
	
	BaseScene mScene;
	
	
	/**
	 * Used to access the resources to build the visual manifestation of the SkillDefinition object.
	 */
	ResourceManager resourcesManager;
	
	public MainUpgradeContentDisplayElement(ResourceManager resManager, App app, BaseScene scene) {
		this.mScene = scene;
		this.resourcesManager = resManager;
		this.app = app;
		this.background = createBackground("");
		this.upgradeButton = createUpgradeButton("Upgrade");
		this.createCostSymbols(resManager, app);
		this.createInfoBox();
		this.createMarker();
		
		
		this.background.attachChild(attributesEntity);
		
		attributesEntity.sortChildren();
		this.background.sortChildren();
		positionBackground();
  	}
	
	private void positionBackground(){
		background.setPosition(xVersatzBackground, yVersatzBackground);
	}
	
	public void addLockAttribute(AttributeOrSkillItem lockAttribute){
    	this.currentlyChosenAttribute = lockAttribute.getAttribute();
    	this.currentlyChosenItem = lockAttribute;
    	background.detachChild(attributesEntity);
    	lockEntity.attachChild(lockAttribute.getSprite());
    	lockAttribute.getSprite().setPosition(background.getWidth()/2-lockAttribute.getSprite().getWidth()/2, background.getHeight()/2-lockAttribute.getSprite().getHeight()/2);
    	this.background.attachChild(lockEntity);
    	isLocked = true;
    	invokeUpdate();
	}
	
	/**
	 * This function will try to upgrade the currently chosen attribute. If it cannot be upgraded,
	 * the device vibrates. Only if there is enough money to upgrade the attribute, this function
	 * will change the data in the database and set it here.
	 */
	public boolean tryToUpgrade(){
		// Refreshes upgradeable from the current save slot before deciding, so a stale flag from
		// an earlier selection cannot allow an upgrade the player can no longer afford or is not
		// allowed to make.
		boolean upgradeSuccessfull = false;
		this.updateInfoBox();
		if (!this.upgradeable){
			// A refused upgrade only vibrates; nothing is written to the database and the method
			// returns false.
			app.vibrate(400L);
		}
		else { 
			// Get the current save slot from the database
			this.currentSlot = GlobalGameData.getInstance(app).getCurrentSaveSlot();
			
			// get the cost of the current attribute 
			int cost = currentlyChosenAttribute.getCost();
			
				// upgrade the attribute with the new value
				currentlyChosenAttribute.setCurrentValue(currentlyChosenAttribute.getCurrentValue()+1);
				
				// subtract the cost from the money of the current savegame
				
				if (this.currentlyChosenAttribute.getCurrency() == CURRENCY_EXP){
					// No balance check happens here; the method relies on updateInfoBox having
					// just set upgradeable from isEnoughMoney, which keeps the balance from going
					// below zero.
					currentSlot.setExperience(currentSlot.getExperience()-cost);
				}
				else { // the currency is gold
					// Any currency value other than CURRENCY_EXP is charged against gold here,
					// although isEnoughMoney returns false for currencies other than 1 and 2.
					currentSlot.setGold(currentSlot.getGold()-cost);
				}
				
				// write the current SaveSlot to the databank
				GlobalGameData.getInstance(app).writeCurrentSlotToDatabase();
				// write the new upgraded attribute to the databank
				GlobalGameData.getInstance(app).writeAttributeToDatabase(currentlyChosenAttribute);
				// update the currently chosen item
				this.currentlyChosenItem.setValue(currentlyChosenAttribute.getCurrentValue());
				
				upgradeSuccessfull = true;
			
				// Runs after the attribute value is raised and saved, so an unlock attribute that
				// is written again here keeps its new value.
				checkIfLockCanBeRemoved(upgradeSuccessfull);
			
			// Redraws the info box on the update thread, so cost, description and effect reflect
			// the raised value and the reduced balance.
			this.invokeUpdate();
		}
		return upgradeSuccessfull;
	}
	
	private void checkIfLockCanBeRemoved(boolean updateSuccessfull){
		// Ids 101, 201 and 301 are unlock attributes shown by addLockAttribute; a successful
		// upgrade on one swaps the lock view for the normal item grid and stores the matching
		// guard appearance attribute.
		if ( (this.currentlyChosenAttribute.getId() == 101) && updateSuccessfull){
			background.detachChild(lockEntity);
			isLocked = false;
			background.attachChild(attributesEntity);
			GlobalGameData.getInstance(app).writeAttributeToDatabase(currentlyChosenAttribute);
			// Each unlocked guard gets its own appearance attribute with its own starting
			// argument: 0 for the dog, 100 for the golem, 200 for the block guard.
			GlobalGameData.getInstance(app).writeAttributeToDatabase(new DogGuardAppearanceAttr(0));
		}
		else if ( (this.currentlyChosenAttribute.getId() == 201) && updateSuccessfull){
			background.detachChild(lockEntity);
			isLocked = false;
			background.attachChild(attributesEntity);
			GlobalGameData.getInstance(app).writeAttributeToDatabase(currentlyChosenAttribute);
			GlobalGameData.getInstance(app).writeAttributeToDatabase(new GolemGuardAppearanceAttr(100));
		}
		else if ( (this.currentlyChosenAttribute.getId() == 301) && updateSuccessfull){
			background.detachChild(lockEntity);
			isLocked = false;
			background.attachChild(attributesEntity);
			GlobalGameData.getInstance(app).writeAttributeToDatabase(currentlyChosenAttribute);
			GlobalGameData.getInstance(app).writeAttributeToDatabase(new BlockGuardAppearanceAttr(200));
		}
		
	}

	private void createMarker() {
		this.markerSymbol = new AnimatedSprite(20, 20, resourcesManager.attributeAuswahlMarkerTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				

			}
		};
		// The marker is faint and drawn behind the item icons (z index -1), so it highlights the
		// chosen item without covering it.
		markerSymbol.setAlpha(0.2f);
		markerSymbol.setCurrentTileIndex(0);
		markerSymbol.setZIndex(-1);
		this.attributesEntity.attachChild(markerSymbol);
		// Kept far off screen until the first item is chosen; setMarkerPosition in update moves it
		// next to the selected sprite.
		markerSymbol.setPosition(-1000, -1000);

	}

	public void addSingleItemToMainContentAreaAuto(AttributeOrSkillItem attributeOrSkillItem){
		// The grid has exactly six slots (indices 0 to 5); further items are silently ignored.
		if (this.addedItems.size() < 6){
			int index = this.addedItems.size();
			this.addedItems.add(attributeOrSkillItem);
			addSingleItemToMainContentAreaByIndex(attributeOrSkillItem, index);
		}
	}
	
	/**
	 * The caller picks the slot. Items still count toward the limit of six, and an index outside 0
	 * to 5 attaches the sprite without positioning it.
	 */
	public void addSingleItemToMainContentAreaManual(AttributeOrSkillItem attributeOrSkillItem, int index){
		if (this.addedItems.size() < 6){
			this.addedItems.add(attributeOrSkillItem);
			addSingleItemToMainContentAreaByIndex(attributeOrSkillItem, index);
		}
	}
	
	public void addEquipSlot(EquipSlotItem equipSlotItem, int index){
		if (this.background != null){
			this.attributesEntity.attachChild(equipSlotItem.getSprite());
			// Equip slots sit to the right of the attribute columns; index 5 overlaps the area of
			// index 2 and is offset by only a few pixels.
			if (index == 0){
				equipSlotItem.getSprite().setPosition(xVersatzIcons + 210, yVersatzIcons + 30);
			}
			else if (index == 1){
				equipSlotItem.getSprite().setPosition(xVersatzIcons + 210, yVersatzIcons + 120);
			}
			else if (index == 2){
				equipSlotItem.getSprite().setPosition(xVersatzIcons + 210, yVersatzIcons + 210);
			}
			else if (index == 3){
				equipSlotItem.getSprite().setPosition(xVersatzIcons + 300, yVersatzIcons + 120);
			}
			else if (index == 4){
				equipSlotItem.getSprite().setPosition(xVersatzIcons + 300, yVersatzIcons + 210);
			}
			else if (index == 5){
				equipSlotItem.getSprite().setPosition(xVersatzIcons + 180, yVersatzIcons + 21);
			}
			equipSlotItem.addObserver(this);
			equipSlotItem.setMenuIndex(index);
            mScene.registerTouchArea(equipSlotItem.getButtonSprite()); 
		}
	}
	
	private void addSingleItemToMainContentAreaByIndex(AttributeOrSkillItem attributeOrSkillItem, int index){
        
		if (this.background != null){
			// The player's level is read before attaching, so checkAvailability can show whether
			// the item is unlocked for this level.
			int userLevel = GlobalGameData.getInstance(app).getCurrentSaveSlot().getLevel();
			this.attributesEntity.attachChild(attributeOrSkillItem.getSprite());
			if (index == 0){
				attributeOrSkillItem.getSprite().setPosition(xVersatzIcons + 30, yVersatzIcons + 30);
			}
			else if (index == 1){
				attributeOrSkillItem.getSprite().setPosition(xVersatzIcons + 30, yVersatzIcons + 120);
			}
			else if (index == 2){
				attributeOrSkillItem.getSprite().setPosition(xVersatzIcons + 180, yVersatzIcons + 30);
			}
			else if (index == 3){
				attributeOrSkillItem.getSprite().setPosition(xVersatzIcons + 180, yVersatzIcons + 120);
			}
			else if (index == 4){
				attributeOrSkillItem.getSprite().setPosition(xVersatzIcons + 30, yVersatzIcons + 210);
			}
			else if (index == 5){
				attributeOrSkillItem.getSprite().setPosition(xVersatzIcons + 180, yVersatzIcons + 210);
			}
			attributeOrSkillItem.addObserver(this);
			attributeOrSkillItem.setMenuIndex(index);
	        attributeOrSkillItem.checkAvailability(userLevel);

            mScene.registerTouchArea(attributeOrSkillItem.getSprite()); 
            // Both entities are sorted again after each add so the marker (z index -1) stays
            // behind newly attached icons.
            this.attributesEntity.sortChildren();
    		this.background.sortChildren();
		}
	}
	
	public void addFooterInfoText(String text, int xVersatz, int yVersatz){
		Text footerText = new Text(0, 0, app.getResourceManager().menuTextFont, text, app.getBaseGameActivity().getVertexBufferObjectManager());
		background.attachChild(footerText);
		footerText.setColor((float)205/255, (float)201/255, (float)201/255);
		// Centres the footer horizontally and places it 5 pixels above the bottom edge; xVersatz
		// and yVersatz shift it from there.
		footerText.setPosition(this.background.getWidth()/2-footerText.getWidth()/2 + xVersatz, this.background.getHeight() - footerText.getHeight() - 5 + yVersatz);
	}
	
	/**
	 * This function creates the cost display on the sprite. 
	 * 
	 * @param resManager
	 * @param app
	 */
	private void createCostSymbols(ResourceManager resManager, App app){
	    /* The money text's position is relative to the money symbol. */
		this.moneyText = new Text(0, 0, resManager.menuTextFont, "00000000", app.getBaseGameActivity().getVertexBufferObjectManager());
		this.errorMoneyText = new Text(0, 0, resManager.menuTextFontRed, "00000000", app.getBaseGameActivity().getVertexBufferObjectManager());
		this.moneySymbol = new AnimatedSprite(20, 20, resManager.moneyTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				

			}
		};
        moneyText.setPosition(moneySymbol.getWidth() + 10, moneySymbol.getHeight() / 2 - moneyText.getHeight() / 2);
        
        /*The experience symbol is positioned below the moeny symbol with a 15 pixel separation. */
	    this.experienceText = new Text(0, 0, resManager.menuTextFont, "00000000", app.getBaseGameActivity().getVertexBufferObjectManager());
		// Placed 15 pixels below the money symbol; with the money symbol at y 20 and a height of
		// h, the experience symbol starts at y 35 + h.
		this.experienceSymbol = new AnimatedSprite(20, moneySymbol.getY() + moneySymbol.getHeight() + 15, resManager.experienceTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				

			}
		};
        experienceText.setPosition(experienceSymbol.getWidth() + 10, experienceSymbol.getHeight() / 2 - experienceText.getHeight() / 2);
      
        /* By default the money is absolutly zero, no money. */
        moneyText.setText("0");
        experienceText.setText("0");
	}
	
	private void createInfoBox(){
		// The initial strings only size the text buffers. For example, errorText can hold at most
		// 23 characters, so longer error messages would not fit.
		this.costText = new Text(0, 0, resourcesManager.menuTextFont, ": 000000000", app.getBaseGameActivity().getVertexBufferObjectManager());
		this.infoBox = new AnimatedSprite(20, 20, resourcesManager.infoboxTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);


			}
		};
		// The info box is a child of the background but is placed 10 pixels to the right of its
		// width, so it appears outside the background frame and moves with it.
		this.background.attachChild(infoBox);
		infoBox.setPosition(this.background.getWidth() + 10 + this.xVersatzInfoBox , this.background.getY() - 10 + this.yVersatzInfoBox);
		this.effectText = new Text(0, 0, resourcesManager.menuMiddleTextFont, "Increases healing speed and duration.", app.getBaseGameActivity().getVertexBufferObjectManager());
		this.errorText = new Text(0, 0, resourcesManager.menuMiddleTextFontRed, "Now: 00000  Next: 00000", app.getBaseGameActivity().getVertexBufferObjectManager());
		this.descriptionLine1Text = new Text(0, 0, resourcesManager.menuMiddleTextFontYellow, "Now: 00000  Next: 00000Now: 00000  Next: 00000", app.getBaseGameActivity().getVertexBufferObjectManager());
		this.descriptionLine2Text = new Text(0, 0, resourcesManager.menuSmallTextFont, "Now: 00000  Next: 00000Now: 00000  Next: 00000", app.getBaseGameActivity().getVertexBufferObjectManager());
		this.descriptionLine3Text = new Text(0, 0, resourcesManager.menuSmallTextFont, "Now: 00000  Next: 00000Now: 00000  Next: 00000", app.getBaseGameActivity().getVertexBufferObjectManager());
		
		
	}
	
	
	private TextButtonSprite createBackground(String text) {
		final TextButtonSprite mButtonSprite = new TextButtonSprite(100, 20, resourcesManager.slotButtonTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager(), text, resourcesManager.menuTextFont);
        mButtonSprite.setOnClickListener(new ButtonSprite.OnClickListener() {			
			// The click listener is empty, so the background accepts touches but does nothing when
			// pressed.
			@Override
			public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {}
		});
        
        return mButtonSprite;
	}
	
	private TextButtonSprite createUpgradeButton(String text) {
		final TextButtonSprite mButtonSprite = new TextButtonSprite(100, 20, resourcesManager.upgradeButtonTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager(), text, resourcesManager.menuTextFontWhite);
        mScene.registerTouchArea(mButtonSprite); 
        mButtonSprite.setOnClickListener(new ButtonSprite.OnClickListener() {			
			@Override
			public void onClick(ButtonSprite pButtonSprite,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
				System.out.println("UHAHAHAHAHAHAHHAHAHAHAHAHAH");
			}
		});
        
        return mButtonSprite;
	}
	
	/**
	 * Returns the TextButtonSprite for use. TextButtonSprites provide extra functionalty for control over text.
	 * 
	 * @return
	 */
	public TextButtonSprite getSprite() {
		return this.background;
	}
	
	
	/**
	 * This function changes how and where the cost symbol is displayed. If the user has enough money to 
	 * upgrade the attribute/skill, the color of the cost will appear in white. If the user doesn't have
	 * enough money to upgrade the attribute/skill, the color of the cost will appear in red.
	 * 
	 * @param money
	 * @param currency
	 * @param isEnoughMoney
	 */
	public void setCost(int money, int currency, boolean isEnoughMoney){
		this.money = money;
		int startingX = 30;
		int startingY = 30;
		// The cost line goes 10 pixels below whichever description line is currently attached,
		// lower lines taking precedence; with no lines attached it stays at y 30.
		if (descriptionLine1Text != null && descriptionLine1Text.hasParent()){
			startingY =(int) (descriptionLine1Text.getY() + descriptionLine1Text.getHeight() + 10);
		}
		if (descriptionLine2Text != null && descriptionLine2Text.hasParent()){
			startingY =(int) (descriptionLine2Text.getY() + descriptionLine2Text.getHeight() + 10);
		}
		if (descriptionLine3Text != null && descriptionLine3Text.hasParent()){
			startingY =(int) (descriptionLine3Text.getY() + descriptionLine3Text.getHeight() + 10);
		}
		Text textToPutCostOn;
		if (isEnoughMoney){
			textToPutCostOn = this.moneyText;
		}
		else {
			textToPutCostOn = this.errorMoneyText;
		}
		// Exactly one of the two cost texts is shown at a time. Detaching both symbols' children
		// first stops the white and red texts from appearing together after the affordability
		// changes.
		this.experienceSymbol.detachChildren();
		this.moneySymbol.detachChildren();
		if (currency == CURRENCY_EXP){
			this.experienceSymbol.attachChild(textToPutCostOn);
			textToPutCostOn.setPosition(experienceSymbol.getWidth() + 10, experienceSymbol.getHeight() / 2 - textToPutCostOn.getHeight() / 2);
			// Only the symbol for the active currency stays in the info box; costSymbol records it
			// so setEffect and setError can place their text below it.
			this.infoBox.detachChild(moneySymbol);
			if (!experienceSymbol.hasParent()){
				this.infoBox.attachChild(experienceSymbol);
			}
			experienceSymbol.setPosition(startingX, startingY);
			this.costSymbol = experienceSymbol;
		} else {
			this.moneySymbol.attachChild(textToPutCostOn);
			textToPutCostOn.setPosition(moneySymbol.getWidth() + 10, moneySymbol.getHeight() / 2 - textToPutCostOn.getHeight() / 2);
			this.infoBox.detachChild(experienceSymbol);
			if (!moneySymbol.hasParent()){
				this.infoBox.attachChild(moneySymbol);
			}
					
			moneySymbol.setPosition(startingX, startingY);
			this.costSymbol = moneySymbol;
		}
		textToPutCostOn.setText(": " + money);
	}
	
	/**
	 * The description succinctly states what the skill does.
	 * 
	 * @param description1
	 * @param description2
	 * @param description3
	 */
	public void setDescription(String description1, String description2, String description3){
		int startingX = 30;
		int startingY = 30;
		// A null first line hides all three lines; a null second line also hides the third, even
		// when a third string is given.
		if (description1 == null){
			this.infoBox.detachChild(descriptionLine1Text);
			this.infoBox.detachChild(descriptionLine2Text);
			this.infoBox.detachChild(descriptionLine3Text);
		}
		else {
			this.descriptionLine1Text.setText(description1);
			if (!this.descriptionLine1Text.hasParent()){
				this.infoBox.attachChild(descriptionLine1Text);
			}
			descriptionLine1Text.setPosition(startingX, startingY);
			
			if (description2 == null){
				this.infoBox.detachChild(descriptionLine2Text);
				this.infoBox.detachChild(descriptionLine3Text);
			}
			else {
				this.descriptionLine2Text.setText(description2);
				descriptionLine2Text.setPosition(startingX, descriptionLine1Text.getY() + descriptionLine1Text.getHeight() + 5);
				if (!this.descriptionLine2Text.hasParent()){
					this.infoBox.attachChild(descriptionLine2Text);
				}
			}
			
			if (description3 == null){
				this.infoBox.detachChild(descriptionLine3Text);
			}
			else {
				this.descriptionLine3Text.setText(description3);
				// Line 3 is placed relative to line 2's position even when line 2 was just
				// detached; updateInfoBox always passes non-null lines 2 and 3, so this case does
				// not occur from there.
				descriptionLine3Text.setPosition(startingX, descriptionLine2Text.getY() + descriptionLine2Text.getHeight() + 5);				
				if (!this.descriptionLine3Text.hasParent()){
					this.infoBox.attachChild(descriptionLine3Text);
				}
			}
		}
	}
	
	/**
	 * The effect is a note on what the skill currently does on the character's life.
	 * 
	 * @param effect
	 */
	public void setEffect(String effect){
		if (effect == null){
			this.infoBox.detachChild(effectText);
		}
		else {
			int startingX = 30;
			int startingY = 30;
			if (costSymbol != null) {
				startingY =(int) (costSymbol.getY() + costSymbol.getHeight() + 5);
			}
			
			// The effect and error texts share one spot below the cost symbol, so only one of them
			// is attached at a time.
			if (this.errorText.hasParent()){
				this.infoBox.detachChild(this.errorText);
			}
			
			
			effectText.setPosition(startingX, startingY);
			effectText.setText(effect);
			
			if (!effectText.hasParent()){
				this.infoBox.attachChild(effectText);
			}
				
		}
	}
	
	/**
	 * This sets the text for the amount of experience that the user has.
	 * @param experience
	 */
	public void setExperience(int experience){
		this.experience = experience;
		this.experienceText.setText(""+experience);
	}
	
	/**
	 * This returns the cost last passed to setCost.
	 * 
	 * @return
	 */
	public int getMoney(){
		return money;
	}
	
	/**
	 * This returns the amuont of experience the user has.
	 * 
	 * @return
	 */
	public int getExperience(){
		return experience;
	}
	
	/**
	 * If the user cannot upgrade his skill, setError will display a note on why the skill cannot be 
	 * upgraded. If error is null, the error text is cleared.
	 * 
	 * @param error
	 */
	private void setError(String error){
		if (error != null) {
			int startingX = 30;
			int startingY = 30;
			if (costSymbol != null){
				startingY =(int) (costSymbol.getY() + costSymbol.getHeight() + 5);
			}
			if (this.effectText.hasParent()){
				this.infoBox.detachChild(this.effectText);
			}
			if (!this.errorText.hasParent()){
				this.infoBox.attachChild(this.errorText);
			}
			this.errorText.setPosition(startingX, startingY);
			this.errorText.setText(error);
		}
		else {
			// A null error only empties the text; an errorText still attached stays in the box
			// until setEffect detaches it.
			this.errorText.setText("");
		}
	}
	
	
	/**
	 * This function checks if the amount of money left in the given currency minus the cost of 
	 * the item is at least 0. If it is, the supplicated item can then be upgraded.
	 * 
	 * @param cost
	 * @param gold
	 * @param experience
	 * @param currency
	 * @return
	 */
	public boolean isEnoughMoney(int cost, int gold, int experience, int currency){
		boolean result = false;
		if (currency == CURRENCY_EXP) {
		    // Exact affordability counts: for example, a cost of 50 with 50 experience gives 0
		    // remaining, which is allowed.
		    if (experience-cost >=0){
			    result = true;
		    }
		    else {
		    	result = false;
		    }
		}
		else if (currency == CURRENCY_GOLD){
	   	    if (gold-cost >=0){
			    result = true;
		    }
		    else {
		    	result = false;
		    }
		}		
	    // Any currency other than CURRENCY_EXP or CURRENCY_GOLD always yields false.
	    return result;
	}
	
	public void invokeUpdate() {
		// Scene changes must happen on the engine's update thread; touch callbacks arrive on
		// another thread.
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				if (currentlyChosenAttribute != null) {
					currentSlot = GlobalGameData.getInstance(app).getCurrentSaveSlot();
					updateInfoBox();
				}

			}
		});
	}
	
	@Override
	public void update(final Observable observable, final Object data) {
		app.getBaseGameActivity().runOnUpdateThread(new Runnable(){

			@Override
			public void run() {
				// While locked, attribute and skill selections are ignored, so the lock attribute
				// stays chosen; only equip slot taps pass through.
				if (!(data instanceof Attribute || data instanceof Skill) || isLocked){
					if (data instanceof EquipSlotItem){
						equipSlot = (EquipSlotItem) data;
						equipMode = true;
						System.out.println("DAS IST EQUIP SLOT DINGS");
						// An item can only be equipped once it has been chosen and raised to a
						// value above 0, and only if it has an equip sprite (a guard lock has
						// none); otherwise equipMode stays true and the next item selection does
						// not trigger an equip by itself.
						checkIfEquipShouldBeDone();
					}
				}
				else { // data is instance of an Attribute or Skill
					currentSlot = GlobalGameData.getInstance(app).getCurrentSaveSlot();
					// The observable is assumed to be an AttributeOrSkillItem, and data is cast to
					// Attribute even when it is a Skill, so a Skill must also be an Attribute or
					// this cast throws.
					currentlyChosenItem = (AttributeOrSkillItem) observable;
					currentlyChosenAttribute =  (Attribute) data;
					currentlyChosenItem.getMenuIndex();
					setMarkerPosition();
					updateInfoBox();
				}


			}
			private void setMarkerPosition(){
				markerSymbol.setPosition(currentlyChosenItem.getSprite().getX()-1, currentlyChosenItem.getSprite().getY() - 3);
			}
			
			private void checkIfEquipShouldBeDone() {
				if (equipMode && currentlyChosenAttribute != null && currentlyChosenAttribute.getCurrentValue() > 0 && currentlyChosenItem.getEquipVersionSprite() != null){
					updateEquip();
					saveEquipToDatabase();
					equipMode = false;
				}
			}
		});
	}
	
    public void updateEquip(){
    	Log.d("Testico", "UPDATE EQUIPPPPPPPPP");
    	if(currentlyChosenAttribute != null && currentlyChosenItem != null){
			// Clears whatever the slot displayed before, then attaches the item's equip sprite
			// shifted 5 pixels to the left.
			equipSlot.setContentId(currentlyChosenAttribute.getId());
			equipSlot.cleanSlotFromAttaches();
			equipSlot.equipSpriteToSlot(currentlyChosenItem.getEquipVersionSprite(), -5, 0);
    	}
    }
    
 
	public void saveEquipToDatabase(){
		// The key is the current save slot, the equip slot id and the attribute id; the row is
		// written through updateEquipSlot.
		int saveSlotId = GlobalGameData.getInstance(app).getCurrentSaveSlot().getSlotId();
		// Requires equipSlot and currentlyChosenAttribute to be set; the call from
		// checkIfEquipShouldBeDone guarantees this.
		EquipSlot slotty = new EquipSlot(saveSlotId, equipSlot.getEquipSlotId(), currentlyChosenAttribute.getId());
		GlobalGameData.getInstance(app).updateEquipSlot(slotty);
	}

	private void updateInfoBox(){
		if (currentSlot != null && currentlyChosenAttribute != null) {
			boolean enoughMoney = isEnoughMoney(currentlyChosenAttribute.getCost(), currentSlot.getGold(), currentSlot.getExperience(), currentlyChosenAttribute.getCurrency());
			String descriptionLine2 = "";
			String descriptionLine3 = "";
			List<String> descriptionLineList = currentlyChosenAttribute.getDescriptionLines();
			if (descriptionLineList != null) {
				if (descriptionLineList.size() > 0) {
					// The attribute's first description line becomes info line 2, since line 1
					// always holds the attribute name.
					descriptionLine2 = descriptionLineList.get(0);
				}
				if (descriptionLineList.size() > 1) {
					descriptionLine3 = descriptionLineList.get(1);
				}
			}
			setDescription(currentlyChosenAttribute.getName(), descriptionLine2, descriptionLine3);
			setCost(currentlyChosenAttribute.getCost(), currentlyChosenAttribute.getCurrency(), enoughMoney);

			// The error is checked against the player's level; any error or a shortfall in the
			// balance makes the item not upgradeable.
			String error = currentlyChosenAttribute.getError(currentSlot.getLevel());
			setError(error); // the error takes precedence over the effect text
			if (error == null) {
				setEffect(currentlyChosenAttribute.getCurrentAndNextEffectAsString());
			}
			upgradeable = !(error != null || !enoughMoney);
		}
	}

}

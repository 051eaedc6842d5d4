/*
 * Builds and runs the upgrade screen: a paged selector on the HUD with three tabs, each backed by
 * a list of three page sprites from the attributes, skills and guard creators, plus money,
 * level/stage, play and upgrade controls. createScene refreshes the global game data, builds the
 * creators and display elements, queues the selector setup on the update thread, then runs the
 * guard-attribute check, the delayed shop tutorial and the daily-bonus check. The lastTab field is
 * shared state: tab clicks set it, and the upgrade button reads it together with the selector's
 * current page to pick which page element's tryToUpgrade to call. Whenever gold or experience may
 * have changed, updateMoney re-reads the current save slot into the money display. The back key
 * builds the loading and menu scenes before this scene disposes its selector and sprites.
 */
package com.caldaro.nightmaredefender.scenes;

import android.util.Log;
import android.widget.Toast;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.database.SaveSlot;
import com.caldaro.nightmaredefender.database.SaveSlotsDataBase;
import com.caldaro.nightmaredefender.guard.StateBeforeGameStartChecker;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.manager.SceneManager;
import com.caldaro.nightmaredefender.menuItems.AttributesForMenuCreator;
import com.caldaro.nightmaredefender.menuItems.GuardForMenuCreator;
import com.caldaro.nightmaredefender.menuItems.LevelStageDisplayElement;
import com.caldaro.nightmaredefender.menuItems.MainUpgradeContentDisplayElement;
import com.caldaro.nightmaredefender.menuItems.MoneyDisplayElement;
import com.caldaro.nightmaredefender.menuItems.SkillsForMenuCreator;
import com.caldaro.nightmaredefender.menus.LevelSelector;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.tutorials.ClickOnTheShopTutorial;
import com.caldaro.nightmaredefender.util.AdManager;
import com.caldaro.nightmaredefender.util.TextButtonSprite;
import com.caldaro.nightmaredefender.util.ToastService;
import com.caldaro.nightmaredefender.z.util.PapageiGuardWarteService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;

public class UpgradeScene extends BaseScene {

	/* GUI ITEMES */
	private MoneyDisplayElement moneyDisplayElement;
	private LevelStageDisplayElement levelStageDisplayElement;
	/**
	 * Created lazily on the update thread by showLevelSelector and reused afterwards; the tab,
	 * upgrade and dispose paths all expect it to exist by the time they run.
	 */
	LevelSelector attrSelector;
	
	/**
	 * Both arrows share one texture region; createScene mirrors the right one, and both are
	 * animated once they are added to the selector.
	 */
	private AnimatedSprite leftArrowSprite;
	private AnimatedSprite rightArrowSprite;

	
	private AttributesForMenuCreator attributesForMenuCreator;
	private SkillsForMenuCreator skillsForMenuCreator;
	private GuardForMenuCreator guardForMenuCreator;
	
	/**
	 * Kept per page so the upgrade handlers can map selector page 0, 1 or 2 to the element whose
	 * tryToUpgrade runs; only their sprites go into the lists below.
	 */
	private MainUpgradeContentDisplayElement firstAttributesPage;
	private MainUpgradeContentDisplayElement secondAttributesPage;
	private MainUpgradeContentDisplayElement thirdAttributesPage;
	private MainUpgradeContentDisplayElement firstSkillPage;
	private MainUpgradeContentDisplayElement secondSkillPage;
	private MainUpgradeContentDisplayElement thirdSkillPage;
	private MainUpgradeContentDisplayElement firstGuardPage;
	private MainUpgradeContentDisplayElement secondGuardPage;
	private MainUpgradeContentDisplayElement thirdGuardPage;
	/**
	 * Item lists that the tabs swap into the selector, each filled once with three page sprites by
	 * createSampeLevelList.
	 */
	private ArrayList<Sprite> magicList;
	private ArrayList<Sprite> attributesList;
	private ArrayList<Sprite> guardList;

	/**
	 * Built in the constructor so the play button's click handler can call checkStates on it.
	 */
	private StateBeforeGameStartChecker beforeGameStartChecker;
	/**
	 * Assigned only when the daily bonus is granted, to add the bonus gold to the current save
	 * slot.
	 */
	private SaveSlot saveslot;
	/**
	 * Reassigned by every updateMoney call; createScene reads level and stage from it right after
	 * the first call, so that call must come first.
	 */
	SaveSlot slot;
	private TextButtonSprite attributesTab;

	private TextButtonSprite magicTab;
	private TextButtonSprite guardTab;

	/**
	 * Alpha given to the inactive tabs, which also get colored text.
	 */
	float ausgrauAlphaWert = 1f;
	/**
	 * Alpha given to the active tab, which gets plain text.
	 */
	float einblendAlphaWert = 0.021f;
	/**
	 * Label of the active tab; it starts as "Attr." to match the attributes list shown first, and
	 * the upgrade button reads it to route each click.
	 */
	String lastTab = "Attr.";
	/**
	 * Stays 0 unless checkDailyBonus grants the bonus, then holds the amount added to gold.
	 */
	int dailyBonus = 0;

	public UpgradeScene(App app, ResourceManager resMan,
			SceneManager sceneManager) {
		super(app, resMan, sceneManager);
		beforeGameStartChecker = new StateBeforeGameStartChecker(this.app, this);
	}

	@Override
	public void createScene() {
		GlobalGameData gameData = GlobalGameData.getInstance(app);

		// Refreshed first, because the menu creators built next and updateMoney both read from
		// this same singleton.
		gameData.refresh();

		// The three creators must exist before createSampeLevelList runs, since it asks each one
		// for its three page containers.
		attributesForMenuCreator = new AttributesForMenuCreator(resourcesManager, app, this);
		skillsForMenuCreator = new SkillsForMenuCreator(resourcesManager, app, this);
		guardForMenuCreator = new GuardForMenuCreator(resourcesManager, app, this);

		createBackground();

		// Both display elements are created before updateMoney and before the queued selector
		// setup, which both use them.
		moneyDisplayElement = new MoneyDisplayElement(resourcesManager, app);
		levelStageDisplayElement = new LevelStageDisplayElement(
				resourcesManager, app);

		updateMoney();
		
		levelStageDisplayElement.setLevel(slot.getLevel());
		levelStageDisplayElement.setStage(slot.getStage());

		leftArrowSprite = 
				new AnimatedSprite(0, 0, this.app.getResourceManager().menuPfeilTextureRegion, this.app.getVbom());
		rightArrowSprite = 
				new AnimatedSprite(0, 0, this.app.getResourceManager().menuPfeilTextureRegion, this.app.getVbom());
		rightArrowSprite.setFlippedHorizontal(true);
		// Container for the items you want in the LevelSelector
		showLevelSelector(createSampeLevelList(), "hallo");

		// Runs after the selector setup has only been queued; that setup itself happens later on
		// the update thread.
		checkPapageiGuard(app.getDataBase());
		
		// Returns at once; the banner, HUD and tutorial steps run from a background thread.
		tickShopAttentionTutorial();
		
		checkDailyBonus(app.getDataBase());
	}

	
	/* DAILY LOGIN BONUS */
	
	private void checkDailyBonus(SaveSlotsDataBase db) {
		
		GlobalGameData globalGameData = GlobalGameData.getInstance(this.app);
		
		boolean grantBonus = false;
		
		// Stored check-in time under keys 1 and 4; null means no time is stored yet, which counts
		// as a first login, so the current time is saved and the bonus granted.
		String saved = db.getDateStringFor(1, 4);
		String current = db.getCurrentDate();
		
		if (saved == null){
			Log.d("LoginBonus", "saved time null");
			db.writeDateObject(1, 4, current);
			grantBonus = true;
		} else{
			Log.d("LoginBonus", "saved time  nicht null = " + saved);
			// Both strings are parsed with this pattern; if either fails to parse, the exception
			// is only printed, no new time is written and no bonus is granted.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date savedDate = sdf.parse(saved);
				Calendar cal = Calendar.getInstance();
				cal.setTime(savedDate);
				int savedDay = cal.get(Calendar.DAY_OF_YEAR);
				int savedYear = cal.get(Calendar.YEAR);
				Date currentDate = sdf.parse(current);
				
				cal.setTime(currentDate);
				
				int currentDay = cal.get(Calendar.DAY_OF_YEAR);
				int currentYear = cal.get(Calendar.YEAR);
				
				
				// Only the calendar day counts, not elapsed hours: check-ins late on day 100 and
				// early on day 101 differ and grant the bonus, two on day 100 of one year do not,
				// and the year test makes the same day number in two different years differ.
				if (savedDay != currentDay || savedYear != currentYear){
					// The time is written only when the bonus is granted, so the stored value
					// marks the last grant rather than the last visit.
					db.writeDateObject(1, 4, current);
					
					grantBonus = true;
				}
				
				Log.d("LoginBonus", "savedday = " + savedDay + " current Day " + currentDay);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
		}
		
		
		if (grantBonus){
			dailyBonus = 5;
			ToastService.showToast("Daily Login Bonus: " + dailyBonus, this.activity);
			// Gold is added to the current save slot and written straight back, then updateMoney
			// re-reads the slot so the display shows the new total, e.g. 40 gold becomes 45.
			this.saveslot = globalGameData.getCurrentSaveSlot();
			this.saveslot.setGold(this.saveslot.getGold() + dailyBonus);
			globalGameData.writeCurrentSlotToDatabase();
			updateMoney();
		}
	}
	

	private void tickShopAttentionTutorial() {

		// Sleeps on its own thread so scene setup is not blocked; all HUD and tutorial work is
		// posted back to the update thread.
		new Thread() {
			public void run() {
				try {

					Thread.sleep(500);
					AdManager.showBanner(false, app.getBaseGameActivity());
					
					app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// The scene may have been left during the wait, so each posted step
							// checks isDisposed before touching the camera or HUD.
							if (!UpgradeScene.this.isDisposed()) {
								app.getCamera().setHUD(app.getHUDdirectly());
							}
						}
					});
					
					// The tutorial starts about 4 seconds after scene creation: 500 ms plus 3500
					// ms.
					Thread.sleep(3500);
					
					app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							if (!UpgradeScene.this.isDisposed()) {
								ClickOnTheShopTutorial shopTutorial = new ClickOnTheShopTutorial(app.getHUDdirectly(), app.getResourceManager(), app.getBaseGameActivity(), app.getVbom());
								shopTutorial.startTutorial(450, -200, 220, 8);
							}
						}
					});

				} catch (InterruptedException e) {
					// An interrupt during either sleep skips every step that has not run yet.
					e.printStackTrace();
				}
			};
		}.start();

	}

	/**
	 * Re-reads the current save slot into slot and the money display; with no current slot, slot
	 * becomes null and both display values stay as they were.
	 */
	public void updateMoney() {
		slot = GlobalGameData.getInstance(app).getCurrentSaveSlot();
		if (slot != null) {
			moneyDisplayElement.setExperience(slot.getExperience());
			moneyDisplayElement.setMoney(slot.getGold());
		}

	}

	// LEVEL SELEKTOR
	public void showLevelSelector(final List<Sprite> levelList,
			final String worldName) {

		((BaseGameActivity) activity).runOnUpdateThread(new Runnable() {
			@Override
			public void run() {

				// Check to see if the attrSelector has been built, if not time
				// to build it.
				if (attrSelector == null) {
					// Only the first call creates the selector; later calls reuse it and just swap
					// the item list.
					attrSelector = new LevelSelector(1, 1,
								new LevelSelector.Padding(10, 10), camera);
					
				}

				attrSelector.setItemList(levelList);

				// if the item is not attached to its parent, time to attach it.
				if (!attrSelector.hasParent()) {
					// HUD elements are added only while the selector has no parent, so a repeat
					// call does not add duplicate buttons.
					attrSelector.addHUDElement((BaseGameActivity) activity,
							moneyDisplayElement.getSprite());
					attrSelector.addHUDElement((BaseGameActivity) activity,
							levelStageDisplayElement.getSprite(), 1);
					
					
					
					attrSelector.addHUDElement((BaseGameActivity) activity,
							createPlayButton(), -20);
					
					
					
					// The attributes tab starts with the active style to match the initial lastTab
					// and list; the other two tabs start with the inactive style.
					attributesTab = createButton("Attr.");
					attributesTab.setAlpha(einblendAlphaWert);
					attributesTab.setColoredText(false);
					attrSelector.addHUDElementLeftside((BaseGameActivity) activity, attributesTab, 15);
			
					magicTab = createButton("Magic");
					magicTab.setAlpha(ausgrauAlphaWert);
					magicTab.setColoredText(true);
					attrSelector.addHUDElementLeftside((BaseGameActivity) activity, magicTab , 0);
					
					guardTab = createButton("Guard");
					guardTab.setAlpha(ausgrauAlphaWert);
					guardTab.setColoredText(true);
					attrSelector.addHUDElementLeftside((BaseGameActivity) activity, guardTab , 0);
					
					attrSelector.addHUDElementBottom((BaseGameActivity) activity,
							createUpgradeButton("Upgrade"), -25);
					
					
					// Adding the LevelSelector to the Scene.
					attachChild(attrSelector);
					// Registered as a touch area so it receives touches as a child of this scene.
					registerTouchArea(attrSelector);

					attrSelector.addNavigationArrow(leftArrowSprite, rightArrowSprite);
					// Both arrows animate at 700 ms per frame.
					leftArrowSprite.animate(700);
					rightArrowSprite.animate(700);


					app.setHud(attrSelector.getHud());
					
				}

				// Build the pages from the item list.
				if (levelList != null) {
					// Pages are rebuilt on every call with a non-null list, and the selector then
					// returns to the last opened page.
					attrSelector.buildLevelSelector();
					attrSelector.moveToLastOpenedPage();
				}
				
			}
		});
	}

	/* LEVEL SELECTOR CONTENT */
	private ArrayList<Sprite> createSampeLevelList() {
		// Each list is built only once; repeat calls return the existing attributes list without
		// creating new pages.
		if (attributesList == null) {
			attributesList = new ArrayList<Sprite>();
			firstAttributesPage = attributesForMenuCreator.createFirstPageContainer();
			attributesList.add(firstAttributesPage.getSprite());
			
			secondAttributesPage = attributesForMenuCreator.createSecondPageContainer();
			attributesList.add(secondAttributesPage.getSprite());
			
			thirdAttributesPage = attributesForMenuCreator.createThirdPageContainer();
			attributesList.add(thirdAttributesPage.getSprite());
		}
		
		if (magicList == null){
			magicList = new ArrayList<Sprite>();
			firstSkillPage = skillsForMenuCreator.createFirstPageContainer();
			magicList.add(firstSkillPage.getSprite());
			secondSkillPage = skillsForMenuCreator.createSecondPageContainer();
			magicList.add(secondSkillPage.getSprite());
			thirdSkillPage = skillsForMenuCreator.createThirdPageContainer();
			magicList.add(thirdSkillPage.getSprite());
		}
		
		if (guardList == null){
			guardList = new ArrayList<Sprite>();
			firstGuardPage = 	guardForMenuCreator.createFirstPageContainer();
			guardList.add(firstGuardPage.getSprite());
			secondGuardPage = guardForMenuCreator.createSecondPageContainer();
			guardList.add(secondGuardPage.getSprite());
			thirdGuardPage = guardForMenuCreator.createThirdPageContainer();
			guardList.add(thirdGuardPage.getSprite());
		}

		// Only the attributes list is returned, as it belongs to the tab shown first; the magic
		// and guard lists stay in fields for the tab buttons.
		return attributesList;
	}

	/**
	 * Builds a slot-textured button whose click shows magicList for the label "Magic" or
	 * attributesList for "Attr."; any other label does nothing on click.
	 */
	private TextButtonSprite createSlot(final String text) {
		TextButtonSprite mButtonSprite = new TextButtonSprite(100, 20,
				resourcesManager.slotButtonTextureRegion,
				((BaseGameActivity) activity).getVertexBufferObjectManager(),
				text, resourcesManager.menuTextFont);

		mButtonSprite.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				if (text == "Magic") {
					System.out.println("MAGIIIIIIC");

					attrSelector.resetItemListAndBuild(app.getBaseGameActivity(),
							magicList);
				} else if (text == "Attr.") {
					System.out.println("Attrrrr");

					attrSelector.resetItemListAndBuild(app.getBaseGameActivity(),
							attributesList);
				}

			}
		});

		return mButtonSprite;
	}

	/**
	 * Builds a tab button. A click on a tab other than lastTab resets the selector to page 0,
	 * swaps in that tab's list, and gives the clicked tab the active style and the other two the
	 * inactive style. For example, pressing "Guard" while lastTab is "Attr." shows guardList and
	 * sets lastTab to "Guard", so the next upgrade click goes to handleUpgradeButtonGuard.
	 */
	private TextButtonSprite createButton(final String text) {
		TextButtonSprite mButtonSprite = new TextButtonSprite(100, 20,
				resourcesManager.tabTextureRegion,
				((BaseGameActivity) activity).getVertexBufferObjectManager(),
				text, resourcesManager.menuTextFont);

		mButtonSprite.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				
				// A click on the tab that is already active changes nothing.
				if (!text.equals(lastTab)){
					if (text == "Magic") {
						System.out.println("MAGIIIIIIC");
						// Moving to page 0 before the swap makes the new list open on its first
						// page, which is also the page the upgrade handler will read.
						attrSelector.moveToPage(0);
						attrSelector.resetItemListAndBuild(app.getBaseGameActivity(),
								magicList);
						
						magicTab.setAlpha(einblendAlphaWert);
						magicTab.setColoredText(false);
						
						attributesTab.setAlpha(ausgrauAlphaWert);
						attributesTab.setColoredText(true);
						
						guardTab.setAlpha(ausgrauAlphaWert);
						guardTab.setColoredText(true);
					} else if (text == "Attr.") {
						System.out.println("Attrrrr");
						attrSelector.moveToPage(0);
						attrSelector.resetItemListAndBuild(app.getBaseGameActivity(),
								attributesList);
						
						magicTab.setAlpha(ausgrauAlphaWert);
						magicTab.setColoredText(true);
						
						attributesTab.setAlpha(einblendAlphaWert);
						attributesTab.setColoredText(false);
						
						guardTab.setAlpha(ausgrauAlphaWert);
						guardTab.setColoredText(true);
					} else if ( text == "Guard"){
						System.out.println("Guard");
						attrSelector.moveToPage(0);
						attrSelector.resetItemListAndBuild(app.getBaseGameActivity(),
								guardList);
						
						magicTab.setAlpha(ausgrauAlphaWert);
					magicTab.setColoredText(true);
					
					attributesTab.setAlpha(ausgrauAlphaWert);
					attributesTab.setColoredText(true);
					
					guardTab.setAlpha(einblendAlphaWert);
					guardTab.setColoredText(false);
					}
				}
				
				// Set on every click, so the upgrade button routes to the tab pressed last.
				lastTab = text;

			}
		});
		return mButtonSprite;
	}

	private TextButtonSprite createPlayButton() {
		// The label is empty; the button is just the play texture and leaves every start decision
		// to beforeGameStartChecker.checkStates.
		TextButtonSprite mButtonSprite = new TextButtonSprite(100, 20,
				resourcesManager.playbuttonTextureRegion,
				((BaseGameActivity) activity).getVertexBufferObjectManager(),
				"", resourcesManager.menuTextFont);

		mButtonSprite.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				beforeGameStartChecker.checkStates();
			}
		});
		return mButtonSprite;
	}

	private TextButtonSprite createUpgradeButton(final String text) {
		TextButtonSprite mButtonSprite = new TextButtonSprite(0, 0,
				resourcesManager.upgradeButtonTextureRegion,
				app.getBaseGameActivity().getVertexBufferObjectManager(), text,
				resourcesManager.menuTextFontWhite);

		mButtonSprite.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				
				// lastTab only ever holds one of the three tab labels, since createButton is
				// called with exactly those labels.
				if (lastTab.equals("Attr.")){
					handleUpgradeButtonAttributes();
				} else if (lastTab.equals("Magic")) {
					handleUpgradeButtonMagicSkills();
				} else if (lastTab.equals("Guard")){
					handleUpgradeButtonGuard();
				}
			

			}
		});
		return mButtonSprite;
	}

	private void handleUpgradeButtonGuard() {
		// Maps the selector's current page 0, 1 or 2 to a guard page element; any other index
		// leaves successfull false. updateMoney runs only after tryToUpgrade reports success.
		int currentPage = attrSelector.getCurrentPage();
		System.out.println(" Current Page = " + currentPage);
		
		boolean successfull = false;
		
		if (currentPage==0){
			successfull = firstGuardPage.tryToUpgrade();
		} else if (currentPage== 1){
			successfull = secondGuardPage.tryToUpgrade();
		} else if ( currentPage == 2){
			successfull = thirdGuardPage.tryToUpgrade();
		}
		
		if (successfull) updateMoney();
		
	}
	
	private void handleUpgradeButtonMagicSkills() {
		// Same page-to-element mapping as the guard handler, over the skill pages.
		int currentPage = attrSelector.getCurrentPage();
		System.out.println(" Current Page = " + currentPage);
		
		boolean successfull = false;
		
		if (currentPage==0){
			successfull = firstSkillPage.tryToUpgrade();
		} else if (currentPage== 1){
			successfull = secondSkillPage.tryToUpgrade();
		} else if ( currentPage == 2){
			successfull = thirdSkillPage.tryToUpgrade();
		}
		
		if (successfull) updateMoney();
		
		
	}



	private void handleUpgradeButtonAttributes() {
		// Same page-to-element mapping as the guard handler, over the attribute pages.
		int currentPage = attrSelector.getCurrentPage();
		System.out.println(" Current Page = " + currentPage);
		
		boolean successfull = false;
		
		if (currentPage==0){
			successfull = firstAttributesPage.tryToUpgrade();
		} else if (currentPage== 1){
			successfull = secondAttributesPage.tryToUpgrade();
		} else if ( currentPage == 2){
			successfull = thirdAttributesPage.tryToUpgrade();
		}
		
		if (successfull) updateMoney();
		
		
	
	}

	@Override
	public void onBackKeyPressed() {
		
		// The camera is reset first, and the loading and menu scenes are created before this scene
		// disposes itself.
		app.resetCameraPosition();
		
		Log.d("Testico2", "Camera position UpgradeScene: " + camera.getCenterX() + " ; " + camera.getCenterY());
		sceneManager.createLoadingScene();
		sceneManager.createMenuScene();
		disposeScene();
	}

	private void createBackground() {
		// Covers an 800 by 480 area from the origin with the upgrade background texture.
		setBackground(new SpriteBackground(new Sprite(0, 0, 800f, 480f,
				resourcesManager.backgroundUpgradeTextureRegion, app.getVbom())));
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_UPGRADE;
	}

	@Override
	public void disposeScene() {
		// Detaches and disposes the attribute page sprites, then calls quit on the selector with
		// the activity before disposing the selector, detaching the scene and disposing it.
		disposeArrayOfSprites(attributesList);
		hideSelector();
		attrSelector.dispose();
		detachSelf();
		dispose();

	}

	private void disposeArrayOfSprites(List<Sprite> list) {
		// Null lists are skipped; each sprite is detached from its parent before it is disposed.
		if (list != null) {
			for (Sprite sprite : list) {
				sprite.detachSelf();
				sprite.dispose();
			}
		}
	}

	private void hideSelector() {
		if (attrSelector != null) {
			attrSelector.quit((BaseGameActivity) activity);

		}
	}
	
	private void checkPapageiGuard(SaveSlotsDataBase db){
		GlobalGameData globalGameData = GlobalGameData.getInstance(this.app);
		globalGameData.refresh();
		
		// Reads attribute (1, 7005) from freshly refreshed game data; when it is missing or
		// already at value 1, nothing beyond logging happens.
		Attribute attr = globalGameData.getAttribute(1, 7005);
		if ( attr != null ){
			Log.d("Papagei", "papagei besitz attr war nichtnull");
			if ( attr.getCurrentValue() != 1){
				Log.d("Papagei", "papagei besitz attr war nicht null aber value auch nicht 1");
				
				String currentDate = db.getCurrentDate();
				Log.d("Papagei", "Wtf: " + currentDate);
				
				
				boolean papageiBekommen = db.hasTimePassedSinceDate(1, 1, currentDate, 180);
				// On success the attribute is set to 1 and written, so later scene loads take the
				// value-1 branch and skip this check.
				if (papageiBekommen){
					Log.d("Papagei", "papagei attr notnull, value nicht 1 aber genug zeit vergangen, papagei besitz wird gespeichert");
					attr.setCurrentValue(1);
					
					globalGameData.writeAttributeToDatabase(attr, 1);
					
					// Android toasts must be shown from the UI thread, so the message is posted
					// there.
					activity.runOnUiThread(new Runnable() {
						public void run(){
							String text = activity.getString(R.string.papagai_guard_received);
							Toast.makeText(activity, text, Toast.LENGTH_LONG ).show();
						}
					});
				} else{
					// Remaining wait is 180 minus the seconds since the time stored under keys 1
					// and 1, e.g. 150 seconds elapsed gives 30; Math.abs keeps the result
					// non-negative.
					int secondsToWait = db.getSecondsDifference(db.getDateStringFor(1, 1));
					secondsToWait = Math.abs( (180 - secondsToWait) );
					
					
					PapageiGuardWarteService.tickWaiting(secondsToWait, app.getBaseGameActivity(), app);


				}
			} else{
				Log.d("Papagei", "papagei attr war nicht null und 1");
			}
		} else{
			Log.d("Papagei", "papagei Attr war null");
		}
	}
	
}

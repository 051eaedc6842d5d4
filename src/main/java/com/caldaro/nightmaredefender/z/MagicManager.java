/*
 * Holds the player's mana pool and builds the three equipped spell slots (damage, heal and debuff)
 * for one level. The constructor copies texture references, starts a repeating mana-recovery timer
 * and computes the maximum mana from an equipped attribute and the current level.
 * createMagicButtons must run after construction: it reads the equip slots, creates the matching
 * Magic objects, fills activeMagicList and attaches the slot buttons to the HUD. Every mana change
 * goes through increaseMana or decreaseMana, which clamp the value and push it to the BarManager,
 * so setBarManager has to be called before mana first changes. The tutorial methods step from a
 * shooting tutorial to a magic tutorial over successive stop calls.
 */
package com.caldaro.nightmaredefender.z;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.database.EquipSlot;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.tutorials.MagicTutorial;
import com.caldaro.nightmaredefender.tutorials.SchiessTutorial;
import com.caldaro.nightmaredefender.z.magic.BlindingDeath;
import com.caldaro.nightmaredefender.z.magic.DebuffMagicSlot;
import com.caldaro.nightmaredefender.z.magic.DogMagic;
import com.caldaro.nightmaredefender.z.magic.EternalYouth;
import com.caldaro.nightmaredefender.z.magic.GlimmerOfHope;
import com.caldaro.nightmaredefender.z.magic.HealMagicSlot;
import com.caldaro.nightmaredefender.z.magic.HealingBreeze;
import com.caldaro.nightmaredefender.z.magic.HundekopfMagic;
import com.caldaro.nightmaredefender.z.magic.KnochenMagic;
import com.caldaro.nightmaredefender.z.magic.KuhschaedelMagic;
import com.caldaro.nightmaredefender.z.magic.LightMagicSlot;
import com.caldaro.nightmaredefender.z.magic.Magic;
import com.caldaro.nightmaredefender.z.magic.PassOfTime;
import com.caldaro.nightmaredefender.z.magic.SlowPoison;
import com.caldaro.nightmaredefender.z.magic.SolomonsWisdom;
import com.caldaro.nightmaredefender.z.magic.StachelBallMagic;
import com.caldaro.nightmaredefender.z.magic.TimeShot;
import com.caldaro.nightmaredefender.z.magic.TunnelOfLight;
import com.caldaro.nightmaredefender.z.magic.WallMagic;

import java.util.LinkedList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class MagicManager {

	private BaseGameActivity activity;
	private App app;
	private GameManagerScene2 gameManager;
	private Camera camera;
	private Font fontMagicManager;
	private TiledTextureRegion iconsTextureRegion;
	private TiledTextureRegion slotTextureRegion;
	private TiledTextureRegion tunnelOfLightTextureRegion;
	private TiledTextureRegion glimmerOfHopeTextureRegion;
	private TiledTextureRegion blindingDeathTextureRegion;
	private TiledTextureRegion slowPoisonTextureRegion;
	private TiledTextureRegion passOfTimeTextureRegion;
	private TiledTextureRegion stopShotTextureRegion;
	private TiledTextureRegion eternalYouthTextureRegion;
	private TiledTextureRegion bannkreisTextureRegion;
	private TiledTextureRegion dogMagicTextureRegion;
	private TiledTextureRegion solomonsWisdomTextureRegion;
	private TiledTextureRegion hundekopfMagicTextureRegion;
	private ITiledTextureRegion healingBreezeTextureRegion;
	private AnimatedSprite tunnelOfLightIcon;
	private AnimatedSprite knochenMagicSprite;
	private AnimatedSprite kuhschaedelMagicSprite;
	private AnimatedSprite stachelBallMagicSprite;
	private AnimatedSprite wallMagicSprite;
	private AnimatedSprite hundeKopfMagicSprite;

	private AnimatedSprite lightMagicButton;
	private AnimatedSprite glimmerOfHopeIcon;
	private AnimatedSprite blindingDeathIcon;

	Magic damageMagic;
	Magic healMagic;
	private Magic debuffMagic;
	private TimerHandler manaRecoveryHandler;
	private TimerHandler fastManaRecoveryHandler;
	private TimerHandler startFasterRecoveryHandler;
	/**
	 * Interval in seconds of the regular recovery timer; with 1 the pool regains one mana per
	 * second.
	 */
	private float manaRecoverySpeed = 1;
	private int currentMana;
	private int maxMana;
	private Lane lane;
	private BarManager barManager;
	/**
	 * Filled by createMagicButtons in the order damage, debuff, heal; an entry is null when its
	 * slot has no matching equipped item.
	 */
	LinkedList<Magic> activeMagicList = new LinkedList<Magic>();
	private GlobalGameData globalGameData;
	private MagicTutorial magicTut;
	private SchiessTutorial schiessTut;
	/**
	 * Set once the magic tutorial has been stopped, after which stopBeginnerTutorial does nothing.
	 */
	private boolean allTutorialsStarted;

	private DebuffMagicSlot debuffMagicButton;
	private HealMagicSlot healMagicButton;
	private AnimatedSprite tunnelOfLightSprite;
	private AnimatedSprite glimmerOfHopeSprite;
	private AnimatedSprite blindingDeathSprite;
	private AnimatedSprite bannkreisSpriteHealMagic;
	private AnimatedSprite bannkreisSpriteDebuffMagic;
	private AnimatedSprite bannkreisSpriteDamageMagic;
	private AnimatedSprite bannkreisSpriteDogGuard;

	public MagicManager(App app, GameManagerScene2 gameManager, Lane lane) {
		this.app = app;
		this.activity = app.getBaseGameActivity();
		this.gameManager = gameManager;
		this.camera = app.getCamera();
		this.lane = lane;

		// createRessources must come first because the Magic getters and createMagicButtons read
		// the texture fields it fills. The recovery timer is registered while maxMana is still 0,
		// but it only adds mana below the maximum, so it has no effect until mana is spent.
		createRessources();
		manaRecovering();

		// The only assignment of globalGameData; createMagicButtons dereferences it, so it must
		// not be called before this constructor finishes.
		globalGameData = GlobalGameData.getInstance(app);
		Attribute manaAtt = globalGameData.getAttribute(
				GlobalGameData.currentSlot, 13);
		int manaBasis = 0;
		//Add bonus mana from the equipped mana attribute
		if (manaAtt != null)
			manaBasis = manaAtt.getCurrentEffect();
		
		// Each level adds two mana to the maximum.
		int manaFromLevel = gameManager.getCurrentLevel() * 2;
		
		// Example: an attribute effect of 10 at level 5 gives 101 + 10 + 10 = 121, and the pool
		// starts full.
		maxMana = (100 + 1 + manaBasis) + manaFromLevel ;
		currentMana = maxMana;
	}

	/**
	 * Starting the magic schießen tutorial if it is not already showed.
	 */
	public void startBeginnerTutorial(int stage) {
		// The flag is static on GlobalGameData and is set before the tutorial starts, so a second
		// stage-1 call in the same process skips it.
		if (stage == 1 && !GlobalGameData.magicTutorialShowed) {
			GlobalGameData.magicTutorialShowed = true;
			// Locks monster movement
			gameManager.lockMonsterMovement(true);

			startSchiessTut();

		}
	}

	private void startSchiessTut() {
		schiessTut = new SchiessTutorial(gameManager.getHud(),
				app.getResourceManager(), app.getBaseGameActivity(),
				app.getVbom());
		schiessTut.startTutorial(
				activity.getString(R.string.schiess_tutorial_1), 400, 280);

	}

	private void startMagicTut() {
		magicTut = new MagicTutorial(gameManager.getHud(),
				app.getResourceManager(), app.getBaseGameActivity(),
				app.getVbom());
		magicTut.startTutorial(
				activity.getString(R.string.magic_tutorial_1), 400, 370);

	}

	/**
	 * Stopping the tutorial
	 */
	public void stopBeginnerTutorial(int stage) {

		// The first stage-1 call stops the shooting tutorial and, because magicTut is still null,
		// starts the magic tutorial. The second call stops both tutorials again, releases the
		// monster lock set in startBeginnerTutorial and raises allTutorialsStarted so later calls
		// are ignored.
		if (!allTutorialsStarted && stage == 1) {

			if (schiessTut != null)
				schiessTut.stopTutorial();

			if (magicTut != null) {
				magicTut.stopTutorial();
				gameManager.lockMonsterMovement(false);
				allTutorialsStarted = true;
			} else {
				startMagicTut();
			}

		}
	}

	/**
	 * Only copies references held by the resource manager; nothing is loaded here.
	 */
	public void createRessources() {
		fontMagicManager = app.getResourceManager().fontMagicManager;
		iconsTextureRegion = app.getResourceManager().attributeBlackFrameIconsTextureRegion;
		slotTextureRegion = app.getResourceManager().slotTextureRegion;
		tunnelOfLightTextureRegion = app.getResourceManager().tunnelOfLightTextureRegion;
		glimmerOfHopeTextureRegion = app.getResourceManager().glimmerOfHopeTextureRegion;
		blindingDeathTextureRegion = app.getResourceManager().blindingDeathTextureRegion;
		slowPoisonTextureRegion = app.getResourceManager().slowPoisonTextureRegion;
		passOfTimeTextureRegion = app.getResourceManager().passOfTimeTextureRegion;
		bannkreisTextureRegion = app.getResourceManager().bannkreisTextureRegion;
		stopShotTextureRegion = app.getResourceManager().stopShotTextureRegion;
		dogMagicTextureRegion = app.getResourceManager().dogMagicTextureRegion;
		solomonsWisdomTextureRegion = app.getResourceManager().solomonsWisdomTextureRegion;
		healingBreezeTextureRegion = app.getResourceManager().healingBreezeTextureRegion;
		eternalYouthTextureRegion = app.getResourceManager().eternalYouthTextureRegion;
		hundekopfMagicTextureRegion = app.getResourceManager().hundekopfMagicTextureRegion;

	}

	/**
	 * Each icon below takes a different tile of the shared icon region, while each effect sprite
	 * uses its own region. Several sprites are built for spells that the equip slots may not
	 * select; only the chosen ones are handed to a Magic object.
	 */
	public void createMagicButtons() {

		/** LOAD MAGIC ICONS **/

		tunnelOfLightIcon = new AnimatedSprite(0, 0, iconsTextureRegion,
				app.getVbom());
		tunnelOfLightIcon.setCurrentTileIndex(31);

		glimmerOfHopeIcon = new AnimatedSprite(0, 0, iconsTextureRegion,
				app.getVbom());
		glimmerOfHopeIcon.setCurrentTileIndex(30);

		blindingDeathIcon = new AnimatedSprite(0, 0, iconsTextureRegion,
				app.getVbom());
		blindingDeathIcon.setCurrentTileIndex(32);

		AnimatedSprite solomonsWisdomIcon = new AnimatedSprite(0, 0,
				iconsTextureRegion, app.getVbom());
		solomonsWisdomIcon.setCurrentTileIndex(29);

		AnimatedSprite eternalYouthIcon = new AnimatedSprite(0, 0,
				iconsTextureRegion, app.getVbom());
		eternalYouthIcon.setCurrentTileIndex(28);

		AnimatedSprite healingBriseIcon = new AnimatedSprite(0, 0,
				iconsTextureRegion, app.getVbom());
		healingBriseIcon.setCurrentTileIndex(27);

		AnimatedSprite stopShotIcon = new AnimatedSprite(0, 0,
				iconsTextureRegion, app.getVbom());
		stopShotIcon.setCurrentTileIndex(33);

		AnimatedSprite slowPoisonIcon = new AnimatedSprite(0, 0,
				iconsTextureRegion, app.getVbom());
		slowPoisonIcon.setCurrentTileIndex(34);

		AnimatedSprite passOfTimeIcon = new AnimatedSprite(0, 0,
				iconsTextureRegion, app.getVbom());
		passOfTimeIcon.setCurrentTileIndex(35);

		/** LOAD MAGIC SPRITES */

		tunnelOfLightSprite = new AnimatedSprite(0, 0,
				tunnelOfLightTextureRegion, app.getVbom());
		tunnelOfLightSprite.setCullingEnabled(true);

		glimmerOfHopeSprite = new AnimatedSprite(0, 0,
				glimmerOfHopeTextureRegion, app.getVbom());
		glimmerOfHopeSprite.setCullingEnabled(true);

		blindingDeathSprite = new AnimatedSprite(0, 0,
				blindingDeathTextureRegion, app.getVbom());
		blindingDeathSprite.setCullingEnabled(true);

		AnimatedSprite slowPoisonSprite = new AnimatedSprite(0, 0,
				slowPoisonTextureRegion, app.getVbom());
		slowPoisonSprite.setCullingEnabled(true);

		AnimatedSprite passOfTimeSprite = new AnimatedSprite(0, 0,
				passOfTimeTextureRegion, app.getVbom());
		passOfTimeSprite.setCullingEnabled(true);

		AnimatedSprite stopShotSprite = new AnimatedSprite(0, 0,
				stopShotTextureRegion, app.getVbom());
		stopShotSprite.setCullingEnabled(true);

		AnimatedSprite solomonsWisdomSprite = new AnimatedSprite(0, 0,
				solomonsWisdomTextureRegion, app.getVbom());

		AnimatedSprite healingBreezeSprite = new AnimatedSprite(0, 0,
				healingBreezeTextureRegion, app.getVbom());

		AnimatedSprite eternalYouthSprite = new AnimatedSprite(0, 0,
				eternalYouthTextureRegion, app.getVbom());

		/** LOAD BANNKREIS SPRITES */
		bannkreisSpriteDamageMagic = new AnimatedSprite(0, 0,
				bannkreisTextureRegion, app.getVbom());
		bannkreisSpriteDamageMagic.setCullingEnabled(true);

		// The dog-guard ring goes on the first layer, while the damage, heal and debuff rings go
		// on the magic layer. Every ring starts hidden.
		bannkreisSpriteDogGuard = new AnimatedSprite(0, 0,
				bannkreisTextureRegion, app.getVbom());
		if (!bannkreisSpriteDogGuard.hasParent())
			gameManager.getFirstLayer().attachChild(bannkreisSpriteDogGuard);
		bannkreisSpriteDogGuard.setVisible(false);

		if (!bannkreisSpriteDamageMagic.hasParent())
			gameManager.getMagicLayer().attachChild(bannkreisSpriteDamageMagic);
		bannkreisSpriteDamageMagic.setVisible(false);

		bannkreisSpriteHealMagic = new AnimatedSprite(0, 0,
				bannkreisTextureRegion, app.getVbom());
		bannkreisSpriteHealMagic.setCullingEnabled(true);

		if (!bannkreisSpriteHealMagic.hasParent())
			gameManager.getMagicLayer().attachChild(bannkreisSpriteHealMagic);
		bannkreisSpriteHealMagic.setVisible(false);

		bannkreisSpriteDebuffMagic = new AnimatedSprite(0, 0,
				bannkreisTextureRegion, app.getVbom());
		bannkreisSpriteDebuffMagic.setCullingEnabled(true);

		if (!bannkreisSpriteDebuffMagic.hasParent())
			gameManager.getMagicLayer().attachChild(bannkreisSpriteDebuffMagic);
		bannkreisSpriteDebuffMagic.setVisible(false);

		// Slot numbers 1, 2 and 3 stand for heal, damage and debuff here, and the same numbers are
		// passed to the matching slot buttons below.
		EquipSlot healMagicSlot = globalGameData.getEquipSlot(1);
		EquipSlot debuffMagicSlot = globalGameData.getEquipSlot(3);
		EquipSlot damageMagicSlot = globalGameData.getEquipSlot(2);

		if (healMagicSlot != null) {

			// The equipped item id chooses the concrete heal spell. If the id matches none of the
			// three branches, healMagic stays null and that null reaches the list and the button.
			if (healMagicSlot.getEquippedItemId() == 71)
				healMagic = new HealingBreeze(app, gameManager, lane, this,
						healingBreezeSprite, healingBriseIcon, fontMagicManager,
						bannkreisSpriteHealMagic);
			else if (healMagicSlot.getEquippedItemId() == 73)
				healMagic = new SolomonsWisdom(app, gameManager, lane, this,
						solomonsWisdomSprite, solomonsWisdomIcon,
						fontMagicManager, bannkreisSpriteHealMagic);
			else if (healMagicSlot.getEquippedItemId() == 72)
				healMagic = new EternalYouth(app, gameManager, lane, this,
						eternalYouthSprite, eternalYouthIcon, fontMagicManager,
						bannkreisSpriteHealMagic);

		}

		if (damageMagicSlot != null) {

			// The damage spells come from the public getters, so each one receives the shared
			// damage ring and its prepared sprite and icon.
			if (damageMagicSlot.getEquippedItemId() == 74)
				damageMagic = getGlimmerOfHope();
			else if (damageMagicSlot.getEquippedItemId() == 75)
				damageMagic = getTunnelOfLight();
			else if (damageMagicSlot.getEquippedItemId() == 76)
				damageMagic = getBlindingDeath();
		}

		if (debuffMagicSlot != null) {

			if (debuffMagicSlot.getEquippedItemId() == 77)
				debuffMagic = new TimeShot(app, gameManager, lane, this,
						stopShotSprite, stopShotIcon, fontMagicManager,
						bannkreisSpriteDebuffMagic);
			else if (debuffMagicSlot.getEquippedItemId() == 78)
				debuffMagic = new SlowPoison(app, gameManager, lane, this,
						slowPoisonSprite, slowPoisonIcon, fontMagicManager,
						bannkreisSpriteDebuffMagic);
			else if (debuffMagicSlot.getEquippedItemId() == 79)
				debuffMagic = new PassOfTime(app, gameManager, lane, this,
						passOfTimeSprite, passOfTimeIcon, fontMagicManager,
						bannkreisSpriteDebuffMagic);
		}

		// Each call appends three more entries, so the list only holds exactly these three when
		// the method runs once.
		activeMagicList.add(damageMagic);
		activeMagicList.add(debuffMagic);
		activeMagicList.add(healMagic);

		// Magic Icon Buttons
		lightMagicButton = new LightMagicSlot(camera.getWidth()
				- camera.getWidth() / 2.0f, camera.getHeight()
				- camera.getHeight() / 6.0f, slotTextureRegion, app.getVbom(),
				2, damageMagic, gameManager, this, app);

		healMagicButton = new HealMagicSlot(camera.getWidth()
				- camera.getWidth() / 2.0f + 90, camera.getHeight()
				- camera.getHeight() / 6.0f, slotTextureRegion, app.getVbom(),
				1, healMagic, gameManager, this, app);

		debuffMagicButton = new DebuffMagicSlot(camera.getWidth()
				- camera.getWidth() / 2.0f + 180, camera.getHeight()
				- camera.getHeight() / 6.0f, slotTextureRegion, app.getVbom(),
				3, debuffMagic, gameManager, this, app);

		// The buttons are drawn on the HUD but their touch areas are registered on the scene,
		// which is the part that delivers touch events to them.
		gameManager.getHud().attachChild(lightMagicButton);
		gameManager.getScene().registerTouchArea(lightMagicButton);

		gameManager.getHud().attachChild(healMagicButton);
		gameManager.getScene().registerTouchArea(healMagicButton);

		gameManager.getHud().attachChild(debuffMagicButton);
		gameManager.getScene().registerTouchArea(debuffMagicButton);

	}

	public void setBarManager(BarManager manaPB) {
		this.barManager = manaPB;

	}

	private void setMana(int mana) {
		currentMana = mana;
	}

	public int getMana() {
		return currentMana;
	}

	/**
	 * @return the maxMana
	 */
	private int getMaxMana() {
		return maxMana;
	}

	/**
	 * Caps the result at the maximum. Example: at 119 of 121 mana, adding 4 gives 121. It then
	 * updates the bar, so barManager must already be set.
	 */
	public void increaseMana(int increaseMana) {
		int mana = getMana();
		mana += increaseMana;
		if (mana > getMaxMana())
			mana = getMaxMana();

		setMana(mana);

		barManager.setManaProgress(mana, getMaxMana());
	}

	/**
	 * Decreases the mana
	 */
	public void decreaseMana(int minusMana) {
		// Floors the pool at 0 rather than refusing the spend; any check that enough mana exists
		// has to happen at the call site through getMana.
		int mana = getMana();
		mana -= minusMana;
		if (mana < 0)
			mana = 0;
		setMana(mana);
		barManager.setManaProgress(mana, getMaxMana());
	}

	/**
	 * A repeating timer that adds one mana per interval while the pool is below its maximum. Each
	 * call builds and registers a new handler and overwrites the field, which is the handler that
	 * startFasterManaRecovery later unregisters.
	 */
	public void manaRecovering() {
		manaRecoveryHandler = new TimerHandler(getManaRecoverySpeed(), true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						if (getMana() < getMaxMana())
							increaseMana(1);
					}
				});

		app.getEngine().registerUpdateHandler(manaRecoveryHandler);

	}

	/**
	 * Stops current mana recovery handler and starts a faster recovery handler
	 * for a few secons
	 * 
	 * @param seconds
	 *            duration of the faster recovery
	 */
	public void startFasterManaRecovery(int seconds) {
		app.getEngine().unregisterUpdateHandler(manaRecoveryHandler);
		fastManaRecovering();
		startFasterRecoveryHandler = new TimerHandler(seconds, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						app.getEngine().unregisterUpdateHandler(
								fastManaRecoveryHandler);
						app.getEngine().registerUpdateHandler(
								manaRecoveryHandler);
						// This timer removes itself on its first tick, so although it is built as
						// repeating it fires only once.
						app.getEngine().unregisterUpdateHandler(
								startFasterRecoveryHandler);
						// Ends the active heal spell together with the boost, so healMagic must be
						// non-null when this timer fires.
						healMagic.stopMagic();
					}
				});

		app.getEngine().registerUpdateHandler(startFasterRecoveryHandler);
	}

	/**
	 * Starting faster mana recovery handler
	 */
	private void fastManaRecovering() {

		// Not stored beyond this field; startFasterManaRecovery's restore step relies on the field
		// still pointing at this handler.
		fastManaRecoveryHandler = new TimerHandler(0.5f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (getMana() < getMaxMana())
							increaseMana(4);
					}

				});

		app.getEngine().registerUpdateHandler(fastManaRecoveryHandler);

	}

	private float getManaRecoverySpeed() {
		return manaRecoverySpeed;
	}

	/**
	 * Sets the value directly without going through setMana, then refreshes the bar via its own
	 * max call, so barManager must be set here as well.
	 */
	public void setManaToMax() {
		currentMana = maxMana;
		barManager.setManaBarToMax();
	}

	public LinkedList<Magic> getActiveMagicList() {

		return activeMagicList;
	}

	/**
	 * Each call returns a new spell instance, but every instance shares the same effect sprite,
	 * icon and damage ring created in createMagicButtons.
	 */
	public Magic getGlimmerOfHope() {
		GlimmerOfHope glimmer = new GlimmerOfHope(app, gameManager, lane, this,
				glimmerOfHopeSprite, glimmerOfHopeIcon, fontMagicManager,
				bannkreisSpriteDamageMagic);

		return glimmer;
	}

	public Magic getTunnelOfLight() {

		return new TunnelOfLight(app, gameManager, lane, this,
				tunnelOfLightSprite, tunnelOfLightIcon, fontMagicManager,
				bannkreisSpriteDamageMagic);
	}

	/**
	 * Besides its own sprite and icon, this spell is also given the glimmer-of-hope texture
	 * region.
	 */
	public Magic getBlindingDeath() {
		return new BlindingDeath(app, gameManager, lane, this,
				blindingDeathSprite, glimmerOfHopeTextureRegion,
				blindingDeathIcon, fontMagicManager, bannkreisSpriteDamageMagic);
	}

	/**
	 * Each dog-magic getter creates a fresh sprite from the shared dog texture region, set to its
	 * own tile, and overwrites the matching field. All of them share the single dog-guard ring,
	 * which stays null until createMagicButtons has run.
	 */
	public DogMagic getKnochenMagic() {

		knochenMagicSprite = new AnimatedSprite(0, 0, dogMagicTextureRegion,
				app.getVbom());
		knochenMagicSprite.setCullingEnabled(true);
		knochenMagicSprite.setCurrentTileIndex(1);
		return new KnochenMagic(app, gameManager, lane, this,
				knochenMagicSprite, bannkreisSpriteDogGuard);
	}

	public DogMagic getKuhschaedelMagic() {

		kuhschaedelMagicSprite = new AnimatedSprite(0, 0,
				dogMagicTextureRegion, app.getVbom());
		kuhschaedelMagicSprite.setCullingEnabled(true);
		kuhschaedelMagicSprite.setCurrentTileIndex(0);
		return new KuhschaedelMagic(app, gameManager, lane, this,
				kuhschaedelMagicSprite, bannkreisSpriteDogGuard);
	}

	public DogMagic getWallMagic() {

		wallMagicSprite = new AnimatedSprite(0, 0, dogMagicTextureRegion,
				app.getVbom());
		wallMagicSprite.setCullingEnabled(true);
		wallMagicSprite.setCurrentTileIndex(4);
		return new WallMagic(app, gameManager, lane, this, wallMagicSprite,
				bannkreisSpriteDogGuard);
	}

	public DogMagic getStachelballMagic() {

		stachelBallMagicSprite = new AnimatedSprite(0, 0,
				dogMagicTextureRegion, app.getVbom());
		stachelBallMagicSprite.setCullingEnabled(true);
		stachelBallMagicSprite.setCurrentTileIndex(2);
		return new StachelBallMagic(app, gameManager, lane, this,
				stachelBallMagicSprite, bannkreisSpriteDogGuard);
	}

	/**
	 * Unlike the other dog magics, this one takes its sprite from a separate texture region.
	 */
	public DogMagic getHundekopfMagic() {

		hundeKopfMagicSprite = new AnimatedSprite(0, 0,
				hundekopfMagicTextureRegion, app.getVbom());
		hundeKopfMagicSprite.setCullingEnabled(true);
		hundeKopfMagicSprite.setCurrentTileIndex(0);
		return new HundekopfMagic(app, gameManager, lane, this,
				hundeKopfMagicSprite, bannkreisSpriteDogGuard);
	}

	public AnimatedSprite getDogBannkreis() {
		return bannkreisSpriteDogGuard;
	}

	/**
	 * Returns a new, unattached sprite on every call and keeps no reference to it.
	 */
	public synchronized AnimatedSprite getHealingBreezeSprite() {
		AnimatedSprite healingBreezeSprite = new AnimatedSprite(0, 0,
				healingBreezeTextureRegion, app.getVbom());
		return healingBreezeSprite;
	}
}

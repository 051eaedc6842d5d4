/*
 * Builds and caches the guard figures owned in the current save slot for one game scene. Each
 * getter reads an ownership attribute from GlobalGameData. On the first successful call it creates
 * the sprite, attaches it to the given layer and wraps it in a guard object, and later calls
 * return the same objects. The block and golem getters also register their sprites as touch areas
 * that put the game manager into dragging mode. On a guard's first appearance in a slot they store
 * a marker and a stage-based correction and show a drag tutorial, which locks monster movement
 * until stopGuardTutorial. getRivaleGuard instead builds a new opponent on every call.
 */
package com.caldaro.nightmaredefender.manager;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.guard.BlockGuard;
import com.caldaro.nightmaredefender.guard.DogGuard;
import com.caldaro.nightmaredefender.guard.EvilPigGuard;
import com.caldaro.nightmaredefender.guard.GolemGuard;
import com.caldaro.nightmaredefender.guard.IGuard;
import com.caldaro.nightmaredefender.guard.VogelGuard;
import com.caldaro.nightmaredefender.guard.attr.BlockGuardCorrectionValueAttribute;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardCorrectionValueAttribute;
import com.caldaro.nightmaredefender.settings.FirstBlockGuardAppearance;
import com.caldaro.nightmaredefender.settings.FirstGolemGuardAppearance;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.tutorials.DragGuardTutorial;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MagicManager;
import com.caldaro.nightmaredefender.z.TouchModes;
import com.caldaro.nightmaredefender.z.util.AnimatedSpriteDJW;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

public class GuardManager {

	private App app;
	private MagicManager magicManager;
	private GameManagerScene2 gameManager;

	private DogGuard guard;
	private BlockGuard blockGuard;
	private VogelGuard vogelGuard;
	private GolemGuard golemGuard;

	private AnimatedSprite guardSprite;
	private AnimatedSprite golemGuardSprite;
	private AnimatedSprite blockGuardSprite;
	private AnimatedSpriteDJW vogelGuardSprite;
	private AnimatedSpriteDJW eiSprite; // Ei des Vogels

	private Lane lane;
	private GlobalGameData globalGameData;

	public GuardManager(App app, MagicManager magicManager,
			GameManagerScene2 gameManager, Lane lane) {

		this.app = app;
		this.magicManager = magicManager;
		this.gameManager = gameManager;
		this.lane = lane;
		this.globalGameData = GlobalGameData.getInstance(app);

	}
	
	

	
	/**
	 * Runs only while this manager has created no tutorial; stopGuardTutorial keeps the reference,
	 * so at most one tutorial is shown per GuardManager. A guard counts as new when its stored
	 * marker is missing or below 1, and the passed marker is then written to the current slot
	 * before the tutorial starts.
	 */
	private void checkIfFirstTimeGuardOwning(Attribute attritube){
		if (tutorial == null) {

			boolean firstTimeAppeared = false;

			Attribute attr = globalGameData.getAttribute(
					GlobalGameData.currentSlot, attritube.getId());

			if (attr != null) {
				if (attr.getCurrentValue() < 1) {
					firstTimeAppeared = true;
				}
			} else {
				firstTimeAppeared = true;
			}

			if (firstTimeAppeared) {
				globalGameData
						.writeAttributeToDatabase(attritube, GlobalGameData.currentSlot);
				
				// 7004 is the block guard appearance and 7003 the golem. Each one shows its
				// tutorial and writes a correction for its own guard.
				if(attritube.getId() == 7004){
					//Block guard appearance
					showDragGuardTutorial(
							app.getBaseGameActivity().getString(
									R.string.blockGuard_tutorial_1),
									30,
									320);

					
					correctBlockValueDependingOnStage(globalGameData.getCurrentSaveSlot().getStage());

					
				} else if(attritube.getId() == 7003){
					//Golem appearance
					showDragGuardTutorial(
							app.getBaseGameActivity().getString(
									R.string.golem_tutorial_1),
									30,
									390);
					
					// correct Golem value
					
					correctGolemValueDependingOnStage(globalGameData.getCurrentSaveSlot().getStage());
				}
				
			}
		}
	}
	
	/**
	 * setzt einen korrekturwert für den block guard abhängig vom stage
	 * 
	 * @param stage in dem die korrektur stattfinden soll
	 */
	private void correctBlockValueDependingOnStage(int stage){
		// calc a correction value
		
		Attribute correctionAttribute = new BlockGuardCorrectionValueAttribute(stage * 2);
		
		// The value is stage times two, so stage 4 gives 8; this uses the writeAttributeToDatabase
		// overload without a slot argument, unlike the marker write.
		globalGameData.writeAttributeToDatabase(correctionAttribute);
		
	}
	
	private void correctGolemValueDependingOnStage(int stage){
		// calc a correction value
		
		Attribute correctionAttribute = new GolemGuardCorrectionValueAttribute(stage * 2);
		
		// Same rule as for the block guard: stage 3 gives 6.
		globalGameData.writeAttributeToDatabase(correctionAttribute);
		
	}
	
	
	/**
	 * Set by the first tutorial shown and never cleared here; while it is non-null, no further
	 * first-appearance checks run.
	 */
	private DragGuardTutorial tutorial;
	private void showDragGuardTutorial(String text, float tutorialX,
			float tutorialY) {

		// Monsters stay locked until stopGuardTutorial is called.
		gameManager.lockMonsterMovement(true);

		// getCameraHUD always returns a HUD, creating one if the camera has none, so the tutorial
		// has somewhere to draw.
		HUD camHud = app.getCameraHUD();

		tutorial = new DragGuardTutorial(camHud, app.getResourceManager(),
				app.getBaseGameActivity(), app.getVbom());
		tutorial.startTutorial(text, tutorialX, tutorialY);

	}

	public void stopGuardTutorial(){
		// Tutorial vom Bildschirm nehmen.
		if (tutorial != null) {
			// Does nothing before any tutorial was shown; calling it again stops the same tutorial
			// and unlocks movement again.
			tutorial.stopTutorial();
			gameManager.lockMonsterMovement(false);
		}
	}
	/**
	 * 
	 * @param layer des Defense Layers
	 * @return BlockGuard Object wenn es in den Attributen vorkommt
	 */
	public BlockGuard getBlockGuard(int x, int y, Entity layer) {

		// Owned when attribute 301 in the current slot is above 0. The cached BlockGuard is
		// returned either way, so the result is null until a call has found the guard owned.
		boolean hasGuard = false;
		/**
		 * Check wether player has this guard
		 */
		Attribute attr = globalGameData.getAttribute(
				GlobalGameData.currentSlot, 301);

		if (attr != null) {
			if (attr.getCurrentValue() > 0) {
				hasGuard = true;
				
				checkIfFirstTimeGuardOwning(new FirstBlockGuardAppearance(1));
				
			}
		}

		// The sprite is created and registered only on the first call. The BlockGuard is built
		// only once, with that sprite.
		if (hasGuard) {
			// Ressource extra um Touch Events zu Registrieren

			if (blockGuardSprite == null) {
			// Created only once, so x and y from later calls are ignored.
			blockGuardSprite = new AnimatedSprite(x, y,
					app.getResourceManager().blockGuard1TextureRegion, app
							.getBaseGameActivity().getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					// Ziehen des Waechters starten, wenn er gerade nicht laeuft

					if (blockGuard != null && !blockGuard.isRunning()) {
						// Only a press starts a drag, and only while the guard is idle; returning
						// false leaves the event unconsumed for other touch handlers.
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
							gameManager
									.setTouchEventHandleMode(TouchModes.TOUCH_MODE_DRAGGING);
							gameManager.setDraggingModeType(TouchModes.DRAG_MODE_BLOCKGUARD);
						}
					}

					return false;

				};

			};

			// Um bei onAreaTouched funktionalität erst einmal touch area
			// initialisieren

			gameManager.getScene().registerTouchArea(blockGuardSprite);
			}

			// Attribute 1002 holds the block guard's level; if it is missing, the level counts as
			// 0.
			Attribute levelAttribute = globalGameData.getAttribute(
					GlobalGameData.currentSlot, 1002);

			int level = 0;
			if (levelAttribute != null) {
				level = levelAttribute.getCurrentValue();

			}

			// Start-Tile abhaengig vom Level
			if (level == 0
					|| level == 200) {
				// Levels 0 and 200 start on frame 8, 201 on frame 12 and 202 on frame 23; any
				// other level keeps the sprite's current frame.
				blockGuardSprite.setCurrentTileIndex(8);
			}

			else if (level == 201) {

				blockGuardSprite.setCurrentTileIndex(12);

			} else if (level == 202) {

				blockGuardSprite.setCurrentTileIndex(23);

			}

			// Attaching only when unparented lets repeated calls reuse the sprite, since AndEngine
			// rejects attaching an entity that already has a parent.
			if (!blockGuardSprite.hasParent()) {
				layer.attachChild(blockGuardSprite);
			}

			if (blockGuard == null) {
				// Built once with the level read on this call; a later level change updates the
				// sprite frame above but not this object.
				blockGuard = new BlockGuard(app, gameManager, blockGuardSprite,
						lane, level);
			}
		}

		return blockGuard;

	}

	/**
	 * 
	 * @param layer des DefenseLayers
	 * @return Golemguard Object wenn es in Attributen vorkommt
	 */
	public GolemGuard getGolemGuard(int x, int y, Entity layer) {

		// Same pattern as getBlockGuard, with attribute 201 for ownership and 1001 for level; the
		// golem guard is built without the game manager.
		boolean hasGuard = false;

		GlobalGameData instance = GlobalGameData.getInstance(app);

		Attribute attr = instance.getAttribute(GlobalGameData.currentSlot,
				201);

		if (attr != null) {
			if (attr.getCurrentValue() > 0) {
				hasGuard = true;
				
				checkIfFirstTimeGuardOwning(new FirstGolemGuardAppearance(1));
				
			}
		}

		if (hasGuard) {
			// Ressource extra um Touch Events zu Registrieren

			if (golemGuardSprite == null) {
			golemGuardSprite = new AnimatedSprite(x, y, app
					.getResourceManager().golem1TextureRegion, app
					.getBaseGameActivity().getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					// Ziehen des Waechters starten, wenn er gerade nicht laeuft

					if (golemGuard != null && !golemGuard.isRunning()) {
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
							gameManager
									.setTouchEventHandleMode(TouchModes.TOUCH_MODE_DRAGGING);
							gameManager.setDraggingModeType(TouchModes.DRAG_MODE_GOLEM);
						}
					}

					return false;

				};

			};

			// Um bei onAreaTouched funktionalität erst einmal touch area
			// initialisieren

			gameManager.getScene().registerTouchArea(golemGuardSprite);
			}

			Attribute levelAttribute = instance.getAttribute(
					GlobalGameData.currentSlot,
					1001);

			int level = 0;
			if (levelAttribute != null) {
				level = levelAttribute.getCurrentValue();

			}

			// Start-Tile abhaengig vom Level
			if (level == 0
					|| level == 100) {
				// Levels 0 and 100 start on frame 29, 101 on frame 11 and 102 on frame 2.
				golemGuardSprite.setCurrentTileIndex(29);
			}

			else if (level == 101) {

				golemGuardSprite.setCurrentTileIndex(11);

			} else if (level == 102) {

				golemGuardSprite.setCurrentTileIndex(2);

			}

			if (!golemGuardSprite.hasParent()) {
				layer.attachChild(golemGuardSprite);
			}

			if (golemGuard == null) {

				golemGuard = new GolemGuard(golemGuardSprite, app, lane, level);
			}
		}
		return golemGuard;
	}

	public DogGuard getDogGuard(int x, int y, Entity layer) {

		// Same ownership and caching pattern using attributes 101 and 1000, but with no
		// first-appearance tutorial and no touch area, so touching this sprite starts no drag.
		boolean hasGuard = false;

		GlobalGameData instance = GlobalGameData.getInstance(app);

		/**
		 * Check wether player has this guard
		 */

		Attribute attr = instance.getAttribute(GlobalGameData.currentSlot,
				101);

		if (attr != null) {
			if (attr.getCurrentValue() > 0) {
				hasGuard = true;
			}
		}

		if (hasGuard) {

			Attribute levelAttribute = instance.getAttribute(
					GlobalGameData.currentSlot,
					1000);

			int level = 0;
			if (levelAttribute != null) {
				level = levelAttribute.getCurrentValue();

			}

			// The texture is picked by level only when the sprite is first created: 0 uses
			// dog1TextureRegion, 1 and 3 use strengthDog and strengthDog2, and 2 and 4 use intDog
			// and intDog2. A later level change does not swap it.
			if (guardSprite == null) {

				// Hunde-Grafik abhaengig vom Level
				if (level == 0) {
					guardSprite = new AnimatedSprite(x, y, app
							.getResourceManager().dog1TextureRegion, app
							.getBaseGameActivity()
							.getVertexBufferObjectManager());

				} else if (level == 1) {
					guardSprite = new AnimatedSprite(x, y, app
							.getResourceManager().strengthDogTextureRegion, app
							.getBaseGameActivity()
							.getVertexBufferObjectManager());

				}

				else if (level == 3) {

					guardSprite = new AnimatedSprite(x, y, app
							.getResourceManager().strengthDog2TextureRegion,
							app.getBaseGameActivity()
									.getVertexBufferObjectManager());

				} else if (level == 2) {

					guardSprite = new AnimatedSprite(x, y, app
							.getResourceManager().intDogTextureRegion, app
							.getBaseGameActivity()
							.getVertexBufferObjectManager());
				} else if (level == 4) {

					guardSprite = new AnimatedSprite(x, y, app
							.getResourceManager().intDog2TextureRegion, app
							.getBaseGameActivity()
							.getVertexBufferObjectManager());
				}
			}
			if (!guardSprite.hasParent()) {
				layer.attachChild(guardSprite);
			}

			if (guard == null) {
				// Receives the magic manager, unlike the block and golem guards.
				guard = new DogGuard(guardSprite, app, magicManager, level);
			}
		}

		return guard;
	}

	public VogelGuard getVogelGuard(int x, int y, Entity layer) {

		boolean hasGuard = false;

		GlobalGameData instance = GlobalGameData.getInstance(app);

		/**
		 * Check wether player has this guard
		 */
		Attribute attr = instance.getAttribute(1,
				7005);

		// The lookup above reads attribute 7005 from the fixed slot 1 rather than
		// GlobalGameData.currentSlot, and this guard reads no level attribute.
		if (attr != null) {
			if (attr.getCurrentValue() > 0) {
				hasGuard = true;

			}
		}

		if (hasGuard) {

			if (vogelGuardSprite == null) {
				// The bird and egg sprites come from ResourceManager.createAnimatedSprite, so x
				// and y are not used for them.
				vogelGuardSprite = app.getResourceManager()
						.createAnimatedSprite(
								app.getResourceManager().papageiTextureRegion);
			}
			if (!vogelGuardSprite.hasParent()) {
				layer.attachChild(vogelGuardSprite);
			}
			if (eiSprite == null) {
				eiSprite = app
						.getResourceManager()
						.createAnimatedSprite(
								app.getResourceManager().papageiEiTextureRegion);
			}
			if (!eiSprite.hasParent()) {
				layer.attachChild(eiSprite);
			}

			if (vogelGuard == null) {
				// The stage comes from the game manager here, while getRivaleGuard takes it from
				// the current save slot.
				vogelGuard = new VogelGuard(vogelGuardSprite, eiSprite, app, gameManager.getCurrentStage() );
			}
		}

		return vogelGuard;
	}

	/**
	 * liefert neuen Wächter zurück
	 */
	public IGuard getRivaleGuard() {

		// Makes a new sprite and guard on every call, placed 300 pixels beyond the camera width at
		// y 400: with an 800 pixel camera it starts at x 1100, outside the visible area.
		AnimatedSprite guardSprite = new AnimatedSprite(app.getCameraWidth()
				+ 300, 400, app.getResourceManager().pig1TextureRegion, app
				.getBaseGameActivity().getVertexBufferObjectManager());

		return new EvilPigGuard(app.getResourceManager().pig1TextureRegion,
				guardSprite, app, magicManager, GlobalGameData.getInstance(app)
						.getCurrentSaveSlot().getStage());
	}

}

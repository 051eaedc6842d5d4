/*
 * Builds and shows an end-of-stage summary over the camera: a centred background, rows of text and
 * icons for level, XP, XP bonus, gold bonus and totals, a "Touch to continue!" prompt, and
 * win/fail and bonus badges that slide in from above. The constructor prepares the background
 * once, and setStatisticsForStage clears and rebuilds every child each time results are shown. The
 * shared zIndex counter rises with each attached entity, so later entities draw above earlier
 * ones. The first touch-down hides the banner ad and switches to the upgrade scene, disposing the
 * game scene and this one.
 */
package com.caldaro.nightmaredefender.z;

import android.util.Log;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.util.AdManager;
import com.caldaro.nightmaredefender.util.SafeAttachDetach;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ResultScene extends CameraScene {

	/**
	 * Created once in the constructor but reattached on every rebuild, because detachChildren also
	 * removes it.
	 */
	private AnimatedSprite background;
	private Font font;
	private Font smallFont;
	App app;
	GameManagerScene2 gameManager;
	/**
	 * Set before leaving so that further touch-downs cannot run the scene switch and disposal a
	 * second time.
	 */
	private boolean inTheProcessOfLeaving;
	/**
	 * Subtracted from every x coordinate in the layout; yAbweichung does the same for y.
	 */
	private int xAbweichung;
	private int yAbweichung;
	/**
	 * Never reset, so each rebuild keeps raising it; with pre-increment the first attached entity
	 * gets 3.
	 */
	int zIndex = 2;

	BarManager barManager;

	public ResultScene(Camera pCamera, GameManagerScene2 gameManager, App app, BarManager barManager) {
		super(pCamera);
		this.app = app;
		this.gameManager = gameManager;
		// The scene draws no background colour of its own, so only the attached sprites cover the
		// view.
		setBackgroundEnabled(false);
		this.font = app.getResourceManager().fontResultScene;
		this.smallFont = app.getResourceManager().fontResultSceneSmall;
		this.barManager = barManager;

		background = new AnimatedSprite(0, 0, app.getResourceManager().resultBackgroundTextureRegion, app.getVbom());
		// Centres the sprite: a camera 800 wide and a sprite 600 wide give x = 400 - 300 = 100; y
		// works the same way.
		background.setPosition(app.getCameraWidth() / 2 - background.getWidth() / 2, app.getCameraHeight() / 2
				- background.getHeight() / 2);

	
	}

	public void showAd(){
		AdManager.showBanner(true, app.getBaseGameActivity());
	}
	private void setZIndexToEntity(Entity entity) {
		entity.setZIndex(++zIndex);
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// Acts only on the first finger-down; returning false leaves the event unconsumed.
		if (pSceneTouchEvent.isActionDown()) {
			AdManager.showBanner(false, app.getBaseGameActivity());
			goToUpgradeMenu();
		}
		return false;
	}

	/**
	 * The order is detach this scene, call back() on the game scene, create the loading and
	 * upgrade scenes, then dispose the game scene and this scene.
	 */
	private void goToUpgradeMenu() {
		if (!inTheProcessOfLeaving) {
			inTheProcessOfLeaving = true;
			detachSelf();
			gameManager.getScene().back();
			app.getSceneManager().createLoadingScene();
			app.getSceneManager().createUpgradeScene();
			gameManager.disposeScene();
			dispose();
		}
	}

	public void setStatisticsForStage(boolean win, float xpThisStage, int xpAdditionFornowLedge, int goldBonusHp,
			int goldBonusLuckyCharm, int goldBonusRivale, boolean rivaleGuardBonus, Level level,
			int normalGoldAddition) {
		// Removes whatever a previous call attached, so repeated calls do not stack duplicate
		// rows.
		this.detachChildren();
		SafeAttachDetach.attach(app.getBaseGameActivity(), this, background);
		Log.d("ResultScene", "resultscene wird neu gemacht, background.getX() = " + background.getX());

		xAbweichung = (int) (background.getX());
		 xAbweichung = 0;

		// Both offsets end up 0 here, so every position below depends only on the camera size.
		yAbweichung = 0;

		boolean healthBonus = false;
		boolean luckyBonus = false;
		boolean rivaleBonus = false;

		// A badge flag is set only for a positive amount; zero or a negative value shows no badge.
		if (goldBonusHp > 0)
			healthBonus = true;
		if (goldBonusLuckyCharm > 0)
			luckyBonus = true;
		if (goldBonusRivale > 0)
			rivaleBonus = true;

		// For an 800 x 480 camera the columns are 180, 464 and 524, and the rows are 144, 199,
		// 242, 285, 325, 365 and 425. vierteReihe places nothing itself and only pushes the total
		// row further down.
		float ersterXWert = app.getCamera().getWidth() / 4 - 20 - xAbweichung;
		float xWertFuerSymbole = app.getCamera().getWidth() * 0.58f - xAbweichung;
		float xWertFuerZahlen = xWertFuerSymbole + 60;
		float nullteReihe = app.getCamera().getHeight() * 0.3f - yAbweichung;
		float ersteReiheY = nullteReihe + 55 - yAbweichung;
		float zweiteReihe = ersteReiheY + 43 - yAbweichung;
		float dritteReihe = zweiteReihe + 43 - yAbweichung;
		float vierteReihe = dritteReihe + 40 - yAbweichung;
		float fuenfteReihe = vierteReihe + 40 - yAbweichung;
		float sechsteReihe = fuenfteReihe + 60 - yAbweichung;

		// The level bar sits in the symbol column on row zero, and its progress is filled from the
		// level's all-time XP and the XP needed for the next level.
		barManager.createLevelBarFprResultScene((int) xWertFuerSymbole, (int) nullteReihe, background);
		barManager.setLevelProgress(level.getAllTimeXpForLevel(), level.getXpForNextLevel());

		// goldTotal includes the normal gold, while goldBonus adds only the three bonuses. xpTotal
		// truncates the float sum, so 10 + 12.7 gives 22.
		int goldTotal = normalGoldAddition + goldBonusHp + goldBonusLuckyCharm + goldBonusRivale;
		int xpTotal = (int) (xpAdditionFornowLedge + xpThisStage);
		int goldBonus = goldBonusHp + goldBonusLuckyCharm + goldBonusRivale;

		Text point1 = new Text(ersterXWert, nullteReihe, font, "Level:  ", app.getVbom());
		// The level number is placed 5 px right of the label, using the label's measured width.
		Text point2 = new Text(point1.getWidth() + ersterXWert + 5, nullteReihe, font, "" + level.getCurrentLevel(),
				app.getVbom());
		Text point3 = new Text(ersterXWert, ersteReiheY, font, "XP: ", app.getVbom());
		TiledTextureRegion experienceTextureRegion = app.getResourceManager().experienceTextureRegion;
		AnimatedSprite point4 = new AnimatedSprite(xWertFuerSymbole, ersteReiheY, experienceTextureRegion, app.getVbom());
		Text point5 = new Text(xWertFuerZahlen, ersteReiheY, font, "" + (int) xpThisStage, app.getVbom());
		Text point6 = new Text(ersterXWert, zweiteReihe, font, "XP Bonus: ", app.getVbom());
		AnimatedSprite point7 = new AnimatedSprite(xWertFuerSymbole, zweiteReihe, experienceTextureRegion, app.getVbom());
		Text point8 = new Text(xWertFuerZahlen, zweiteReihe, font, "" + xpAdditionFornowLedge, app.getVbom());
		Text point9 = new Text(ersterXWert, dritteReihe, font, "Gold Bonus: ", app.getVbom());
		TiledTextureRegion goldTextureRegion = app.getResourceManager().moneyTextureRegion;
		AnimatedSprite point10 = new AnimatedSprite(xWertFuerSymbole, dritteReihe, goldTextureRegion, app.getVbom());
		Text point11 = new Text(xWertFuerZahlen, dritteReihe, font, "" + goldBonus, app.getVbom());
		Text point13 = new Text(ersterXWert, fuenfteReihe, font, "Total: ", app.getVbom());
		// The total row is laid out left to right from measured widths: the XP icon 10 px after
		// the label, the XP number 60 px later, the gold icon 10 px after the XP number, then the
		// gold number 60 px later. For example, a label 100 wide at x 180 puts the XP icon at 290
		// and the XP number at 350.
		float point14__ = point13.getWidth() + ersterXWert + 10;
		AnimatedSprite point14 = new AnimatedSprite(point14__, fuenfteReihe, experienceTextureRegion, app.getVbom());
		float point15__ = point14__ + 60;
		Text point15 = new Text(point15__, fuenfteReihe, font, "" + xpTotal, app.getVbom());
		float point16__ = point15.getWidth() + point15__ + 10;
		float point17__ = point16__ + 60;

		AnimatedSprite point16 = new AnimatedSprite(point16__, fuenfteReihe, goldTextureRegion, app.getVbom());
		Text point17 = new Text(point17__, fuenfteReihe, font, "" + goldTotal, app.getVbom());
		Text point18 = new Text(ersterXWert, sechsteReihe, smallFont, "Touch to continue!", app.getVbom());
		point18.setVisible((false));
		float breite = point18.getWidth();
		// The prompt is centred using its measured width: with a camera 800 wide and text 200 wide
		// it lands at x = 300.
		point18.setPosition(app.getCamera().getWidth() / 2 - breite / 2 - xAbweichung, sechsteReihe);
		point18.setVisible((true));

		// Attach order sets the drawing order, because each call hands out the next zIndex.
		safeAttach(point1);
		safeAttach(point2);
		safeAttach(point3);
		safeAttach(point4);
		safeAttach(point5);
		safeAttach(point6);
		safeAttach(point7);
		safeAttach(point8);
		safeAttach(point9);
		safeAttach(point10);
		safeAttach(point11);
		
		safeAttach(point13);
		safeAttach(point14);
		safeAttach(point15);
		safeAttach(point16);
		safeAttach(point17);
		safeAttach(point18);

		// Badges are attached after the texts, so they receive higher z indices and draw on top.
		moveBadgesToScene(win, healthBonus, luckyBonus, rivaleBonus, rivaleGuardBonus);
		sortChildren();

	}

	/**
	 * Entities that already have a parent are skipped. Each new one gets the next zIndex, and the
	 * children are re-sorted after every attach.
	 */
	private void safeAttach(Entity entity) {
		if (!entity.hasParent()) {
			SafeAttachDetach.attach(app.getBaseGameActivity(), this, entity);
			
			Log.d("ResultScene", "entity xy " + entity.getX() + " : " + entity.getY());
			setZIndexToEntity(entity);
			sortChildren();
		}
	}

	/**
	 * The win and fail badges share one tiled region (tile 0 for a win, tile 1 for a fail) and
	 * fall over 0.4 s from just above the top edge to x = width/2 + 100, y = height/2 + 80. Each
	 * bonus badge then uses its own tile, 0 to 3, of the bonus region.
	 */
	private void moveBadgesToScene(boolean win, boolean healthBonus, boolean luckyBonus, boolean rivaleBonus, boolean rivaleGuardBonus) {
		if (win) {
			AnimatedSprite winBadge = new AnimatedSprite(0, 0, app.getResourceManager().winFailTextureRegion,
					app.getVbom());
			SafeAttachDetach.attach(app.getBaseGameActivity(), this, winBadge);
			setZIndexToEntity(winBadge);
			winBadge.setCurrentTileIndex(0);
			winBadge.setPosition(app.getCameraWidth() / 2 + 100 - xAbweichung, -winBadge.getHeight());
			MoveModifier moveModifier = new MoveModifier(0.4f, winBadge.getX(), app.getCameraWidth() / 2 + 100
					- xAbweichung, winBadge.getY(), app.getCameraHeight() / 2 + 80 - yAbweichung);
			winBadge.registerEntityModifier(moveModifier);
		}

		else {
			AnimatedSprite failBadge = new AnimatedSprite(0, 0, app.getResourceManager().winFailTextureRegion,
					app.getVbom());
			SafeAttachDetach.attach(app.getBaseGameActivity(), this, failBadge);
			setZIndexToEntity(failBadge);
			failBadge.setCurrentTileIndex(1);
			failBadge.setPosition(app.getCameraWidth() / 2 + 100 - xAbweichung, -failBadge.getHeight());
			// The start x equals the target x set just above, so the fail badge only moves
			// vertically.
			MoveModifier moveModifier = new MoveModifier(0.4f, app.getCameraWidth() / 2 + 100 - xAbweichung, app
					.getCameraWidth() / 2 + 100 - xAbweichung, failBadge.getY(), app.getCameraHeight() / 2 + 80
					- yAbweichung);
			failBadge.registerEntityModifier(moveModifier);
		}

		if (healthBonus)
			moveHealthBadgeToScreen();

		if (luckyBonus)
			moveLuckyBadgeToScreen();

		if (rivaleBonus)
			moveRivaleBadgeToScreen();
		
		if (rivaleGuardBonus)
			moveguardBadgeToScreen();
	}

	/**
	 * Starts above the top-left corner and slides to x = -10, y = height/4, so it hangs slightly
	 * past the left edge.
	 */
	private void moveHealthBadgeToScreen() {
		AnimatedSprite bonusBadgeHealth = new AnimatedSprite(0, 0,
				app.getResourceManager().bonusBadgesTextureRegion, app.getVbom());
		SafeAttachDetach.attach(app.getBaseGameActivity(), this, bonusBadgeHealth);
		setZIndexToEntity(bonusBadgeHealth);
		bonusBadgeHealth.setCurrentTileIndex(0);
		bonusBadgeHealth.setPosition(-bonusBadgeHealth.getWidth(), -bonusBadgeHealth.getHeight());
		MoveModifier moveModifier = new MoveModifier(0.4f, bonusBadgeHealth.getX(), -10 - xAbweichung,
				bonusBadgeHealth.getY(), app.getCameraHeight() / 4 - yAbweichung);
		bonusBadgeHealth.registerEntityModifier(moveModifier);
	}

	/**
	 * Starts at the right edge above the screen and ends at width - (badgeWidth - 10). With a
	 * camera 800 wide and a badge 100 wide it moves from 700 to 710, overhanging the right edge by
	 * 10 px.
	 */
	private void moveLuckyBadgeToScreen() {
		AnimatedSprite bonusBadgeLucky = new AnimatedSprite(0, 0,
				app.getResourceManager().bonusBadgesTextureRegion, app.getVbom());
		SafeAttachDetach.attach(app.getBaseGameActivity(), this, bonusBadgeLucky);
		setZIndexToEntity(bonusBadgeLucky);
		bonusBadgeLucky.setCurrentTileIndex(1);
		bonusBadgeLucky.setPosition(app.getCameraWidth() - bonusBadgeLucky.getWidth(), -bonusBadgeLucky.getHeight());
		MoveModifier moveModifier = new MoveModifier(0.4f, bonusBadgeLucky.getX(), app.getCameraWidth()
				- (bonusBadgeLucky.getWidth() - 10) - xAbweichung, bonusBadgeLucky.getY(), app.getCameraHeight() / 4
				- yAbweichung);
		bonusBadgeLucky.registerEntityModifier(moveModifier);
	}

	/**
	 * Slides from above the top-left corner to x = 10, y = 0.6 x height, below the health badge.
	 */
	private void moveRivaleBadgeToScreen() {
		AnimatedSprite bonusBadgeRivale = new AnimatedSprite(0, 0,
				app.getResourceManager().bonusBadgesTextureRegion, app.getVbom());
		SafeAttachDetach.attach(app.getBaseGameActivity(), this, bonusBadgeRivale);
		setZIndexToEntity(bonusBadgeRivale);
		bonusBadgeRivale.setCurrentTileIndex(2);
		bonusBadgeRivale.setPosition(-bonusBadgeRivale.getWidth(), -bonusBadgeRivale.getHeight());
		MoveModifier moveModifier = new MoveModifier(0.4f, bonusBadgeRivale.getX(), 10 - xAbweichung,
				bonusBadgeRivale.getY(), app.getCameraHeight() * 0.6f - yAbweichung);
		bonusBadgeRivale.registerEntityModifier(moveModifier);
	}

	/**
	 * Ends at width - (badgeWidth + 10), leaving a 10 px gap from the right edge: 800 - 110 = 690
	 * for a badge 100 wide.
	 */
	private void moveguardBadgeToScreen() {
		AnimatedSprite bonusBadgeGuard = new AnimatedSprite(0, 0,
				app.getResourceManager().bonusBadgesTextureRegion, app.getVbom());
		SafeAttachDetach.attach(app.getBaseGameActivity(), this, bonusBadgeGuard);
		setZIndexToEntity(bonusBadgeGuard);
		bonusBadgeGuard.setCurrentTileIndex(3);
		bonusBadgeGuard.setPosition(app.getCameraWidth() - bonusBadgeGuard.getWidth(), -bonusBadgeGuard.getHeight());
		MoveModifier moveModifier = new MoveModifier(0.4f, bonusBadgeGuard.getX(), app.getCameraWidth()
				- (bonusBadgeGuard.getWidth() + 10) - xAbweichung, bonusBadgeGuard.getY(), app.getCameraHeight() * 0.6f
				- yAbweichung);
		bonusBadgeGuard.registerEntityModifier(moveModifier);
	}
}

/*
 * Pause overlay over the running game: it shows a paused message and a return-to-menu hint, and
 * pauses monster movement each time it is attached. A back press while active clears the scene
 * manager's child scene, builds the loading and upgrade scenes, disposes the game manager, then
 * this overlay.
 */
package com.caldaro.nightmaredefender.scenes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.util.SafeAttachDetach;
import com.caldaro.nightmaredefender.util.TextButtonSprite;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MonsterManager;

import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;

public class PauseScene extends CameraScene implements IChildBaseScene {

	App app;
	GameManagerScene2 gameManager;

	private MonsterManager monsterManager;

	/**
	 * Set true only after the content is built, and cleared by goBack so the teardown runs at most
	 * once.
	 */
	private boolean pauseSceneActive;

	private TextButtonSprite continueButton;
	private TextButtonSprite backButton;

	private Font font;
	private Font smallFont;

	public PauseScene(GameManagerScene2 gameManager, MonsterManager mon,
			App app) {
		super(app.getCamera());
		this.gameManager = gameManager;
		this.app = app;
		this.font = app.getResourceManager().fontGameManager;
		this.smallFont = app.getResourceManager().fontResultSceneSmall;
		this.monsterManager = mon;
		// No background is drawn, so the game scene stays visible beneath the text.
		this.setBackgroundEnabled(false);

		showContent();

		pauseSceneActive = true;
	}

	private void showContent() {

		// The pause text sits 40 units above mid-height, and the return text 20 units below the
		// pause text's bottom edge.
		float y = app.getCameraHeight() / 2 - 40;

		Text pauseText = new Text(0, 0, font, app.getBaseGameActivity()
				.getString(R.string.game_paused), app.getVbom());
		pauseText.setPosition(
				app.getCameraWidth() / 2 - pauseText.getWidth() / 2, y);
		SafeAttachDetach.attach(app.getBaseGameActivity(), this, pauseText);

		Text returnText = new Text(0, 0, smallFont, app.getBaseGameActivity()
				.getString(R.string.return_to_menu), app.getVbom());
		returnText.setPosition(
				app.getCameraWidth() / 2 - returnText.getWidth() / 2,
				pauseText.getHeight() + y + 20);
		SafeAttachDetach.attach(app.getBaseGameActivity(), this, returnText);
	}

	@Override
	public void onAttached() {
		// The super call comes first, then monsters are paused on every attach, not only the
		// first.
		super.onAttached();
		monsterManager.setMonsterMovementPaused(true,
				"overridden PauseScene on Attach()");
	}

	/**
	 * The order matters: the loading and upgrade scenes are created before the game manager is
	 * disposed, and the game manager step is skipped when it is null.
	 */
	private void goBack() {
		app.getSceneManager().setChildBaseScene(null);
		app.getSceneManager().createLoadingScene();
		app.getSceneManager().createUpgradeScene();
		if (gameManager != null) {
			gameManager.disposeScene();
			gameManager.dispose();
		}
		pauseSceneActive = false;
		this.dispose();
	}

	@Override
	public void onBackKeyPressed() {
		// A repeated back press after goBack has run does nothing, because the flag is then false.
		if (pauseSceneActive)
			goBack();
	}

}

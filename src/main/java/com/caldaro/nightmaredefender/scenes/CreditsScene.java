/*
 * Credits overlay drawn over the camera: it lays out three category and description rows from
 * string resources, adds a centred back button and hides the HUD while it is shown. Pressing back
 * restores the HUD, drops the button's touch handling and clears the current scene's child scene.
 * A second button for immersive mode can be added once the back button exists, since it takes its
 * position from it.
 */
package com.caldaro.nightmaredefender.scenes;

import com.caldaro.nightmaredefender.MainActivity;
import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.util.ButtonFactory;
import com.caldaro.nightmaredefender.util.TextButtonSprite;

import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;

public class CreditsScene extends CameraScene {

	App app;

	private TextButtonSprite backButton;
	private TextButtonSprite immersiveButton;
	private TextButtonSprite videoButton;
	private TextButtonSprite facebookButton;
	UpgradeScene upgradeScene;
	BaseGameActivity activity;

	public CreditsScene(App app) {
		super(app.getCamera());
		
		// The black background covers whatever scene lies beneath.
		this.setBackground(new Background(0, 0, 0));
		this.app = app;
		this.activity = app.getBaseGameActivity();
		createElements();
		// The HUD stays hidden until goBack shows it again.
		app.showHud(false);

	}

	/**
	 * Lays out a two-column grid: categories at x 10, descriptions at x 210, and rows at y 50, 130
	 * and 210, since each row adds 80.
	 */
	private void createElements() {
		
		float categoryX = 10;
		float descriptionX = 210;
		float firstLine = 50;
		float secondLine = firstLine + 80;
		float thirdLine = secondLine + 80;
		
		
		// Texts come from the activity's string resources, so they follow the device locale.
		String programming_category_string = activity
				.getString(R.string.credits_programming_category);
		String programming_description_string = activity
				.getString(R.string.credits_programming_description);

		// Each Text is created at 0, 0 and moved to its cell only after it is attached.
		Text programmingText = new Text(0, 0,
				app.getResourceManager().menuTextFont,
				programming_category_string,
				app.getBaseGameActivity().getVertexBufferObjectManager());
		this.attachChild(programmingText);
		programmingText.setPosition(categoryX, firstLine);

		Text programmingDescription = new Text(0, 0,
				app.getResourceManager().menuTextFont,
				programming_description_string,
				app.getBaseGameActivity().getVertexBufferObjectManager());
		this.attachChild(programmingDescription);
		programmingDescription.setPosition(descriptionX, firstLine);

		String graphics_category_string = activity
				.getString(R.string.credits_graphics_category);
		String graphics_description_string = activity
				.getString(R.string.credits_graphics_description);

		Text graphicsText = new Text(0, 0,
				app.getResourceManager().menuTextFont,
				graphics_category_string,
				app.getBaseGameActivity().getVertexBufferObjectManager());
		this.attachChild(graphicsText);
		graphicsText.setPosition(categoryX, secondLine);

		Text graphicsDescription = new Text(0, 0,
				app.getResourceManager().menuTextFont,
				graphics_description_string,
				app.getBaseGameActivity().getVertexBufferObjectManager());
		this.attachChild(graphicsDescription);
		graphicsDescription.setPosition(descriptionX, secondLine);

		String music_category_string = activity
				.getString(R.string.credits_music_category);
		String music_description_string = activity
				.getString(R.string.credits_music_description);

		Text musicText = new Text(0, 0, app.getResourceManager().menuTextFont,
				music_category_string,
				app.getBaseGameActivity().getVertexBufferObjectManager());
		this.attachChild(musicText);
		musicText.setPosition(categoryX, thirdLine);

		Text musicDescription = new Text(0, 0,
				app.getResourceManager().menuTextFont,
				music_description_string,
				app.getBaseGameActivity().getVertexBufferObjectManager());
		this.attachChild(musicDescription);
		musicDescription.setPosition(descriptionX, thirdLine);

		backButton = ButtonFactory.createTextButton(activity
				.getString(R.string.back), app.getResourceManager().blackButtonTextureRegion, app
				.getVbom(), app.getResourceManager().menuMiddleTextFont, true);
		this.attachChild(backButton);
		// Centres the button horizontally and puts its bottom edge 15 units above y 480: for a
		// camera width of 800 and a button 200 wide, x is 300.
		backButton.setPosition(
				app.getCameraWidth() / 2 - backButton.getWidth() / 2,
				480 - backButton.getHeight() - 15);
		backButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				goBack();

			}
		});
		// With this binding, a touch that starts on a touch area keeps being delivered to it even
		// if the finger moves off it.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		// Without registering, the button would be drawn but never receive clicks.
		this.registerTouchArea(backButton);

	}
	
	/**
	 * Must run after createElements, since it reads backButton's y to line up with it at x 0.
	 */
	private void createImmersiveModeButton() {

		immersiveButton = ButtonFactory.createTextButton("immersive", app
				.getResourceManager().blackButtonTextureRegion, app.getVbom(),
				app.getResourceManager().menuMiddleTextFont);
		this.attachChild(immersiveButton);
		immersiveButton.setPosition(0, backButton.getY());
		immersiveButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Delegates to a static method on the activity class; this scene keeps no state
				// about the mode.
				MainActivity.handleImmersiveMode();

			}
		});

		// Relies on the touch binding already turned on in createElements.
		this.registerTouchArea(immersiveButton);
	}

	/**
	 * Undoes the constructor's setup in reverse: HUD back on, binding off and the back button
	 * unregistered, and then the overlay is removed.
	 */
	private void goBack() {
		app.showHud(true);
		this.setTouchAreaBindingOnActionDownEnabled(false);
		this.unregisterTouchArea(backButton);
		// Clears whatever child scene the scene manager's current scene holds, which closes this
		// overlay when it is that child.
		app.getSceneManager().getCurrentScene().clearChildScene();
	}

}

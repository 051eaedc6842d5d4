/*
 * A full-screen overlay that plays a guard's evolution. `evolutionOf` picks an evolution type from
 * the guard id. It shows the current guard sprite with a looping glow, plus one or two arrows,
 * each with a path label and an Evolve button. Tapping an arrow highlights it; tapping an Evolve
 * button removes the arrows, fades out the old sprite and attaches the target sprite during a
 * brief white flash, then marks the evolution finished. The next release on the overlay detaches
 * it, unregisters its touch areas and notifies observers with the evolution object. A click
 * listener reads `evolution`, so `evolutionOf` must run before any button is pressed.
 */
package com.caldaro.nightmaredefender.menuItems;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.guard.BlockGuardEvolution;
import com.caldaro.nightmaredefender.guard.DogEvolution;
import com.caldaro.nightmaredefender.guard.GolemEvolution;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.util.TextButtonSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;

public class GuardEvolution extends Observable {
	/**
	 * These values serve as `chosenPath` and as the path index that each Evolve button passes to
	 * `getToSprite`.
	 */
	public static final int rechterPfeilChosen = 2;
	public static final int mittlererPfeilChosen = 1;
	public static final int linkerPfeilChosen = 0;
	ButtonSprite.OnClickListener buttonLinks;
	ButtonSprite.OnClickListener buttonMitte;
	ButtonSprite.OnClickListener buttonRechts;
	/**
	 * The value stays -1 until an arrow is touched or `createPaths` picks a default.
	 */
	int chosenPath = -1;
	ArrayList<TextButtonSprite> buttonList = new ArrayList<>();

	/**
	 * Each button maps to its listener, so the background's touch handler can call the listener
	 * directly.
	 */
	HashMap<TextButtonSprite, ButtonSprite.OnClickListener> clickListenerHolder = new HashMap<>();

	private TextButtonSprite evolveButtonLinks;
	private TextButtonSprite evolveButtonMitte;
	private TextButtonSprite evolveButtonRechts;

	AnimatedSprite pfeilLinks;
	AnimatedSprite pfeilMitte;
	AnimatedSprite pfeilRechts;
	IGEvolution evolution;
	App app;
	private Text chooseAPath;

	private boolean evolutionFinished;

	AnimatedSprite entwicklungsGluehen;

	public GuardEvolution(float pX, float pY, float pWidth, float pHeight, App app) {
		background = new Rectangle(pX, pY, pWidth, pHeight, app.getVbom()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Returns true, so the overlay takes the touch, unless an evolve button was hit;
				// then the touch goes on to the other touch areas.
				boolean consumed = true;
				if (pSceneTouchEvent.isActionUp()) {

					if (!evolutionFinished) {
					for (TextButtonSprite button : buttonList) {
						// The hit test uses scene coordinates. Only the first button that contains
						// the point fires.
						if (button.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
							consumed = false;
							clickListenerHolder.get(button).onClick(button, pTouchAreaLocalX, pTouchAreaLocalY);
							break;
						}
					}
					} else {
						// Detaching and unregistering run on the update thread, outside the touch
						// callback that is walking the touch areas.
						app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								background.detachSelf();
								quit();
								setChanged();
								notifyObservers(evolution);
							}
						});
					}
				}

				return consumed;
			}
		};

		background.setColor(Color.BLACK);

		ResourceManager resourceManager = app.getResourceManager();
		TiledTextureRegion entwicklungsGluehenRegion = resourceManager.entwicklungTextureRegion;

		this.app = app;

		entwicklungsGluehen = new AnimatedSprite(0, 0, entwicklungsGluehenRegion, app.getVbom());

		// The glow is centred horizontally with its bottom edge on the vertical centre. An 800x480
		// overlay and a 100x100 glow give (350, 140).
		entwicklungsGluehen.setPosition(background.getWidth() / 2 - entwicklungsGluehen.getWidth() / 2, background.getHeight() / 2 - entwicklungsGluehen.getHeight());
		// Six frames loop at 90 ms each. The glow stays hidden until `evolutionOf` shows it.
		entwicklungsGluehen.animate(new long[] { 90, 90, 90, 90, 90, 90 }, new int[] { 0, 1, 2, 3, 4, 5 }, true);
		entwicklungsGluehen.setVisible(false);
		background.attachChild(entwicklungsGluehen);

		// The arrows are only built here. `createPaths` decides which of them get attached.
		createPointers(app, entwicklungsGluehenRegion);

		Text yourGuardIsEvolvingText = createText(app.getBaseGameActivity().getString(R.string.your_guard_is_evolving));
		background.attachChild(yourGuardIsEvolvingText);
		yourGuardIsEvolvingText.setPosition(background.getWidth() / 2 - yourGuardIsEvolvingText.getWidth() / 2, 10);

		// The long initial text reserves Text capacity before the localized string replaces it.
		chooseAPath = createText("Choose a path: WisdomStrengthWhatever");
		chooseAPath.setText(app.getBaseGameActivity().getString(R.string.choose_a_path));
		background.attachChild(chooseAPath);
		chooseAPath.setPosition(background.getWidth() / 2 - chooseAPath.getWidth() / 2, yourGuardIsEvolvingText.getY() + 30);

	}
	private void setChosenPathText(String chosenPath) {
		chooseAPath.setText("Choose a path: "+chosenPath);
	}
	private void createPointers(App app, TiledTextureRegion entwicklungsGluehenRegion) {
		// Each arrow's touch handler sets its own alpha to 1, dims the other two to 0.4 and
		// records its index. It returns true, so the touch is consumed.
		pfeilLinks = new AnimatedSprite(0, 0, app.getResourceManager().entwicklungPfeilTextureRegion, app.getVbom()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				pfeilMitte.setAlpha(0.4f);
				pfeilRechts.setAlpha(0.4f);
				pfeilLinks.setAlpha(1);
				chosenPath = linkerPfeilChosen;

				return true;
			}
		};
		// All three arrows share one tiled region and differ only in the frame pair they loop.
		pfeilLinks.animate(new long[] { 300, 300 }, new int[] { 6, 7 }, true);
		evolveButtonLinks = createEvolveButton(linkerPfeilChosen);
		pfeilLinks.attachChild(evolveButtonLinks);
		// The Evolve button hangs below the arrow in the arrow's local coordinates, so it moves
		// with the arrow.
		evolveButtonLinks.setPosition(-evolveButtonLinks.getWidth() / 2, pfeilLinks.getHeight() + 32);
		buttonList.add(evolveButtonLinks);

		pfeilMitte = new AnimatedSprite(0, 0, app.getResourceManager().entwicklungPfeilTextureRegion, app.getVbom()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				pfeilLinks.setAlpha(0.4f);
				pfeilRechts.setAlpha(0.4f);
				pfeilMitte.setAlpha(1);
				chosenPath = mittlererPfeilChosen;

				return true;
			}
		};
		pfeilMitte.animate(new long[] { 300, 300 }, new int[] { 0, 1 }, true);
		evolveButtonMitte = createEvolveButton(mittlererPfeilChosen);
		pfeilMitte.attachChild(evolveButtonMitte);
		evolveButtonMitte.setPosition(-pfeilMitte.getWidth() / 2.5f + 20, pfeilMitte.getHeight() + 5);
		buttonList.add(evolveButtonMitte);

		pfeilRechts = new AnimatedSprite(0, 0, app.getResourceManager().entwicklungPfeilTextureRegion, app.getVbom()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				pfeilLinks.setAlpha(0.4f);
				pfeilMitte.setAlpha(0.4f);
				pfeilRechts.setAlpha(1);
				chosenPath = rechterPfeilChosen;

				// Touching the right arrow also restarts all three animations, and the left and
				// middle arrows switch to different frame pairs.
				pfeilLinks.animate(new long[] { 300, 300 }, new int[] { 8, 9 }, true);
				pfeilMitte.animate(new long[] { 300, 300 }, new int[] { 2, 3 }, true);
				pfeilRechts.animate(new long[] { 300, 300 }, new int[] { 10, 11 }, true);

				return true;
			}



		};
		pfeilRechts.animate(new long[] { 300, 300 }, new int[] { 10, 11 }, true);
		evolveButtonRechts = createEvolveButton(rechterPfeilChosen);
		pfeilRechts.attachChild(evolveButtonRechts);
		evolveButtonRechts.setPosition(evolveButtonRechts.getWidth() / 3, pfeilRechts.getHeight() + 32);
		buttonList.add(evolveButtonRechts);
	}

	/**
	 * Call this after the overlay is in the current scene. `quit` removes the same three areas.
	 */
	public void enableButtonTouchAreas() {
		app.getSceneManager().getCurrentScene().registerTouchArea(evolveButtonLinks);
		app.getSceneManager().getCurrentScene().registerTouchArea(evolveButtonMitte);
		app.getSceneManager().getCurrentScene().registerTouchArea(evolveButtonRechts);
	}
	public void evolutionOf(int guardID) {
		// Ids below 100 map to a dog evolution, 100 to 199 to a golem, and 200 and above to a
		// block guard. For example, 150 picks `GolemEvolution`.
		if (guardID < 100) {
			evolution = new DogEvolution(app, guardID);
		} else if (guardID < 200) {
			evolution = new GolemEvolution(app, guardID);
		} else {
			evolution = new BlockGuardEvolution(app, guardID);
		}

		createPaths();

		positionFromSprite(evolution.getFromSprite());
		entwicklungsGluehen.setVisible(true);

	}

	private void createPaths() {

		int pathAmount = evolution.getAmountOfPossiblePaths();
		// Only one or two paths attach arrows. Any other count attaches none and leaves
		// `chosenPath` as it was.
		if (pathAmount == 1) {
			// The parent check keeps a repeated call from attaching the middle arrow a second
			// time.
			if (!pfeilMitte.hasParent()) {
				background.attachChild(pfeilMitte);
				pfeilMitte.setPosition(background.getWidth() / 2 - pfeilMitte.getWidth() / 2, background.getHeight() - pfeilMitte.getHeight() - 80);
				Text pathText = evolution.getPathTexts().get(0);
				pfeilMitte.attachChild(pathText);
				pathText.setY(-pathText.getHeight() - 10);
				pfeilMitte.setAlpha(1);
				chosenPath = mittlererPfeilChosen;
			}
		} else if (pathAmount == 2) {
			background.attachChild(pfeilLinks);
			// All arrows use the same region and so have the same width. With an 800 wide overlay
			// and 50 px arrows, the left arrow sits at x = 300 and the right at 400 + 75 = 475.
			pfeilLinks.setPosition(background.getWidth() / 2 - (pfeilMitte.getWidth() * 2), background.getHeight() / 2);
			Text pathText = evolution.getPathTexts().get(0);
			pfeilLinks.attachChild(pathText);
			pathText.setY(-pathText.getHeight() - 10);
			pfeilLinks.setAlpha(1);
			// With two paths, the left arrow starts selected and the right one is dimmed.
			chosenPath = linkerPfeilChosen;

			background.attachChild(pfeilRechts);
			pfeilRechts.setPosition(background.getWidth() / 2 + (pfeilRechts.getWidth() * 1.5f), background.getHeight() / 2);
			Text path2Text = evolution.getPathTexts().get(1);
			pfeilRechts.attachChild(path2Text);
			path2Text.setY(-path2Text.getHeight() - 10);
			pfeilRechts.setAlpha(0.4f);
		}
	}

	/**
	 * The old sprite fades from alpha 1 to 0 over 2 s. Then the target sprite is attached once,
	 * the background flashes white, and only when the flash ends is `evolutionFinished` set, which
	 * lets the next tap close the overlay.
	 */
	public void evolutionTo(final Sprite toSprite) {
		
		evolution.getFromSprite().registerEntityModifier(new AlphaModifier(2, 1, 0) {

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				if (!toSprite.hasParent()) {
					background.attachChild(toSprite);
					background.setColor(Color.WHITE);
					// An alpha modifier from 1 to 1 changes nothing visible; it acts as a 0.1 s
					// timer for the white flash.
					background.registerEntityModifier(new AlphaModifier(0.1f, 1, 1) {

						@Override
						protected void onModifierFinished(IEntity pItem) {
							super.onModifierFinished(pItem);
							background.setColor(Color.BLACK);
							evolution.getFromSprite().setVisible(false);
							entwicklungsGluehen.setVisible(false);
							evolutionFinished = true;

						}
					});

					// These are camera-centred values, but they are set on a child of the
					// background. They centre the sprite on the overlay when the overlay sits at
					// the origin with the camera's size.
					toSprite.setPosition(app.getCameraWidth() / 2 - toSprite.getWidth() / 2, app.getCameraHeight() / 2 - toSprite.getHeight() / 2);
				}

			}
		});
	}

	private void positionFromSprite(Sprite fromSprite) {
		background.attachChild(fromSprite);
		fromSprite.setPosition(background.getWidth() / 2 - fromSprite.getWidth() / 2, background.getHeight() / 2 - fromSprite.getHeight() / 2);

	}
	Rectangle background;

	public Text createText(String text) {
		Text itemText = new Text(0, 0, app.getResourceManager().menuTextFont, text, app.getBaseGameActivity().getVertexBufferObjectManager());
		return itemText;
	}

	/**
	 * The path index is captured per button, so each button evolves toward its own target,
	 * whatever `chosenPath` holds.
	 */
	private TextButtonSprite createEvolveButton(final int path) {

		TextButtonSprite mButtonSprite = new TextButtonSprite(100, 20, app.getResourceManager().evolveButtonTextureRegion, app.getVbom(), "Evolve", app.getResourceManager().menuTextFontBlack);

		ButtonSprite.OnClickListener pOnClickListener = new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				detachMenuStuff();
				evolutionTo(evolution.getToSprite(path));
			}
		};
		mButtonSprite.setOnClickListener(pOnClickListener);
		clickListenerHolder.put(mButtonSprite, pOnClickListener);
		return mButtonSprite;
	}

	/**
	 * This expects the background's touch area on the camera HUD and the buttons on the current
	 * scene. It does not detach the background; the touch handler does that just before calling
	 * it.
	 */
	public void quit() {
		app.getSceneManager().getCurrentScene().unregisterTouchArea(evolveButtonLinks);
		app.getSceneManager().getCurrentScene().unregisterTouchArea(evolveButtonMitte);
		app.getSceneManager().getCurrentScene().unregisterTouchArea(evolveButtonRechts);
		app.getCamera().getHUD().unregisterTouchArea(background);
	}

	private void detachMenuStuff() {

		// The arrows, their buttons and labels, and the "choose a path" line are removed on the
		// update thread. The heading text stays.
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				pfeilLinks.detachSelf();
				pfeilMitte.detachSelf();
				pfeilRechts.detachSelf();
				chooseAPath.detachSelf();
			}
		});

	}

	/**
	 * The caller attaches this rectangle and registers it as a HUD touch area to show the overlay.
	 */
	public Rectangle getAttachable() {
		return background;
	}
}

/*
 * Guides a tap with a hand sprite on the HUD. It glides from a start point to a target in one
 * second, plays a press frame run, holds, plays a release frame run, holds and glides back, all
 * once with no loop. The sprite is built hidden in the constructor, attached and animated by
 * startTutorial, and stopped and detached by stopTutorial.
 */
package com.caldaro.nightmaredefender.tutorials;

import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.util.SafeAttachDetach;
import com.caldaro.nightmaredefender.z.extensions.AnimatedSpriteModifier;
import com.caldaro.nightmaredefender.z.extensions.SpeechBubble;
import com.caldaro.nightmaredefender.z.util.AnimatedSpriteDJW;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class ClickOnTheShopTutorial {

	private HUD hud;
	private SpeechBubble tutorialBubble;
	private ResourceManager resManager;
	BaseGameActivity activity;
	VertexBufferObjectManager vbom;

	AnimatedSpriteDJW pfeil;
	AnimatedSpriteDJW hand;

	public ClickOnTheShopTutorial(HUD hud, ResourceManager resManager,
			BaseGameActivity activity, VertexBufferObjectManager vbom) {
		super();
		this.hud = hud;
		this.activity = activity;
		this.resManager = resManager;
		this.vbom = vbom;
		init();
	}

	private void init() {
		hand = resManager
				.createAnimatedSprite(resManager.tutorialSymbolsTextureRegion);
		hand.setCurrentTileIndex(0);
		// Hidden until startAnimation runs, so creating the tutorial shows nothing.
		hand.setVisible(false);
	}

	public void startTutorial(float startX, float startY, float targetX,
			float targetY) {
		startAnimation(startX, startY, targetX, targetY);
	}

	public void stopTutorial() {
		hand.clearEntityModifiers();
		SafeAttachDetach.detach(activity, hand);
	}

	private void startAnimation(float startX, float startY, float targetX,
			float targetY) {
		// With no HUD or activity the hand is neither attached nor shown, and the call does
		// nothing.
		if (hud != null && activity != null) {
			SafeAttachDetach.attach(activity, hud, hand);
			final float xOfStart = startX;
			final float yOfStart = startY;
			final float xOfRelease = targetX;
			final float yOfRelease = targetY;
			// Parked off screen before it becomes visible, so it is not drawn at an old position
			// before the move modifier first updates.
			hand.setPosition(-1000, -1000);
			hand.setVisible(true);
			hand.registerEntityModifier(new MoveModifier(1f, xOfStart,
					xOfRelease, yOfStart, yOfRelease) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					// Runs after the one-second glide ends. The AlphaModifiers from 1 to 1 leave
					// alpha unchanged and serve as 0.8 s and 0.5 s waits between the frame runs.
					super.onModifierFinished(pItem);

					hand.registerEntityModifier(new SequenceEntityModifier(
							getFingerTouchModifier(), new AlphaModifier(.8f,
									1f, 1f), getFingerLoslassModifier(),
							new AlphaModifier(.5f, 1f, 1f), new MoveModifier(
									1f, xOfRelease, xOfStart, yOfRelease,
									yOfStart)));
				}
			});
		}
	}

	/**
	 * Shows tile 4 then tile 2 with durations 100 and 500, not looping.
	 */
	private AnimatedSpriteModifier getFingerLoslassModifier() {
		return new AnimatedSpriteModifier(hand, new long[] { 100, 500 },
				new int[] { 4, 2 }, false);
	}

	/**
	 * Shows tiles 1, 3 and 4 with a duration of 100 each, not looping.
	 */
	private AnimatedSpriteModifier getFingerTouchModifier() {
		return new AnimatedSpriteModifier(hand, new long[] { 100, 100, 100 },
				new int[] { 1, 3, 4 }, false);
	}
}

/*
 * Points a hand sprite at a target on the HUD while a SpeechBubble at (300, 100) shows the given
 * text. The hand moves in one second from (400, 240) to the target, then repeats forever: press
 * frames, a 2 s hold, a 1.5 s drag to (400, 240), release frames, a 2 s hold and a 1.5 s return.
 * stopTutorial clears the hand's modifiers and detaches the hand and the bubble.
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
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class MagicTutorial {

	private HUD hud;
	private SpeechBubble tutorialBubble;
	private ResourceManager resManager;
	BaseGameActivity activity;
	VertexBufferObjectManager vbom;

	AnimatedSpriteDJW pfeil;
	AnimatedSpriteDJW hand;

	public MagicTutorial(HUD hud, ResourceManager resManager,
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
	}

	/**
	 * Attaches the bubble before starting the hand. Each call makes a new bubble and overwrites
	 * the field, so stopTutorial reaches only the latest.
	 */
	public void startTutorial(String text, float targetX, float targetY) {
		tutorialBubble = new SpeechBubble(activity,
				resManager.menuMiddleTextFont, vbom);
		tutorialBubble.setText(text, null);
		SafeAttachDetach.attach(activity, hud, tutorialBubble);
		tutorialBubble.setPosition(300, 100);
		tutorialBubble.showBubble();
		startAnimation(targetX, targetY);
	}

	public void stopTutorial() {
		hand.clearEntityModifiers();
		SafeAttachDetach.detach(activity, hand);
		SafeAttachDetach.detach(activity, tutorialBubble);
	}

	/**
	 * guardX and guardY hold the target point passed in from startTutorial.
	 */
	private void startAnimation(float guardX, float guardY) {
		SafeAttachDetach.attach(activity, hud, hand);
		final float xOfGuard = guardX;
		final float yOfGuard = guardY;
		// Starts at the first move's origin, so there is no jump.
		hand.setPosition(400, 240);
		hand.registerEntityModifier(new MoveModifier(1f, 400, xOfGuard, 240,
				yOfGuard) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				// Added only once the approach move has finished. With no loop count it runs until
				// clearEntityModifiers in stopTutorial.
				hand.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(getFingerTouchModifier(), // finger presses down
								new AlphaModifier(2f, 1f, 1f), // pause
								new MoveModifier(1.5f, xOfGuard, 400,
										yOfGuard, 240), // drag from the target
														// to the start point
								getFingerLoslassModifier(), // finger releases
								new AlphaModifier(2f, 1f, 1f), // pause
								new MoveModifier(1.5f, 400, xOfGuard, 240,
										yOfGuard) // move back to the target
						)));
			}
		});
	}

	/**
	 * Plays tile 4 then tile 2 with durations 100 and 1000, not looping.
	 */
	private AnimatedSpriteModifier getFingerLoslassModifier() {
		return new AnimatedSpriteModifier(hand, new long[] { 100, 1000 },
				new int[] { 4, 2 }, false);
	}

	/**
	 * Plays tiles 1, 3 and 4 with a duration of 100 each, not looping.
	 */
	private AnimatedSpriteModifier getFingerTouchModifier() {
		return new AnimatedSpriteModifier(hand, new long[] { 100, 100, 100 },
				new int[] { 1, 3, 4 }, false);
	}
}

/*
 * Shows a SpeechBubble with the given text at (300, 100) and a hand sprite that moves in one
 * second from (400, 140) to a target and presses once there. It then loops forever: a 2 s hold, a
 * 1.5 s move to (400, 140), a 2 s hold and a 1.5 s move back. The press plays just once through
 * hand.animate, so the looping moves carry the hand without further press or release frames.
 * stopTutorial clears the loop and detaches the hand and the bubble.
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

public class SchiessTutorial {

	private HUD hud;
	private SpeechBubble tutorialBubble;
	private ResourceManager resManager;
	BaseGameActivity activity;
	VertexBufferObjectManager vbom;

	AnimatedSpriteDJW pfeil;
	AnimatedSpriteDJW hand;

	public SchiessTutorial(HUD hud, ResourceManager resManager,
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
	 * Each call makes and attaches a new bubble, replacing the field, so stopTutorial detaches
	 * only the newest one.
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

	private void startAnimation(float targetX, float targetY) {
		SafeAttachDetach.attach(activity, hud, hand);
		final float xOfGuard = targetX;
		final float yOfGuard = targetY;
		// The start point's y is 140 here, and the loop returns to the same point (400, 140).
		hand.setPosition(400, 140);
		hand.registerEntityModifier(new MoveModifier(1f, 400, xOfGuard, 140,
				yOfGuard) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// finger presses down
				hand.animate(new long[]{100, 100, 100}, new int[]{1, 3, 4}, false);
				
				// The loop has no count, so it repeats until stopTutorial clears the hand's
				// modifiers. The alpha modifiers from 1 to 1 act only as waits.
				hand.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new AlphaModifier(2f, 1f, 1f), // pause
								new MoveModifier(1.5f, xOfGuard, 400,
										yOfGuard, 140), // move from the target
														// to the start point
								new AlphaModifier(2f, 1f, 1f), // pause
								new MoveModifier(1.5f, 400, xOfGuard, 140,
										yOfGuard) // move back to the target
						)));
			}
		});
	}

	/**
	 * Returns tile 4 then tile 2 with durations 100 and 1000, not looping.
	 */
	private AnimatedSpriteModifier getFingerLoslassModifier() {
		return new AnimatedSpriteModifier(hand, new long[] { 100, 1000 },
				new int[] { 4, 2 }, false);
	}

	/**
	 * Returns tiles 1, 3 and 4 at 100 each, not looping. This is the same run that hand.animate
	 * plays above.
	 */
	private AnimatedSpriteModifier getFingerTouchModifier() {
		return new AnimatedSpriteModifier(hand, new long[] { 100, 100, 100 },
				new int[] { 1, 3, 4 }, false);
	}
}

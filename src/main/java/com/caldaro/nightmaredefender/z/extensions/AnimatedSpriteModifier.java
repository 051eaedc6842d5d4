/*
 * An entity modifier that starts a frame animation on a given sprite when initialized and stops it
 * once its duration has elapsed. The duration is either passed in or taken as the sum of the frame
 * durations, converted from milliseconds to seconds. Elapsed time is summed on each managed
 * update, apart from the base class's own timing.
 */
package com.caldaro.nightmaredefender.z.extensions;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.BaseDurationModifier;
import org.andengine.util.modifier.IModifier;

public class AnimatedSpriteModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	
	boolean loop;
	AnimatedSprite sprite;
	long[] frameDurations;
	int[] frames;
	float duration;
	float elapsedSeconds;
  
	public AnimatedSpriteModifier(float pDuration) {
		super(pDuration);
		this.duration = pDuration;
	}

	public AnimatedSpriteModifier(AnimatedSprite sprite, long[] frameDurations, int[] frames, boolean loop) {
		this(calculateDuration(frameDurations));
		this.duration = AnimatedSpriteModifier.calculateDuration(frameDurations);
		this.sprite = sprite;
		this.frames = frames;
		this.frameDurations = frameDurations;

	}
	
	public AnimatedSpriteModifier(AnimatedSprite sprite, long[] frameDurations, int[] frames, boolean loop, float duration) {
		this(duration);
		this.duration = duration;
		this.sprite = sprite;
		this.frames = frames;
		this.frameDurations = frameDurations;

	}

	public AnimatedSpriteModifier(AnimatedSprite sprite, long[] frameDurations, int[] frames, boolean loop, IModifier.IModifierListener<IEntity> pModifierListener) {
		super(AnimatedSpriteModifier.calculateDuration(frameDurations), pModifierListener);
		this.duration = AnimatedSpriteModifier.calculateDuration(frameDurations);
		this.sprite = sprite;
		this.frames = frames;
		this.frameDurations = frameDurations;
	}
	
	public AnimatedSpriteModifier(AnimatedSprite sprite, long[] frameDurations, int[] frames, boolean loop, float duration, IModifier.IModifierListener<IEntity> pModifierListener) {
		super(duration, pModifierListener);
		this.duration = duration;
		this.sprite = sprite;
		this.frames = frames;
		this.frameDurations = frameDurations;
	}

	/**
	 * Sums per-frame milliseconds and divides by 1000, so {100, 100, 200} gives 0.4 s; a null
	 * array gives 0.
	 */
	private static float calculateDuration(long[] frameDurations) {
		long result = 0;
		if (frameDurations != null) {
			for (long duration : frameDurations) {
				result += duration;
			}
		}
		return Float.valueOf(result) / 1000;
	}

	@Override
	public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
		// The copy is rebuilt from the frame durations, so its duration is their sum.
		return new AnimatedSpriteModifier(sprite, frameDurations, frames, loop);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		countElapsedSeconds(pSecondsElapsed);
		// Once the summed time reaches duration the animation is stopped and the counter reset;
		// e.g. 0.25 s steps against 0.4 s stop it on the second update, at 0.5 s.
		if (elapsedSeconds >= duration) {
			sprite.stopAnimation();
			elapsedSeconds = 0F;
		}
	}

	private void countElapsedSeconds(float pSecondsElapsed) {
		elapsedSeconds += pSecondsElapsed;
		
	}

	@Override
	protected void onManagedInitialize(IEntity pItem) {
		// The counter is cleared before starting so each initialization times from zero; sprite
		// must be set here, which the duration-only constructor does not do.
		elapsedSeconds = 0F;
		sprite.animate(frameDurations, frames, loop);
		
	}

}

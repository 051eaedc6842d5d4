// Stand-in for the AndEngine engine (org.andengine): repeats an entity modifier a number of times, or forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;
	private boolean mStarted;
	private float mSecondsElapsed;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this(pModifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount) {
		this(pModifier, pLoopCount, null);
	}

	public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount, final IEntityModifierListener pListener) {
		super(pListener);
		mModifier = pModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	public float getSecondsElapsed() { return mSecondsElapsed; }

	@Override
	public float getDuration() {
		return mLoopCount < 0 ? Float.POSITIVE_INFINITY : mModifier.getDuration() * mLoopCount;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pEntity);
		}
		float remaining = pSecondsElapsed;
		// Each tick allows at most 100 inner runs here, while AndEngine's loop keeps going for as
		// long as time remains. There is also no loop listener for each pass, which AndEngine's
		// LoopEntityModifier offers.
		for (int passes = 0; passes < 100; passes++) {
			remaining -= mModifier.onUpdate(remaining, pEntity);
			if (!mModifier.isFinished()) {
				break;
			}
			mLoop++;
			if (mLoopCount >= 0 && mLoop >= mLoopCount) {
				mFinished = true;
				onModifierFinished(pEntity);
				break;
			}
			mModifier.reset();
			if (remaining <= 0) {
				break;
			}
		}
		final float used = mFinished ? pSecondsElapsed - Math.max(0, remaining) : pSecondsElapsed;
		mSecondsElapsed += used;
		return used;
	}

	@Override
	public void reset() {
		mFinished = false;
		mStarted = false;
		mLoop = 0;
		mSecondsElapsed = 0;
		mModifier.reset();
	}

	@Override
	public LoopEntityModifier deepCopy() throws DeepCopyNotSupportedException {
		return new LoopEntityModifier(mModifier.deepCopy(), mLoopCount);
	}
}

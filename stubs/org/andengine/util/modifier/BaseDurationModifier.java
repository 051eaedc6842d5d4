// Stand-in for the AndEngine engine (org.andengine): a modifier that runs for a fixed number of seconds.
package org.andengine.util.modifier;

public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
	protected float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;

	public BaseDurationModifier(final float pDuration) {
		mDuration = pDuration;
	}

	public BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		mDuration = pDuration;
	}

	/** Called once when the modifier starts, before the first update. */
	protected abstract void onManagedInitialize(T pItem);

	/** Called each update with the seconds used in this step. */
	protected abstract void onManagedUpdate(float pSecondsElapsed, T pItem);

	@Override
	public float getSecondsElapsed() {
		return mSecondsElapsed;
	}

	@Override
	public float getDuration() {
		return mDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onManagedInitialize(pItem);
			onModifierStarted(pItem);
		}
		final float remaining = mDuration - mSecondsElapsed;
		final boolean last = pSecondsElapsed >= remaining;
		final float used = last ? Math.max(0, remaining) : pSecondsElapsed;
		mSecondsElapsed = last ? mDuration : mSecondsElapsed + used;
		onManagedUpdate(used, pItem);
		if (last && !mFinished) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		mFinished = false;
		mStarted = false;
		mSecondsElapsed = 0;
	}
}

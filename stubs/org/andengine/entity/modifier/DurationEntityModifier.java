// Stand-in for the AndEngine engine (org.andengine): base of the entity modifiers that run for a fixed number of seconds.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

public abstract class DurationEntityModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	public DurationEntityModifier(final float pDuration) {
		super(pDuration);
	}

	public DurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
	}

	/** Share of the duration that has passed, 0 to 1. */
	protected float getPercentageDone() {
		return mDuration <= 0 ? 1 : Math.min(1, getSecondsElapsed() / mDuration);
	}

	@Override
	public IEntityModifier deepCopy() throws DeepCopyNotSupportedException {
		throw new DeepCopyNotSupportedException();
	}
}

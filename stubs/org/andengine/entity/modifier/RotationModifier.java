// Stand-in for the AndEngine engine (org.andengine): turns an entity from one angle to another (degrees, about its rotation centre).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {
	private final float mFromRotation, mToRotation;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		this(pDuration, pFromRotation, pToRotation, null);
	}

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation,
			final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
	}

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
		pEntity.setRotation(mFromRotation);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		// Rotation always moves linearly here, while AndEngine's RotationModifier can also take an
		// ease function.
		pEntity.setRotation(mFromRotation + (mToRotation - mFromRotation) * getPercentageDone());
	}

	@Override
	public RotationModifier deepCopy() {
		return new RotationModifier(mDuration, mFromRotation, mToRotation);
	}
}

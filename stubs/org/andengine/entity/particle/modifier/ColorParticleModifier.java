// Stand-in for the AndEngine engine (org.andengine): changes the colour of particles between two ages (kept, not simulated).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ColorParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final float[] mValues;

	public ColorParticleModifier(final float pFromTime, final float pToTime, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
		mValues = new float[] { pFromTime, pToTime, pFromRed, pToRed, pFromGreen, pToGreen, pFromBlue, pToBlue };
	}

	public float[] getValues() { return mValues.clone(); }

	@Override
	public void onInitializeParticle(final T pParticle) {
	}

	/**
	 * Does nothing here; AndEngine changes the colour with age.
	 */
	@Override
	public void onUpdateParticle(final T pParticle, final float pParticleAgeSeconds) {
	}
}

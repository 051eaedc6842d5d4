// Stand-in for the AndEngine engine (org.andengine): fades particles between two ages (kept, not simulated).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final float[] mValues;

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		mValues = new float[] { pFromTime, pToTime, pFromAlpha, pToAlpha };
	}

	public float[] getValues() { return mValues.clone(); }

	@Override
	public void onInitializeParticle(final T pParticle) {
	}

	/**
	 * Does nothing here; AndEngine fades alpha with age.
	 */
	@Override
	public void onUpdateParticle(final T pParticle, final float pParticleAgeSeconds) {
	}
}

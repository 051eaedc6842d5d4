// Stand-in for the AndEngine engine (org.andengine): scales particles between two ages (kept, not simulated).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ScaleParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final float[] mValues;

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		mValues = new float[] { pFromTime, pToTime, pFromScale, pToScale };
	}

	public float[] getValues() { return mValues.clone(); }

	@Override
	public void onInitializeParticle(final T pParticle) {
	}

	/**
	 * Does nothing here; AndEngine scales the particle with age.
	 */
	@Override
	public void onUpdateParticle(final T pParticle, final float pParticleAgeSeconds) {
	}
}

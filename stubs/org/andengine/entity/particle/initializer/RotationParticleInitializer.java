// Stand-in for the AndEngine engine (org.andengine): gives particles a random start angle (kept, not simulated).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float[] mValues;

	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
		mValues = new float[] { pMinRotation, pMaxRotation };
	}

	public float[] getValues() { return mValues.clone(); }

	/**
	 * Does nothing here; AndEngine sets a random rotation.
	 */
	@Override
	public void onInitializeParticle(final T pParticle) {
	}
}

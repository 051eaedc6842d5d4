// Stand-in for the AndEngine engine (org.andengine): gives particles an acceleration (kept, not simulated).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float[] mValues;

	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
		mValues = new float[] { pAccelerationX, pAccelerationY };
	}

	public float[] getValues() { return mValues.clone(); }

	/**
	 * Does nothing here; AndEngine sets the particle's acceleration.
	 */
	@Override
	public void onInitializeParticle(final T pParticle) {
	}
}

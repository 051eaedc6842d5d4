// Stand-in for the AndEngine engine (org.andengine): gives particles a random velocity (kept, not simulated).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float[] mValues;

	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		mValues = new float[] { pMinVelocityX, pMaxVelocityX, pMinVelocityY, pMaxVelocityY };
	}

	public float[] getValues() { return mValues.clone(); }

	/**
	 * Does nothing here; AndEngine sets a random velocity.
	 */
	@Override
	public void onInitializeParticle(final T pParticle) {
	}
}

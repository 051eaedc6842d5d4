// Stand-in for the AndEngine engine (org.andengine): gives particles a colour (kept, not simulated).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ColorParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float[] mValues;

	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
		mValues = new float[] { pRed, pGreen, pBlue };
	}

	public float[] getValues() { return mValues.clone(); }

	/**
	 * Does nothing here; AndEngine sets the particle's colour.
	 */
	@Override
	public void onInitializeParticle(final T pParticle) {
	}
}

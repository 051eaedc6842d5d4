// Stand-in for the AndEngine engine (org.andengine): gives particles a blend function (kept, not simulated).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class BlendFunctionParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float[] mValues;

	public BlendFunctionParticleInitializer(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		mValues = new float[] { pBlendFunctionSource, pBlendFunctionDestination };
	}

	public float[] getValues() { return mValues.clone(); }

	/**
	 * Does nothing here; AndEngine applies the blend function.
	 */
	@Override
	public void onInitializeParticle(final T pParticle) {
	}
}

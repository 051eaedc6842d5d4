// Stand-in for the AndEngine engine (org.andengine): gives particles a lifetime (kept, not simulated).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		mLifeTime = pLifeTime;
	}

	/**
	 * Does nothing here; AndEngine sets the particle's expiry time.
	 */
	@Override
	public void onInitializeParticle(final T pParticle) {
	}
}

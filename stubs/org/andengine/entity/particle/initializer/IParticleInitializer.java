// Stand-in for the AndEngine engine (org.andengine): sets up a new particle.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public interface IParticleInitializer<T extends IEntity> {
	void onInitializeParticle(T pParticle);
}

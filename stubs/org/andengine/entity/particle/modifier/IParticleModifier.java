// Stand-in for the AndEngine engine (org.andengine): changes a particle as it ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T extends IEntity> extends IParticleInitializer<T> {
	void onUpdateParticle(T pParticle, float pParticleAgeSeconds);
}

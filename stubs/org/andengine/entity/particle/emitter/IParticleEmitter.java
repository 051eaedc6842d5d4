// Stand-in for the AndEngine engine (org.andengine): where new particles appear.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	/** Fills pOffset with the x, y where the next particle appears. */
	void getPositionOffset(float[] pOffset);
}

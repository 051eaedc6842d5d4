/*
 * Builds a projectile for monsters. Only the ball id gets special frames: it starts on tile 27,
 * and animateGeschoss loops tiles 27 and 28 at 75 ms each.
 */
package com.caldaro.nightmaredefender.z.shooting;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MonsterProjectile extends Projectile {

	public MonsterProjectile(int id, float pX, float pY,
			ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(id, pX, pY, pTextureRegion, pVertexBufferObjectManager);
		if(id == ID_BALL) {
			this.setCurrentTileIndex(27);
		}
	}

	/**
	 * Does nothing for any id other than ID_BALL, so other monster projectiles keep their current
	 * frame.
	 */
	public void animateGeschoss() {
		if(id == ID_BALL) {
			animate(new long[] {75,75}, new int[] { 27,28 }, true);
		}
	}

}

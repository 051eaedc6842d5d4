/*
 * Marks a projectile as a light arrow; it adds no state or behaviour and passes every constructor
 * argument straight to Projectile.
 */
package com.caldaro.nightmaredefender.z.shooting;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LightArrow extends Projectile {

	public LightArrow(int id, float pX, float pY, ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(id, pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
	}
	


}

/*
 * Animated sprite that carries a type code and a back-reference to the BlockingObject it belongs
 * to, which BlockingObject.registerSprite sets.
 */
package com.caldaro.nightmaredefender;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BlockingSprite extends AnimatedSprite{

	private boolean collision = false;
	AnimatedSprite protagonist;
	/**
	 * Kept separately from the owning object's blockingType; changing one does not change the
	 * other.
	 */
	int blockingType;
	BlockingObject blockingObject;
	
	public BlockingSprite(float pX, float pY,
			ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, int blockingType) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.blockingType = blockingType;
	}
	
	public int getBlockingType() {
		return blockingType;
	}
	
	public void setBlockingType(int blockingType) {
		this.blockingType = blockingType;
	}

	public void registerObjectThisSpriteRefersTo(BlockingObject object) {
		blockingObject = object;
	}
	
	public void setCollision(boolean bool) {
		collision = bool;
	}

}

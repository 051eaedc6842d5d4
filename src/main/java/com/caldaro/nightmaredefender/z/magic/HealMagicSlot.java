/*
 * A drag-and-drop magic slot that passes every drag event and every damage call straight to the
 * Magic it was built with. The slot adds no behaviour of its own, and the Magic is stored here as
 * well as handed to the superclass.
 */
package com.caldaro.nightmaredefender.z.magic;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MagicManager;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HealMagicSlot extends MagicSlot{
	Magic magic;
	public HealMagicSlot(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager, int id,
			Magic magic, GameManagerScene2 gameManager,
			MagicManager magicManager, App activity) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager, id, magic,
				gameManager, magicManager, activity);
		
		// Kept locally so the four overrides below can delegate without going through the
		// superclass.
		this.magic = magic;
	}
	
	@Override
	public void handleActionWhileMoving(float x, float y) {
		magic.handleActionWhileMoving(x, y);
	}
	
	@Override
	public void handleActionOnStartDragging(float x, float y) {
		magic.handleActionOnStartDragging(x, y);
	}
	
	@Override
	public void handleActionOnStopDragging(float x, float y) {
		magic.handleActionOnStopDragging(x, y);
		
	}
	
	@Override
	public void handleMagicDamage(float x, float y){
		magic.handleMagicDamage(x, y);
	}

}

/*
 * A magic slot that forwards both drag callbacks, the movement callback and the damage call
 * straight to the Magic it was built with, instead of handling them itself.
 */
package com.caldaro.nightmaredefender.z.magic;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MagicManager;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DebuffMagicSlot extends MagicSlot {
	/**
	 * The same spell that is handed to the superclass, kept here so the overrides can forward to
	 * it.
	 */
	private Magic magic;
	public DebuffMagicSlot(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager, int id, Magic magic, GameManagerScene2 gameManager, MagicManager magicManager, App activity) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager, id, magic, gameManager, magicManager, activity);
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
	public void handleMagicDamage(float x, float y) {
		magic.handleMagicDamage(x, y);
	}
}

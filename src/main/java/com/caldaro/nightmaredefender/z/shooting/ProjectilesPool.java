/*
 * Pools plain sprites created at one fixed spawn position. Each new sprite gets its own deep copy
 * of the texture region, so changing one sprite's region leaves the others alone. On recycle, a
 * sprite loses its modifiers and update handlers, is hidden, detached from its parent and reset,
 * so it comes back from the pool clean.
 */
package com.caldaro.nightmaredefender.z.shooting;

import com.caldaro.nightmaredefender.manager.App;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ProjectilesPool extends GenericPool<Sprite> {

	private TextureRegion mTextureRegion;
	private float xPosition;
	private float yPosition;
	private App activity;

	public ProjectilesPool(TextureRegion pTextureRegion, float x, float y,
			App activity) {
		// A null region is rejected at construction, so onAllocatePoolItem can rely on it.
		if (pTextureRegion == null) {
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		}

		this.mTextureRegion = pTextureRegion;
		this.xPosition = x;
		this.yPosition = y;
		this.activity = activity;

	}

	@Override
	protected Sprite onAllocatePoolItem() {
		return new Sprite(xPosition, yPosition, mTextureRegion.deepCopy(),
				this.activity.getVbom());
	}

	@Override
	protected void onHandleRecycleItem(Sprite projectile) {
		projectile.clearEntityModifiers();
		projectile.clearUpdateHandlers();
		projectile.setVisible(false);
		projectile.detachSelf();
		projectile.reset();
	}

	
}

/*
 * Pools projectile sprites for monsters on top of AndEngine's GenericPool. Each new sprite starts
 * at the position given to the constructor and gets its own copy of the texture region. Recycled
 * sprites are stripped of modifiers and handlers, hidden and detached before reuse.
 */
package com.caldaro.nightmaredefender.z.monster;

import com.caldaro.nightmaredefender.z.MainActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool fuer die Sprites der MonsterProjektile
 */
public class MonsterProjectilePool extends GenericPool<Sprite>{
	private TextureRegion mTextureRegion;
	private float xPosition;
	private float yPosition;
	private MainActivity activity;
	public MonsterProjectilePool(TextureRegion pTextureRegion, float x, float y, MainActivity activity) {
		// Every allocation copies this region, so a null region is refused at construction.
		if(pTextureRegion == null) {
            throw new IllegalArgumentException("The texture region must not be NULL");
        }
		this.mTextureRegion = pTextureRegion;
		xPosition = x;
		yPosition = y;
		this.activity = activity;
	}
	
	
	@Override
	protected Sprite onAllocatePoolItem() {
		// Called by GenericPool only when no recycled sprite is available. The deep copy keeps
		// sprites from sharing one region object.
		return new Sprite(xPosition, yPosition, this.mTextureRegion.deepCopy(), activity.getVertexBufferObjectManager());
	}
	
	@Override
	protected void onHandleRecycleItem(Sprite monsterProjectile) {
		// Clearing modifiers and handlers first stops leftover motion or callbacks from running
		// after the sprite is handed out again.
		monsterProjectile.clearEntityModifiers();
		monsterProjectile.clearUpdateHandlers();
		monsterProjectile.setVisible(false);
		monsterProjectile.detachSelf();
		monsterProjectile.reset();
	}

}

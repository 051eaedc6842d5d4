// Stand-in for the AndEngine engine (org.andengine): a group of sprites drawn in one batch; here just an entity holding them.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.Entity;

public class SpriteGroup extends Entity {
	private final int mCapacity;

	public SpriteGroup(final float pX, final float pY, final int pCapacity) {
		super(pX, pY);
		mCapacity = pCapacity;
	}

}

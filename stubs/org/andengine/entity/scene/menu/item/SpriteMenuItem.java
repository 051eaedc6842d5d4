// Stand-in for the AndEngine engine (org.andengine): a menu entry shown as a sprite.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteMenuItem extends Sprite implements IMenuItem {
	private final int mID;
	private boolean mSelected;

	public SpriteMenuItem(final int pID, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pTextureRegion, pVertexBufferObjectManager);
		mID = pID;
	}

	@Override public int getID() { return mID; }
	@Override public void onSelected() { mSelected = true; }
	@Override public void onUnselected() { mSelected = false; }
}

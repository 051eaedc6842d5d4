/*
 * Text button sprite that also carries a level id and a world id set at construction. The level id
 * has a getter and setter, while the world id has no accessor and stays in a package-visible
 * field.
 */
package com.caldaro.nightmaredefender.menus;

import com.caldaro.nightmaredefender.util.TextButtonSprite;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LevelGate extends TextButtonSprite {
	int levelId;
	int worldId;
	public LevelGate(int levelId, int worldId, float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			String pText, Font pFont) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pText,
				pFont);
		this.levelId = levelId;
		this.worldId = worldId;
	}

	public int getLevelId() {
		return levelId;
	}

	public void setLevelId(int worldId) {
		this.levelId = worldId;
	}	
}

// Stand-in for the AndEngine engine (org.andengine): an image cut into columns and rows of equal tiles; the size is one tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final float mTextureX;
	private final float mTextureY;
	private final float mTileWidth;
	private final float mTileHeight;
	private final int mTileColumns;
	private final int mTileRows;

	/** The image at (pTextureX, pTextureY) of pWidth by pHeight is cut into pTileColumns by pTileRows tiles. */
	public TiledTextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
		mTileWidth = pWidth / pTileColumns;
		mTileHeight = pHeight / pTileRows;
	}

	public ITexture getTexture() {
		return mTexture;
	}

	public float getTextureX() {
		return mTextureX;
	}

	public float getTextureY() {
		return mTextureY;
	}

	public int getTileColumns() {
		return mTileColumns;
	}

	public int getTileRows() {
		return mTileRows;
	}

	@Override
	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	@Override
	public float getWidth() {
		return mTileWidth;
	}

	@Override
	public float getHeight() {
		return mTileHeight;
	}
}

// Stand-in for the AndEngine engine (org.andengine): a rectangle of a texture, sized like the image placed there.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mTextureX;
	private final float mTextureY;
	private final float mWidth;
	private final float mHeight;

	/**
	 * Only the rectangle is kept; AndEngine's TextureRegion also derives U/V texture coordinates
	 * from it and the texture size.
	 */
	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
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

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(mTexture, mTextureX, mTextureY, mWidth, mHeight);
	}
}

// Stand-in for the AndEngine engine (org.andengine): a texture of a fixed size that keeps whether it is loaded.
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {
	protected final TextureManager mTextureManager;
	protected final TextureOptions mTextureOptions;
	private final int mWidth;
	private final int mHeight;
	private boolean mLoaded;

	public Texture(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureOptions = pTextureOptions;
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	@Override
	public void load() {
		// Loaded at once here; the engine queues it for the GL thread.
		mLoaded = true;
	}

	@Override
	public void unload() {
		mLoaded = false;
	}

	@Override
	public boolean isLoadedToHardware() {
		return mLoaded;
	}
}

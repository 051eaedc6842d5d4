// Stand-in for the AndEngine engine (org.andengine): a texture; nothing is uploaded to GL, only the loaded state is kept.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();

	boolean isLoadedToHardware();
}

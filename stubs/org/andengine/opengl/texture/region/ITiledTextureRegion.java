// Stand-in for the AndEngine engine (org.andengine): a region cut into tiles; getWidth/getHeight give one tile's size.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}

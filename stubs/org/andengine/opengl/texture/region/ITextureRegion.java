// Stand-in for the AndEngine engine (org.andengine): the size of an image region.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}

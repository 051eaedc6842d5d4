// Stand-in for the AndEngine engine (org.andengine): an opaque token passed to atlases and fonts.
package org.andengine.opengl.texture;

public class TextureManager {
	public TextureManager() {
	}
}

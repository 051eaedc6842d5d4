// Stand-in for the AndEngine engine (org.andengine): an opaque token passed to fonts.
package org.andengine.opengl.font;

public class FontManager {
	public FontManager() {
	}
}

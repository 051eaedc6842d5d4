// Stand-in for the AndEngine engine (org.andengine): text alignment values.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}

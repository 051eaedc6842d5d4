// Stand-in for the AndEngine engine (org.andengine): layout options of a Text.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	private HorizontalAlign mHorizontalAlign;

	public TextOptions() {
		this(HorizontalAlign.LEFT);
	}

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}

	public HorizontalAlign getHorizontalAlign() { return mHorizontalAlign; }
	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) { mHorizontalAlign = pHorizontalAlign; }
}

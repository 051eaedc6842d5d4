// Stand-in for the AndEngine engine (org.andengine): a scene's background colour.
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

/**
 * Only stores a colour; AndEngine's Background clears the screen with it when drawn.
 */
public class Background {
	private final Color mColor = new Color(0, 0, 0, 1);
	private boolean mColorEnabled = true;

	public Background() {
	}

	public Background(final float pRed, final float pGreen, final float pBlue) {
		mColor.set(pRed, pGreen, pBlue, 1);
	}

	public Background(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mColor.set(pRed, pGreen, pBlue, pAlpha);
	}

	public Background(final Color pColor) {
		mColor.set(pColor);
	}

	public Color getColor() { return mColor; }
	public void setColor(final Color pColor) { mColor.set(pColor); }
	public void setColor(final float pRed, final float pGreen, final float pBlue) { mColor.set(pRed, pGreen, pBlue); }
}

// Stand-in for the AndEngine engine (org.andengine): a font that measures text with an android.graphics.Paint; no glyphs are drawn.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

public class Font {
	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final Color mColor;
	private final Paint mPaint = new Paint();
	private boolean mLoaded;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final Color pColor) {
		mFontManager = pFontManager;
		mTexture = pTexture;
		mColor = pColor;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
	}

	public void load() {
		mTexture.load();
		mLoaded = true;
	}

	public void unload() {
		mTexture.unload();
		mLoaded = false;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public ITexture getTexture() {
		return mTexture;
	}

	public Color getColor() {
		return mColor;
	}

	public float getSize() {
		return mPaint.getTextSize();
	}

	/** The height of one line; the text size when the Paint reports no metrics. */
	public float getLineHeight() {
		final Paint.FontMetrics metrics = mPaint.getFontMetrics();
		final float height = metrics.descent - metrics.ascent;
		return height > 0 ? height : mPaint.getTextSize();
	}

	public float getTextWidth(final String pLine) {
		return mPaint.measureText(pLine);
	}
}

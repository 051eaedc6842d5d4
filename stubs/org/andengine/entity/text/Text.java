// Stand-in for the AndEngine engine (org.andengine): a text label; it holds at most as many characters as it was created for.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class Text extends RectangularShape {
	private final Font mFont;
	private final int mCharactersMaximum;
	private final TextOptions mTextOptions;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, lengthOf(pText), new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, lengthOf(pText), pTextOptions, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
	}

	/** pCharactersMaximum is the capacity: longer text is refused. */
	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		mTextOptions = pTextOptions;
		setText(pText);
		setRotationCenter(mWidth * 0.5f, mHeight * 0.5f);
		setScaleCenter(mWidth * 0.5f, mHeight * 0.5f);
	}

	private static int lengthOf(final CharSequence pText) {
		return pText == null ? 0 : pText.length();
	}

	public Font getFont() { return mFont; }
	public HorizontalAlign getHorizontalAlign() { return mTextOptions.getHorizontalAlign(); }
	public void setHorizontalAlign(final HorizontalAlign pAlign) { mTextOptions.setHorizontalAlign(pAlign); }
	public CharSequence getText() { return mText; }

	/** Width of the widest line and height of all lines, from the font. */
	public void setText(final CharSequence pText) throws IllegalArgumentException {
		final CharSequence text = pText == null ? "" : pText;
		// Text that is too long throws IllegalArgumentException here, while AndEngine's Text
		// throws its own OutOfCharacterBoundsException.
		if (text.length() > mCharactersMaximum) {
			throw new IllegalArgumentException("Text '" + text + "' has " + text.length()
					+ " characters, more than the " + mCharactersMaximum + " this Text was created for.");
		}
		mText = text;
		final String[] lines = text.toString().split("\n", -1);
		float width = 0;
		for (final String line : lines) {
			width = Math.max(width, mFont.getTextWidth(line));
		}
		mWidth = width;
		mHeight = lines.length * mFont.getLineHeight();
	}
}

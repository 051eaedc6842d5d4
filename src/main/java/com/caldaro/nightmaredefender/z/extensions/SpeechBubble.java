package com.caldaro.nightmaredefender.z.extensions;

import com.caldaro.nightmaredefender.util.SafeAttachDetach;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

/**
 * A bubble that shows a text, which may have several lines. Once the bubble is shown, the text
 * appears a few characters at a time in game time. The bubble can be reused with a new text.
 */
public class SpeechBubble extends Entity {

	/**
	 * Space between the text and the edge of the bubble.
	 */
	private static final float PADDING = 10;

	/**
	 * How thick the dark border around the bubble is.
	 */
	private static final float BORDER = 2;

	/**
	 * For example, a 90 character text takes 3 seconds of game time to show.
	 */
	private static final float CHARACTERS_PER_SECOND = 30;

	private BaseGameActivity activity;
	private Font font;
	private VertexBufferObjectManager vbom;

	private Rectangle border;
	private Rectangle background;
	private Text text;

	/**
	 * The whole text, and how much of it shows. Both stay at zero until setText is called, so no
	 * text counts as not completely displayed.
	 */
	private String fullText;
	/**
	 * A float, so fractions of a character carry over between frames; at 60 frames per second each
	 * frame adds 0.5.
	 */
	private float shownCharacters;

	private boolean showing;

	/**
	 * The bubble starts hidden; showBubble shows it.
	 */
	public SpeechBubble(BaseGameActivity activity, Font font, VertexBufferObjectManager vbom) {
		super(0, 0);
		this.activity = activity;
		this.font = font;
		this.vbom = vbom;
		// Starts at the size of an empty text, which is the padding on both sides.
		border = new Rectangle(0, 0, 2 * PADDING, 2 * PADDING, vbom);
		border.setColor(Color.BLACK);
		// Inset by BORDER on every side, so BORDER px of the black border show around it.
		background = new Rectangle(BORDER, BORDER, 2 * (PADDING - BORDER), 2 * (PADDING - BORDER), vbom);
		background.setColor(Color.WHITE);
		attachChild(border);
		attachChild(background);
		setVisible(false);
	}

	/**
	 * Replaces the text and starts showing it again from its first character. The bubble takes
	 * the size of the whole text at once. The second argument is not used.
	 */
	public void setText(String newText, Object unused) {
		fullText = newText;
		shownCharacters = 0;
		// A Text can never hold more characters than the string it was made with, so a new one
		// is made for every text. It is measured with the whole string, then emptied.
		if (text != null) {
			detachChild(text);
		}
		text = new Text(PADDING, PADDING, font, newText, vbom);
		text.setColor(Color.BLACK);
		float width = text.getWidth() + 2 * PADDING;
		float height = text.getHeight() + 2 * PADDING;
		text.setText("");
		border.setSize(width, height);
		// For example, a 180 x 30 text gives a 200 x 50 border and a 196 x 46 background.
		background.setSize(width - 2 * BORDER, height - 2 * BORDER);
		attachChild(text);
	}

	public void showBubble() {
		showing = true;
		setVisible(true);
	}

	/**
	 * Hides the bubble and stops the text. With detach the bubble is also taken off its parent,
	 * on the update thread; it can be attached and shown again later.
	 */
	public void closeBubble(boolean detach) {
		showing = false;
		setVisible(false);
		if (detach) {
			SafeAttachDetach.detach(activity, this);
		}
	}

	public boolean isTextCompletlyDisplayed() {
		return fullText != null && shownCharacters >= fullText.length();
	}

	/**
	 * The bubble's size is that of its border.
	 */
	public float getWidth() {
		return border.getWidth();
	}

	public float getHeight() {
		return border.getHeight();
	}

	/**
	 * Reveals the text while the bubble is shown, CHARACTERS_PER_SECOND characters per second of
	 * game time.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Runs only while shown. A closed bubble keeps its progress and goes on when shown again.
		if (showing && fullText != null && !isTextCompletlyDisplayed()) {
			// Capped at the full length, so a long frame cannot make substring run past the end.
			shownCharacters = Math.min(fullText.length(),
					shownCharacters + pSecondsElapsed * CHARACTERS_PER_SECOND);
			// The cast drops the fraction, so 4.5 counted characters show 4.
			text.setText(fullText.substring(0, (int) shownCharacters));
		}
	}
}

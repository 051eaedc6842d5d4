/*
 * Defines a two-tile button sprite that carries a centered text label and, when built from a
 * string, a hidden gray copy of the same label. Tile 0 is drawn at rest and tile 1 when pressed,
 * and pressing shifts the label one unit right and down. setColoredText swaps which of the two
 * labels is visible. Touch handling moves the label on down and up, then defers to ButtonSprite
 * and reports the touch as consumed only when enableTouchConsume is set.
 */
package com.caldaro.nightmaredefender.util;

import android.util.Log;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class TextButtonSprite extends ButtonSprite {

	private Text buttonText;
	private float textX = 0;
    private float textY = 0;
    /**
     * Equal red, green and blue parts make this a gray, used only for coloredText.
     */
    Color colredTextColor = new Color(0.7450980392f, 0.7450980392f, 0.7450980392f);
    private Text coloredText;

	public TextButtonSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public TextButtonSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, String text, Font textFont) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		
		buttonText = new Text(0, 0, textFont, text, pVertexBufferObjectManager);
		// A second Text with the same string and font; setColoredText shows one of the pair and
		// hides the other.
		coloredText = new Text(0, 0, textFont, text, pVertexBufferObjectManager);
		coloredText.setColor(colredTextColor);
		coloredText.setVisible(false);
		// Centers the label in the button. For example, a 200×50 button with 80×20 text gives
		// textX = 60 and textY = 15. Press offsets are measured from these values.
		textX = (getWidth()-buttonText.getWidth())/2;
	    textY = (getHeight()-buttonText.getHeight())/2;
	    buttonText.setPosition(textX, textY);
	    coloredText.setPosition(textX, textY);
		attachChild(buttonText);
		attachChild(coloredText);
		
	}

	public TextButtonSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			OnClickListener pOnClickListener) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager,
				pOnClickListener);
	}

	public TextButtonSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			OnClickListener pOnClickListener, String text, Font textFont) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager,
				pOnClickListener);

		buttonText = new Text(0, 0, textFont, text, pVertexBufferObjectManager);
		coloredText = new Text(0, 0, textFont, text, pVertexBufferObjectManager);
		coloredText.setColor(colredTextColor);
		coloredText.setVisible(false);
		textX = (getWidth()-buttonText.getWidth())/2;
	    textY = (getHeight()-buttonText.getHeight())/2;
	    buttonText.setPosition(textX, textY);
	    coloredText.setPosition(textX, textY);
		attachChild(buttonText);
		attachChild(coloredText);
		
	}
	
	/**
	 * The Text parameter shadows the field, so buttonText and coloredText stay null; this label is
	 * centered and attached, but press, alpha, color and scale methods do not move or change it.
	 */
	public TextButtonSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			Text buttonText) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);

		textX = (getWidth()-buttonText.getWidth())/2;
	    textY = (getHeight()-buttonText.getHeight())/2;
		buttonText.setPosition(textX, textY);
		attachChild(buttonText);

	}

	/**
	 * Selects tile 1 and shifts the labels by one unit from their resting place; depressButton
	 * puts both back.
	 */
	public void pressButton() {
		setCurrentTileIndex(1);
		if (buttonText != null){
			buttonText.setX(textX + 1);
			buttonText.setY(textY + 1);
		}
		if (coloredText != null){
			coloredText.setX(textX + 1);
			coloredText.setY(textY + 1);
		}
	}
	
	public void depressButton() {
		setCurrentTileIndex(0);
		if (buttonText != null){
			buttonText.setX(textX);
			buttonText.setY(textY);
		}
		
		if (coloredText != null){
			coloredText.setX(textX);
			coloredText.setY(textY);
		}
			
	}
	
	/**
	 * When false, onAreaTouched always returns false, whatever ButtonSprite reports.
	 */
	boolean enableTouchConsume = false; 
	
	/**
	 * Applies the alpha to the sprite and buttonText only; coloredText keeps its own alpha.
	 */
	public void setAlpha(float alpha){
		    super.setAlpha(alpha);
		    if (buttonText != null)
		    	buttonText.setAlpha(alpha);
	}
	
	public void enableTouchConsume(boolean enable){
		enableTouchConsume = enable;
	}
	
	public void setColoredText(boolean colorText){
		if ((coloredText != null) && (buttonText != null)){
			Log.d("CollisionDe", "colorText = " + colorText);
			if (colorText){
				buttonText.setVisible(false);
				coloredText.setVisible(true);
			}
			else{
				buttonText.setVisible(true);
				coloredText.setVisible(false);
			}
		}
			
	}

	/**
	 * Scales the button to fit the size of the text + a small padding around
	 */
	public void scaleButtonToFitTextSize(){
		if (buttonText == null)
			return;
		float oldX = getX();
		float oldY = getY();
		setPosition(0, 0);
		float textX = buttonText.getWidth();
		float textY = buttonText.getHeight();
		// The button is scaled so it spans the text plus 15 units on each axis. For example,
		// 100×20 text on a 200×50 button gives scaleX = 115/200 = 0.575 and scaleY = 35/50 = 0.7.
		float scaleX = (textX + 15)/getWidth();
		float scaleY = (textY + 15)/getHeight();
		setScale(scaleX, scaleY);
		// Counter-scaling the child labels by 1/scale (about 1.739 and 1.429 in the example) keeps
		// the text drawn at its original size, even though the parent is scaled.
		buttonText.setScale(1 / scaleX, 1 / scaleY);
		// Depends on coloredText being set whenever buttonText is, which both string constructors
		// ensure.
		coloredText.setScale(1 / scaleX, 1 / scaleY);
		setPosition(oldX, oldY);
		this.textX = (getWidth()-buttonText.getWidth())/2;
	    this.textY = (getHeight()-buttonText.getHeight())/2;
	    buttonText.setPosition(this.textX, this.textY);
		
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
           float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean returnValue = false;
		// Only buttonText follows the touch; coloredText is moved only by pressButton and
		// depressButton.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			if (buttonText != null){
				buttonText.setX(textX + 1);
				buttonText.setY(textY + 1);
			}
		}
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			if (buttonText != null){
				buttonText.setX(textX);
				buttonText.setY(textY);
			}
		}
		// ButtonSprite's handling always runs after the label shift, but its result is passed on
		// only when enableTouchConsume is true.
		boolean temp = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		if (enableTouchConsume)
			returnValue = temp;
		return returnValue;
		
	}
	
}

/*
 * Panel that shows a stage number and a level number, each as a text label placed to the right of
 * a placeholder symbol, with both symbols attached to one background sprite. The setters store the
 * value in a public field and rewrite the matching label; getSprite returns the background so
 * callers can attach the whole panel at once.
 */
package com.caldaro.nightmaredefender.menuItems;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;

public class LevelStageDisplayElement {
	AnimatedSprite background;
	private Text stageText;
	AnimatedSprite stageSymbol;
	private Text levelText;
	AnimatedSprite levelSymbol;
	public int stage = 0;
	public int level = 0;
	/**
	 * Horizontal gap in pixels: it shifts the stage symbol right and separates each label from its
	 * symbol.
	 */
	private int xVersatz = 10;
	private int yVersatz;
	
	public LevelStageDisplayElement(ResourceManager resManager, final App app) {
		yVersatz = 0;
		background = new AnimatedSprite(60, 10, resManager.moneyBackgroundTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
			    	super.onManagedUpdate(pSecondsElapsed);
				}
		};
		// In AndEngine the starting string sets how many characters the Text can hold, here 13, so
		// "Stg.: " leaves room for a number of up to 7 digits.
		stageText = new Text(0, 0, resManager.menuTextFont, "Stg: 00000000", app.getBaseGameActivity().getVertexBufferObjectManager());
		
		stageSymbol = new AnimatedSprite(20, 20, resManager.placeholderTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
			    	super.onManagedUpdate(pSecondsElapsed);
				}
		};	
		// The symbol moves from (20, 20) to (30, 20), because yVersatz is 0.
		stageSymbol.setPosition(stageSymbol.getX() + xVersatz, stageSymbol.getY() +  yVersatz);
	    stageSymbol.attachChild(stageText);
	    stageText.setPosition(stageSymbol.getWidth() + xVersatz, stageSymbol.getHeight() / 2 - stageText.getHeight() / 2 +  yVersatz);
	    
	    levelText = new Text(0, 0, resManager.menuTextFont, "Lvl: 00000000", app.getBaseGameActivity().getVertexBufferObjectManager());
	    
	    // Sits 15 pixels below the stage symbol with the same x; with a 20-pixel-high symbol, for
	    // example, y is 15 + 20 + 20 = 55.
	    levelSymbol = new AnimatedSprite(stageSymbol.getX(), 15 + (stageSymbol.getY() +  stageSymbol.getHeight()), resManager.placeholderTextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()) {
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
			    	super.onManagedUpdate(pSecondsElapsed);
				}
		};
		levelSymbol.attachChild(levelText);
		// Each label's left edge is 10 pixels past its symbol's right edge, and it is centred
		// vertically on the symbol.
		levelText.setPosition(levelSymbol.getWidth() + xVersatz, levelSymbol.getHeight() / 2 - levelText.getHeight() / 2 +  yVersatz );
	    stageText.setText("Stg.: " + 0);
	    levelText.setText("Lvl.: " + 0);
	    
	    background.attachChild(stageSymbol);
	    background.attachChild(levelSymbol);
	}
	
	public AnimatedSprite getSprite() {
		return background;
	}
	
	public void setStage(int stage) {
		this.stage = stage;
		stageText.setText("Stg.: " + stage);
	}
	
	/**
	 * The label prefix here is "Lvl: ", while the constructor writes "Lvl.: "; after the first
	 * call the label reads, for example, "Lvl: 7".
	 */
	public void setLevel(int level) {
		this.level = level;
		levelText.setText("Lvl: " + level);
	}
	
    public int getStage() {
    	return this.stage;
    }
    
    public int getLevel() {
    	return this.level;
    }
}

/*
 * Contract for an evolution display: the sprite of the starting form, a sprite and a name for each
 * possible path, and the text entries of those paths.
 */
package com.caldaro.nightmaredefender.menuItems;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public interface IGEvolution {
	public Sprite getFromSprite();
	public Sprite getToSprite(int pathIndex);
	public int getAmountOfPossiblePaths();
	public String getPathNameAsString(int pathIndex);
	public List<Text> getPathTexts();
}

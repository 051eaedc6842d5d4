/*
 * Describes the upgrade choices for a block guard of a given id in the evolution menu. calc runs
 * once in the constructor and fills the path count, one label per path, the current look, and the
 * look and id after upgrading. Id 200 upgrades to 201 and 201 to 202, each with one path; any
 * other id leaves no paths, an empty label list and null sprites. getToID reports the id of the
 * path last passed to getToSprite and is 0 before that call.
 */
package com.caldaro.nightmaredefender.guard;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.menuItems.IGEvolution;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class BlockGuardEvolution implements IGEvolution {

	App app;
	private int toID;
	int currentDogGuardId;
	
	// Zu jedem Pfad gehört ein Text
	ArrayList<Text> pathNames = new ArrayList<Text>(); 
	
	// Start und Endsprite + toID
	AnimatedSprite fromSprite;
	AnimatedSprite toSprite1;
	AnimatedSprite toSprite2;	
	private int toID1;
	private int toID2;

	int pathAmount;

	public BlockGuardEvolution(App app, int currentDogGuardId) {
		this.app = app;
		this.currentDogGuardId = currentDogGuardId;
		calc();
	}

	@Override
	public int getAmountOfPossiblePaths() {
		return pathAmount;
	}

	@Override
	public List<Text> getPathTexts() {

		return pathNames;
	}

	@Override
	public Sprite getFromSprite() {
		return fromSprite;
	}

	public void calc() {
		if (currentDogGuardId == 200) {
			// pfadEins
			pathAmount = 1;
			pathNames.add(createText(app.getBaseGameActivity().getString(R.string.endurance)));

			// Wahl, welche Sprites zu und vom bei einem Pfad sind
			fromSprite = new AnimatedSprite(0, 0, app.getResourceManager().blockGuard1TextureRegion, app.getVbom());
			fromSprite.setCurrentTileIndex(0);
			toSprite1 = new AnimatedSprite(0,0, app.getResourceManager().blockGuard1TextureRegion, app.getVbom());
			// Tiles 12 and 23 are the rest frames BlockGuard stops on for appearances 201 and 202,
			// so the preview shows the upgraded look.
			toSprite1.setCurrentTileIndex(12);
			toID1 = 201;
		}
		if (currentDogGuardId == 201) {
			// fur jeden Pfad: Pfadtext hinzufügen + toID + Sprites
			pathAmount = 1;
			pathNames.add(createText(app.getBaseGameActivity().getString(R.string.endurance)));
			fromSprite = new AnimatedSprite(0, 0, app.getResourceManager().blockGuard1TextureRegion, app.getVbom());
			fromSprite.setCurrentTileIndex(12);
			toSprite1 = new AnimatedSprite(0,0, app.getResourceManager().blockGuard1TextureRegion, app.getVbom());
			toSprite1.setCurrentTileIndex(23);
			toID1 = 202;
		}
	}

	public Text createText(String text) {
		return new Text(0, 0, app.getResourceManager().menuTextFont, text,app.getBaseGameActivity().getVertexBufferObjectManager());
	}
	
	/**
	 * Path numbers start at 1 here: 2 selects the second pair and any other number the first. calc
	 * in this class fills only the first pair.
	 */
	@Override
	public Sprite getToSprite(int chosenPath) {
		// Ermittle zugehöriges Sprite für den angeklickten Pfadtext.
		Sprite toSprite = toSprite1;
		toID = toID1;
		if (chosenPath == 2) {
			toSprite = toSprite2;
			toID = toID2;
		}
		return toSprite;
	}

	public int getToID() {
		return toID;
	}

	/**
	 * Unlike getToSprite, this index starts at 0 in pathNames; an index at or past the size gives
	 * null, and a negative index throws.
	 */
	@Override
	public String getPathNameAsString(int path) {
		String returnValue = null;
		if (pathNames != null && pathNames.size() > path) {
			returnValue = pathNames.get(path).getText().toString();
		}
		return returnValue;
	}
}

/*
 * Describes the upgrade choices for a dog of a given id in the evolution menu, built once by calc
 * in the constructor. Id 0 offers two paths: path 1, wisdom, leads to id 2, and path 2, strength,
 * leads to id 1. Ids 1 and 2 have one path each, leading to 3 and 4. Any other id leaves no paths,
 * no labels and null sprites. getToID reports the target of the last getToSprite call and is 0
 * before one.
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

public class DogEvolution implements IGEvolution {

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

	public DogEvolution(App app, int currentDogGuardId) {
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
		if (currentDogGuardId == 0) {
			// pfadEins
			pathAmount = 2;
			// Labels are added in path order, so list index 0 belongs to path 1 and index 1 to
			// path 2.
			pathNames.add(createText(app.getBaseGameActivity().getString(R.string.wisdom)));
			pathNames.add(createText(app.getBaseGameActivity().getString(R.string.strength)));

			// Wahl, welche Sprites zu und vom bei einem Pfad sind
			fromSprite = new AnimatedSprite(0, 0, app.getResourceManager().dog1TextureRegion, app.getVbom());
			toSprite1 = new AnimatedSprite(0,0, app.getResourceManager().intDogTextureRegion, app.getVbom());
			toID1 = 2;
			toSprite2 = new AnimatedSprite(0,0, app.getResourceManager().strengthDogTextureRegion, app.getVbom());
			toID2 = 1;

		}
		if (currentDogGuardId == 1) {
			// fur jeden Pfad: Pfadtext hinzufügen + toID + Sprites
			pathAmount = 1;
			pathNames.add(createText(app.getBaseGameActivity().getString(R.string.strength)));
			fromSprite = new AnimatedSprite(0, 0, app.getResourceManager().strengthDogTextureRegion, app.getVbom());
			toSprite1 = new AnimatedSprite(0,0, app.getResourceManager().strengthDog2TextureRegion, app.getVbom());
			toID1 = 3;

		}

		if (currentDogGuardId == 2) {
			// fur jeden Pfad: Pfadtext hinzufügen + toID + Sprites
			pathAmount = 1;
			pathNames.add(createText(app.getBaseGameActivity().getString(R.string.wisdom)));
			fromSprite = new AnimatedSprite(0, 0, app.getResourceManager().intDogTextureRegion, app.getVbom());
			toSprite1 = new AnimatedSprite(0,0, app.getResourceManager().intDog2TextureRegion, app.getVbom());
			toID1 = 4;
		}
	}

	public Text createText(String text) {
		return new Text(0, 0, app.getResourceManager().menuTextFont, text,app.getBaseGameActivity().getVertexBufferObjectManager());
	}
	
	/**
	 * Path numbers start at 1: for id 0, choosing 2 gives the strength dog and id 1. Any other
	 * number gives the first pair, so a one-path dog returns its only target for any choice.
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
	 * The index starts at 0 in pathNames; past the end gives null, and a negative index throws.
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

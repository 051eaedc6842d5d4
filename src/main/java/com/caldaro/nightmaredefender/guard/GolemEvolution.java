/*
 * Supplies a menu with the evolution choices for a golem guard id. calc handles ids 100 and 101:
 * each gets one path, named by the strength string, with a from sprite, a target sprite on
 * different frames of the same texture, and a target id one higher than the current id. Any other
 * id leaves no path names, zero paths and null sprites. getToSprite must be called before getToID,
 * because it sets the id that getToID returns.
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

public class GolemEvolution implements IGEvolution {

	
	App app;
	int currentDogGuardId;
	ArrayList<Text> pathNames = new ArrayList<Text>();
	int pathAmount;
	AnimatedSprite fromSprite; 
	AnimatedSprite toSprite1;
	AnimatedSprite toSprite2;
	private int toID2;
	private int toID1;
	private int toID;
	
	/**
	 * The id is fixed at construction, and calc runs once here to fill the path data.
	 */
	public GolemEvolution(App app, int currentDogGuardId){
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
	
	public void calc(){

			if(currentDogGuardId == 100){
				pathAmount = 1;
				pathNames.add(createText(app.getBaseGameActivity().getString(R.string.strength)));
				fromSprite = new AnimatedSprite(0, 0, app.getResourceManager().golem1TextureRegion, app.getVbom());
				fromSprite.setCurrentTileIndex(18);
				//Calculate the golems for the 1st evolution
				toSprite1 = new AnimatedSprite(0, 0, app.getResourceManager().golem1TextureRegion,app.getVbom());
				toSprite1.setCurrentTileIndex(16);
			
				toID1 = 101;
			}

			if(currentDogGuardId == 101){
				pathAmount = 1;
				pathNames.add(createText(app.getBaseGameActivity().getString(R.string.strength)));
				fromSprite = new AnimatedSprite(0, 0, app.getResourceManager().golem1TextureRegion, app.getVbom());
				fromSprite.setCurrentTileIndex(16);
				toSprite1 = new AnimatedSprite(0, 0, app.getResourceManager().golem1TextureRegion,app.getVbom());
				toSprite1.setCurrentTileIndex(0);
				toID1 = 102;
			}
				
				
	}
	public Text createText(String text){
		return new Text(0, 0, app.getResourceManager().menuTextFont, text, app.getBaseGameActivity().getVertexBufferObjectManager());
	}
	
	@Override
	public Sprite getToSprite(int chosenPath) {
		// Path 2 selects toSprite2 and toID2, which calc leaves unset as null and 0; any other
		// value picks the first path.
		Sprite toSprite = toSprite1;
		toID = toID1;
		if(chosenPath ==2){
			toSprite = toSprite2;
			toID = toID2;
		}
		return toSprite;
	}

	public int getToID() {
		return toID;
	}
	@Override
	public String getPathNameAsString(int path) {
		String returnValue = null;
		// Returns null when the index is at or past the number of path names, including when the
		// list is empty.
		if(pathNames!=null && pathNames.size()>path){
			returnValue = pathNames.get(path).getText().toString();
		}
		return returnValue;
	}

}

/*
 * A defender with maxHp 50 whose collision test always returns false, so no monster contact counts
 * as real; when destroyed it detaches its shape on the update thread and flags itself destroyed.
 */
package com.caldaro.nightmaredefender.z.defender;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.BarManager;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.monster.Monster;

public class FireWall extends DefendingObject {
	
	public FireWall(App activity, BarManager barManager, GameManagerScene2 gameManager) {
		super(activity, gameManager);
		maxHp = 50;
		
	}
	
	@Override
	public void animateDefender() {
	}

	@Override
	public void destroyed() {
		// A shape must have been set before destruction, because the runnable calls detachSelf on
		// it.
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				getShape().detachSelf();
			}
		});
		setIsDestroyed(true);
	}

	@Override
	public boolean isRealCollide(Monster monster) {
		return false;
	}
}

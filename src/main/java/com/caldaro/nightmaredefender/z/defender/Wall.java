/*
 * The main wall, whose hp is mirrored on a bar through the overridden decreaseHp, increaseHP and
 * setFullHP. Its maxHp grows with an hp attribute and the current level. At a quarter of maxHp or
 * less it raises a warning and swaps its normal shape for the destroyed shape, and reaching 0 hp
 * only marks the game as ended.
 */
package com.caldaro.nightmaredefender.z.defender;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.BarManager;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.monster.Monster;

public class Wall extends DefendingObject {
	
	private BarManager barManager;
	private GlobalGameData globalGameData;
	
	public Wall(App app, BarManager barManager, GameManagerScene2 gameManager) {
		super(app, gameManager);
		globalGameData = GlobalGameData.getInstance(app);
		int hpAddition = 0;
		Attribute hpAttribute = globalGameData.getAttribute(GlobalGameData.currentSlot, 11);
		if (hpAttribute != null)
			hpAddition = hpAttribute.getCurrentEffect();
		int hpBonusDurchLevel = gameManager.getCurrentLevel() * 2;
			// E.g. an attribute effect of 20 at level 5 gives 100 + 20 + 10 = 130; hp itself is
			// not set here.
			maxHp = 100 + hpAddition + hpBonusDurchLevel;
		this.barManager = barManager;
		defending = true;
	}
	
	@Override
	public void animateDefender() {
	}

	@Override
	public void destroyed() {
		setGameEnd(true);
	}
	
	@Override
	public void dealDamage(int attack) {
		super.dealDamage(attack);
		// The threshold uses integer division, so with maxHp 130 the swap happens at hp ≤ 32.
		// destroyedWallShowing is only set inside the runnable, so hits landing before it runs can
		// post the swap again, and the hasParent check keeps the destroyed shape from being
		// attached twice.
		if (!(getHP() > getMaxHp() / 4) && !destroyedWallShowing) {
			barManager.setWarnSymbol();
			app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					getShape().detachSelf();
					if (!getDestroyedShape().hasParent())
					gameManager.getPlayerLayer().attachChild(getDestroyedShape());
					// Re-sorted so the newly attached shape takes its z-order among the layer's
					// children.
					gameManager.getPlayerLayer().sortChildren();
					destroyedWallShowing = true;
				}
			});
		}
	}
	
	public void setFullHP() {
		super.setFullHP();
		barManager.setHpBarToMax();
	}
	
	@Override
	public void decreaseHp(int decreasingValue) {
		super.decreaseHp(decreasingValue);
		barManager.setHpProgress(getHP(), getMaxHp());
	}

	@Override
	public void increaseHP(int increasingValue) {
		super.increaseHP(increasingValue);
		barManager.setHpProgress(getHP(), getMaxHp());
	}

	@Override
	public boolean isRealCollide(Monster monster) {
		boolean realCollide = false;
		// Counts as real once the monster's x reaches the right edge of either the normal or the
		// destroyed shape.
		if (monster.getCalculatedX() >= getShape().getX() + getShape().getWidth() 
				|| monster.getCalculatedX() >= getDestroyedShape().getX() + getDestroyedShape().getWidth())
			realCollide = true;

		return realCollide;
	}
}

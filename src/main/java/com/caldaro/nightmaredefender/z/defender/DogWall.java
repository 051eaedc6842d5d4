/*
 * A defender with 50 hp that starts full and uses one animated sprite as both its normal and its
 * destroyed shape. On destruction it moves the sprite off-screen and detaches it on the update
 * thread, and reset restores hp and clears the destroyed flag.
 */
package com.caldaro.nightmaredefender.z.defender;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.monster.Monster;

import org.andengine.entity.sprite.AnimatedSprite;

public class DogWall extends DefendingObject {
	
	private AnimatedSprite sprite;
	
	public DogWall(App app, GameManagerScene2 gameManager, AnimatedSprite sprite) {
		super(app, gameManager);
		maxHp = 50;
		hp = maxHp;
		defending = true;
		this.sprite = sprite;
		setShape(sprite);
		setDestroyedShape(sprite);
	}
	
	@Override
	public void animateDefender() {
	}
	
	public float getCalculatedX() {
		// The collision box starts 50 px right of the sprite and is a fixed 105 by 160, whatever
		// the sprite's real size.
		return sprite.getX() + 50;
	}
		
	public float getCalculatedWidth() {
		return 105;
	}
	
	public float getCalculatedHeight() {
		return 160;
	}

	@Override
	public void destroyed() {
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Moved to minus its own size, which puts it fully above and left of the origin,
				// before it is detached.
				getShape().setPosition(-getShape().getWidth(), -getShape().getHeight());
				getShape().detachSelf();
			}
		});
		setIsDestroyed(true);
	}

	@Override
	public boolean isRealCollide(Monster monster) {
		
		boolean realCollide = false;
		// Collides when the monster's x is not past the box's middle (sprite x + 50 + 52.5) and
		// its y is not below sprite y + 160; e.g. a sprite at (200, 100) takes monsters with x ≤
		// 302.5 and y ≤ 260.
		if (!( monster.getCalculatedX() - (getCalculatedX() + (getCalculatedWidth()/2f) )  > 0) )
		if (!(monster.getCalculatedY() - (sprite.getY() + getCalculatedHeight()) > 0))
			realCollide = true;
		
		return realCollide;
	}

	public void reset() {
		hp = maxHp;
		setIsDestroyed(false);
		
	}
}

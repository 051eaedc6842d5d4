/*
 * Builds a Monster at (0, 0) with -1000 as its fifth constructor argument, recoil turned off and
 * fixed stats. Every attack and animation hook is empty, so it deals no damage and plays no
 * animation. Its calculated bounds are the plain sprite position and size, with zero additions.
 */
package com.caldaro.nightmaredefender.z.monster;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MonsterManager;
import com.caldaro.nightmaredefender.z.Stage;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NotShootableMonster extends Monster{

	/**
	 * Monster, das nicht beschossen werden kann
	 * @param pTiledTextureRegion
	 * @param pTiledSpriteVertexBufferObject
	 * @param app
	 * @param stage
	 */
	public NotShootableMonster(ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObject, App app, Stage stage) {
		super(0, 0, pTiledTextureRegion, pTiledSpriteVertexBufferObject, -1000, app, stage);
		// Recoil is switched off before the stats are set, and the hp, attack, speed and attack
		// speed values below overwrite whatever Monster's constructor assigned.
		this.setRecoilable(false);
		this.initialHp = 400;
		this.attack = 50;
		this.speed = 15;
		this.attackSpeed = 15;
		// Uses xpMultiplier as it stands at construction. A multiplier of 2 gives 80 xp.
		this.xp = xpMultiplier * 40;
	}
	public void animateMonster(){

    }

	@Override
	public void animateDeath(GameManagerScene2 gameManager) {

	}

	@Override
	public void animateAttack(DefendingObject pWaffe, MonsterManager monsterManager) {

	}

	@Override
	public void animateHalt(DefendingObject pWaffe, MonsterManager monsterManager) {

	}

	@Override
    public void attack(DefendingObject waffe, MonsterManager monsterManager) {
		
	};

	@Override
	public void finishAttack(DefendingObject pWaffe, MonsterManager monsterManager) {
		
	}
	@Override
	public void onPathFinished(){
	}
	public void animateMonsterForAttack() {

	};

	/**
	 * No offset is applied, unlike subclasses that may report an adjusted hit box.
	 */
	@Override
	public float getCalculatedX() {
		return getX();
	}

	@Override
	public float getCalculatedY() {
		return getY();
	}

	@Override
	public float getCalculatedWidth() {
		return getWidth();
	}

	@Override
	public float getCalculatedHeight() {
		return getHeight();
	}

	@Override
	public float getXAddition() {
		return 0;
	}

	@Override
	public float getYAddition() {
		return 0;
	}
}

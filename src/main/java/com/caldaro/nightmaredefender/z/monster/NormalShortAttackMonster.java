/*
 * Abstract Monster base for melee-style monsters. It forwards its constructor arguments unchanged
 * to Monster and leaves the five animation hooks to subclasses. Its attack applies the monster's
 * attack value straight to the given defender. finishAttack and onPathFinished do nothing unless a
 * subclass overrides them.
 */
package com.caldaro.nightmaredefender.z.monster;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MonsterManager;
import com.caldaro.nightmaredefender.z.Stage;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class NormalShortAttackMonster extends Monster{

	public NormalShortAttackMonster(float pX, float pY,
								 ITiledTextureRegion pTiledTextureRegion,
								 VertexBufferObjectManager pTiledSpriteVertexBufferObject,
								 float stopPoint,
								 App app,
								 Stage stage) {
		super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject, stopPoint, app, stage);
	}

	public abstract void animateMonster();
	public abstract void animateMonsterForAttack();
	public abstract void animateDeath(GameManagerScene2 gameManager);
	public abstract void animateAttack(DefendingObject pWaffe, MonsterManager monsterManager);
	public abstract void animateHalt(DefendingObject pWaffe, MonsterManager monsterManager);

  	public void attack(DefendingObject waffe, MonsterManager monsterManager) {
		// Applies the inherited attack value once per call. The monsterManager argument is not
		// used.
		waffe.dealDamage(attack);
		
	};
	
	public void finishAttack(DefendingObject pWaffe, MonsterManager monsterManager) {
	};
	public void onPathFinished(){
	}
}

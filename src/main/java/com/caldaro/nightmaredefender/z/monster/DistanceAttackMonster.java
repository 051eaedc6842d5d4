/*
 * Base for ranged monsters: attack disables recoil and passes a shot, aimed at the defender, to
 * the monster manager's shoot manager. Nothing happens when a path finishes or when an attack
 * finishes, and subclasses supply all animations.
 */
package com.caldaro.nightmaredefender.z.monster;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MonsterManager;
import com.caldaro.nightmaredefender.z.MonsterShootManager;
import com.caldaro.nightmaredefender.z.Stage;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class DistanceAttackMonster extends Monster {

    public DistanceAttackMonster(float pX, float pY,
                                 ITiledTextureRegion pTiledTextureRegion,
                                 VertexBufferObjectManager pTiledSpriteVertexBufferObject,
                                 float stopPoint, App activity, Stage stage) {
        super(pX, pY, pTiledTextureRegion,
                pTiledSpriteVertexBufferObject, stopPoint, activity, stage);
    }

    @Override
    public void attack(DefendingObject defender, MonsterManager monsterManager) {
        setRecoilable(false);
        MonsterShootManager mMonsterShootManager = monsterManager.getMonsterShootManager();
        // Aims at the defender's right edge, its location x plus its width as an int, so x = 40
        // and width 30 give 70.
        int enemyX = defender.getLocation().x + defender.getWidth();
        // The shot's y is the monster's own vertical centre rather than the defender's: y = 200
        // and height 60 give 230.
        float enemyY = getY() + getHeight() / 2;
        // Passes this monster as the shooter and the defender as the target.
        mMonsterShootManager.monsterShoot(enemyX, enemyY, this, 1, defender, 1, 90);
    }

    @Override
    public void onPathFinished() {

    }

    @Override
    public void finishAttack(DefendingObject defender, MonsterManager monsterManager) {

    }

    @Override
    public abstract void animateMonster();

    @Override
    public abstract void animateMonsterForAttack();

    @Override
    public abstract void animateAttack(final DefendingObject defender,
                                       final MonsterManager monsterManager);

    @Override
    public abstract void animateHalt(final DefendingObject defender,
                                     final MonsterManager monsterManager);

    @Override
    public abstract void animateDeath(final GameManagerScene2 gameManager);
}

/*
 * Base for monsters whose attack summons others: attack asks monsterManager for a formation at an
 * x position left of this monster. Every other hook, including onPathFinished and finishAttack, is
 * an empty default. Subclasses override the animate hooks to add clips and can reach the inherited
 * attack from them.
 */
package com.caldaro.nightmaredefender.z.monster;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MonsterManager;
import com.caldaro.nightmaredefender.z.Stage;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SummonAttackMonster extends Monster {

    public SummonAttackMonster(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, float stopPoint, App activity, Stage stage) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, stopPoint, activity, stage);
    }

    @Override
    public void animateMonster() {

    }

    @Override
    public void animateDeath(GameManagerScene2 gameManager){

    }

    @Override
    public void animateAttack(final DefendingObject defender, final MonsterManager monsterManager){

    }

    /**
     * Empty, so reaching the end of the path triggers nothing here.
     */
    @Override
    public void onPathFinished(){

    }

    /**
     * Summons a monster formation two monster widths to the left of this monster.
     */
    @Override
    public void attack(DefendingObject defender, MonsterManager monsterManager){
        // With x = 300 and width 64, the formation spawns at 300 − 128 = 172. The value is
        // negative whenever x is less than twice the width.
        float spwawningXCoordinate = this.getX() - this.getWidth()*2;
        monsterManager.summonMonsterFormation(2, 12, spwawningXCoordinate);
    }

    @Override
    public void finishAttack(DefendingObject defender, MonsterManager monsterManager){

    }

    @Override
    public void animateHalt(DefendingObject defender, MonsterManager monsterManager){

    }

    @Override
    public void animateMonsterForAttack(){

    }
}

/*
 * Configures a slow ranged monster on top of DistanceAttackMonster: the constructor sets its
 * stats, and the animate hooks map its combat phases onto sprite-sheet frames. There is no halt
 * clip, so animateHalt goes straight to startAttack. The attack clip's finish callback is what
 * invokes attack. Death ends by handing this monster to the game manager for sprite removal, and
 * the hit box is a wide, low rectangle inset from the sprite's corner.
 */
package com.caldaro.nightmaredefender.z.monster;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MonsterManager;
import com.caldaro.nightmaredefender.z.Stage;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.extensions.LowResMoveModifierHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RaupenMonster extends DistanceAttackMonster {
    public RaupenMonster(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, float stopPoint, App activity, Stage stage) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, stopPoint, activity, stage);

        // Runs after super(...), overriding the inherited fields; xp is six times the inherited
        // xpMultiplier.
        this.initialHp = 40;
        this.attack = 18;
        this.speed = LowResMoveModifierHandler.SUPER_SLOW_MOVEMENT;
        this.attackSpeed = 3;
        this.xp = xpMultiplier*6;
    }

    @Override
    public void animateMonster() {
        // A ping-pong through frames 0 to 3 and back. The loop restarts at 0, so 0 is not repeated
        // at the end, and one cycle is 6 × 200 = 1200 ms.
        long pFrameDuration[] = {200, 200, 200, 200, 200, 200};
        int pFrames[] = {0, 1, 2, 3, 2, 1};
        animate(pFrameDuration, pFrames, true);
    }

    @Override
    public void animateDeath(final GameManagerScene2 gameManager) {
        // A one-shot 280 ms clip (80 + 4 × 50). Removal waits for onAnimationFinished, so it must
        // not loop.
        long pFrameDuration[] = {80, 50, 50, 50, 50};
        int pFrames[] = {18, 19, 20, 21, 22};
        animate(pFrameDuration, pFrames, false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                gameManager.removeSpritesOfDeadMonsters(RaupenMonster.this);
            }
        });
    }

    @Override
    public void animateAttack(final DefendingObject defender, final MonsterManager monsterManager) {
        // Twelve 75 ms frames, 900 ms in all. The clip rises through 8 to 16 and returns via 10, 9
        // and 8, so it ends on the first attack frame.
        long[] pFrameDuration = {75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75};
        int[] pFrames = {8, 9, 10, 11, 12, 13, 14, 15, 16, 10, 9, 8};
        animate(pFrameDuration, pFrames, false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                // attack runs only once the 900 ms clip has ended.
                attack(defender, monsterManager);
            }
        });
    }

    /**
     * Empty, so no clip is played between halting and attacking.
     */
    @Override
    public void animateMonsterForAttack(){

    }

    @Override
    public void animateHalt(DefendingObject defender, MonsterManager monsterManager){
        // There is no halt clip; startAttack is called at once.
        startAttack(defender, monsterManager);
    }

    @Override
    public float getCalculatedX() {
        // Offsets 8 and 43 place a 95 × 40 box. With the sprite at (0, 0), it spans x 8 to 103 and
        // y 43 to 83.
        return getX() + 8;
    }

    @Override
    public float getCalculatedY() {
        return getY() + 43;
    }

    @Override
    public float getCalculatedWidth() {
        return 95;
    }

    @Override
    public float getCalculatedHeight() {
        return 40;
    }

    @Override
    public float getXAddition() {
        // Must stay equal to the offsets added in getCalculatedX and getCalculatedY.
        return 8;
    }

    @Override
    public float getYAddition() {
        return 43;
    }
}

/*
 * Configures a monster on BounceAttackMonster whose halt behaviour branches on
 * getBounceMonsterFlag. When the flag is false, halting plays a one-shot clip before startAttack;
 * when it is true, startAttack runs at once. animateAttack applies attack with no clip of its own,
 * while animateMonsterForAttack loops a two-frame pose. getAttackSpeedForBounceMonster supplies a
 * second speed value beside the attackSpeed field. Death ends with a one-shot clip whose end hands
 * the monster to the game manager, and the hit box is inset from the sprite's corner.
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

public class RelaxoGengar extends BounceAttackMonster {

    public RelaxoGengar(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, float stopPoint, App activity, Stage stage) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, stopPoint, activity, stage);

        // Overrides the inherited fields after super(...) returns. attackSpeed is 0.001 here while
        // getAttackSpeedForBounceMonster returns 0.7, so which value applies depends on how the
        // superclass reads them.
        this.initialHp = 60;
        this.attack = 25;
        this.speed = LowResMoveModifierHandler.SLOW_MOVEMENT;
        this.attackSpeed = 0.001f;
        this.xp = xpMultiplier*8;
    }

    /**
     * The box is inset 27 right and 26 down. With the sprite at (100, 100), it covers x 127 to 182
     * and y 126 to 195.
     */
    @Override
    public float getCalculatedX() {
        return getX() + 27;
    }

    @Override
    public float getCalculatedY() {
        return getY() + 26;
    }

    @Override
    public float getCalculatedWidth() {
        return 55;
    }

    @Override
    public float getCalculatedHeight() {
        return 69;
    }

    /**
     * Mirrors the offsets in getCalculatedX and getCalculatedY; keep both pairs equal.
     */
    @Override
    public float getXAddition() {
        return 27;
    }

    @Override
    public float getYAddition() {
        return 26;
    }

    @Override
    public void animateMonster() {
        // Twelve 140 ms frames, 1680 ms per loop. It plays 0, 1, 2, 1, 0, then frame 8, then 3, 4,
        // 5, 4, 3, then frame 8 again before repeating.
        long pFrameDuration[] = {140, 140, 140, 140, 140, 140, 140, 140, 140, 140, 140, 140};
        int pFrames[] = {0, 1, 2, 1, 0, 8, 3, 4, 5, 4, 3, 8};
        animate(pFrameDuration, pFrames, true);
    }

    @Override
    public void animateDeath(final GameManagerScene2 gameManager) {
        // A one-shot 280 ms death clip. Sprite removal waits for it to finish, so it must stay
        // non-looping.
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
                gameManager.removeSpritesOfDeadMonsters(RelaxoGengar.this);
            }
        });
    }

    @Override
    public void animateAttack(DefendingObject defender, MonsterManager monsterManager) {
        // There is no attack clip, so damage is applied immediately when this is called.
        attack(defender, monsterManager);
    }

    @Override
    public void animateHalt(final DefendingObject defender, final MonsterManager monsterManager){
        // With the flag false, a 7 × 75 = 525 ms clip of frames 9 to 15 plays before startAttack.
        // With it true, startAttack is called straight away.
        if(!getBounceMonsterFlag()) {
            long pFrameDuration[] = {75, 75, 75, 75, 75, 75, 75};
            int pFrames[] = {9, 10, 11, 12, 13, 14, 15};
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
                    startAttack(defender, monsterManager);
                }
            });
        } else {
            startAttack(defender, monsterManager);
        }
    }

    @Override
    public void animateMonsterForAttack(){
        // Loops frames 16 and 17 (140 ms per cycle) until another animate call replaces the
        // animation. Its listener callbacks are all empty.
        long pFrameDuration[] = {70, 70};
        int pFrames[] = {16, 17};
        animate(pFrameDuration, pFrames, true, new AnimatedSprite.IAnimationListener() {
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

            }
        });
    }

    @Override
    public float getAttackSpeedForBounceMonster(){
        return 0.7f;
    }

    /**
     * Only delegates to the superclass, so this override changes no behaviour.
     */
    @Override
    public void attack(DefendingObject defender, MonsterManager monsterManager) {
        super.attack(defender, monsterManager);
    }

    /**
     * Also a plain delegation, here to super.finishAttack.
     */
    @Override
    public void finishAttack(DefendingObject defender, MonsterManager monsterManager) {
        super.finishAttack(defender, monsterManager);
    }
}

/*
 * A heavy bouncing monster that sets its stats and a 51 by 57 hitbox in the constructor and
 * getters, and supplies the animations BounceAttackMonster needs. Unlike Blob, its halt and attack
 * steps play no animation. animateHalt calls startAttack straight away and animateAttack calls
 * attack straight away, so the charge begins without a wind-up. Only death is chained to an
 * animation, with sprite removal after the last death frame.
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

public class DickBauchMonster extends BounceAttackMonster {

    public DickBauchMonster(float pX, float pY,
                            ITiledTextureRegion pTiledTextureRegion,
                            VertexBufferObjectManager pTiledSpriteVertexBufferObject,
                            float stopPoint, App activity, Stage stage) {
        super(pX, pY, pTiledTextureRegion,
                pTiledSpriteVertexBufferObject, stopPoint,
                activity, stage);
        // Stats overwrite what the parent constructors set; xp is five times the inherited
        // multiplier.
        initialHp = 50;
        attack = 18;
        speed = LowResMoveModifierHandler.NORMAL_MOVEMENT;
        attackSpeed = 0.8f;
        xp = xpMultiplier * 5;
    }

    @Override
    public float getAttackSpeedForBounceMonster() {
        // BounceAttackMonster.attack passes this as the speed value for the charge along the
        // walking path.
        return 3.0f;
    }

    @Override
    public float getCalculatedX() {
        // The hitbox begins 19 px right of and 15 px below the sprite corner, so x = 100 gives 119
        // to 170; both offsets must stay equal to getXAddition and getYAddition.
        return (getX() + 19.0f);
    }

    @Override
    public float getCalculatedY() {
        return (getY() + 15.0f);
    }

    @Override
    public float getCalculatedWidth() {
        return 51.0f;
    }

    @Override
    public float getCalculatedHeight() {
        return 57.0f;
    }

    @Override
    public float getXAddition() {
        return 19.0f;
    }

    @Override
    public float getYAddition() {
        return 15.0f;
    }

    @Override
    public void animateMonster() {
        // Ten 140 ms frames loop, 1.4 s per cycle; frame[0] and frame[4] keep the default 0,
        // giving the sequence 0, 1, 2, 1, 0, 3, 4, 5, 4, 3.
        long[] duration = {140, 140, 140, 140, 140, 140, 140, 140, 140, 140};
        int[] frame = new int[10];
        frame[1] = 1;
        frame[2] = 2;
        frame[3] = 1;
        frame[5] = 3;
        frame[6] = 4;
        frame[7] = 5;
        frame[8] = 4;
        frame[9] = 3;
        animate(duration, frame, true);
    }

    @Override
    public void animateMonsterForAttack() {
        // Loops frames 9, 10, 11, 10 at 170 ms each, 680 ms per cycle, with a listener that reacts
        // to nothing, so it runs until another animate call replaces it.
        long[] duration = {170, 170, 170, 170};
        int[] frame = new int[4];
        frame[0] = 9;
        frame[1] = 10;
        frame[2] = 11;
        frame[3] = 10;
        animate(duration, frame, true, new IAnimationListener() {

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
                                                int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                int pRemainingLoopCount, int pInitialLoopCount) {
            }

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
                                           int pInitialLoopCount) {
            }
        });
    }

    @Override
    public void animateDeath(final GameManagerScene2 gameManager) {
        // Plays frames 18 to 22 once in 280 ms; the listener then asks the game manager to remove
        // this monster's sprites.
        long[] duration = {80, 50, 50, 50, 50};
        int[] frame = new int[5];
        frame[0] = 18;
        frame[1] = 19;
        frame[2] = 20;
        frame[3] = 21;
        frame[4] = 22;

        animate(duration, frame, false,
                new IAnimationListener() {

                    @Override
                    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                        gameManager.removeSpritesOfDeadMonsters(DickBauchMonster.this);
                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                    }

                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                    }
                });
    }

    @Override
    public void animateAttack(final DefendingObject defender, final MonsterManager monsterManager) {
        // No attack animation plays here, so the charge in BounceAttackMonster.attack starts at
        // once.
        attack(defender, monsterManager);
    }

    @Override
    public void animateHalt(final DefendingObject defender, final MonsterManager monsterManager) {
        // The halt pause is skipped as well, so startAttack runs as soon as this is called.
        startAttack(defender, monsterManager);
    }
}

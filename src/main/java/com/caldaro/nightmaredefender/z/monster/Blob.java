/*
 * Blob is a small short-range monster that sets its stats in the constructor, reports a 28 by 38
 * hitbox offset from its sprite corner, and drives each phase of its fight through sprite
 * animations. Halting and attacking are chained by animation listeners. When the halt animation
 * ends it calls startAttack, and when the attack animation ends it calls attack. When the death
 * animation ends it asks the game manager to remove its sprites, so the timing of each hit and of
 * removal depends on the frame durations set here.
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

public class Blob extends NormalShortAttackMonster {

    public Blob(float pX, float pY,
                ITiledTextureRegion pTiledTextureRegion,
                VertexBufferObjectManager pTiledSpriteVertexBufferObject,
                float stopPoint, App activity, Stage stage) {
        super(pX, pY, pTiledTextureRegion,
                pTiledSpriteVertexBufferObject, stopPoint,
                activity, stage);
        // Stats are assigned after super, so they overwrite whatever the parent constructors set;
        // xp is twice the inherited multiplier, so a multiplier of 3 gives 6.
        initialHp = 2;
        attack = 10;
        speed = LowResMoveModifierHandler.NORMAL_MOVEMENT;
        attackSpeed = 1.5f;
        xp = xpMultiplier * 2;
    }

    @Override
    public float getCalculatedX() {
        // The hitbox starts 23 px right of the sprite's x, so a Blob at x = 100 covers 123 to 151
        // with the 28 px width below; this offset must stay equal to getXAddition.
        return (getX() + 23.0f);
    }

    @Override
    public float getCalculatedY() {
        // The same pattern holds vertically: y = 50 gives a hitbox from 64 to 102 with the 38 px
        // height; keep this offset equal to getYAddition.
        return (getY() + 14.0f);
    }

    @Override
    public float getCalculatedWidth() {
        return 28.0f;
    }

    @Override
    public float getCalculatedHeight() {
        return 38.0f;
    }

    @Override
    public float getXAddition() {
        return 23.0f;
    }

    @Override
    public float getYAddition() {
        return 14.0f;
    }

    @Override
    public void animateMonster() {
        // Eight 130 ms frames loop forever, a 1040 ms walk cycle; frame[0] keeps the default 0, so
        // the sequence runs 0 to 7.
        long[] duration = {130, 130, 130, 130, 130, 130, 130, 130};
        int[] frame = new int[8];
        frame[1] = 1;
        frame[2] = 2;
        frame[3] = 3;
        frame[4] = 4;
        frame[5] = 5;
        frame[6] = 6;
        frame[7] = 7;
        animate(duration, frame, true);
    }

    @Override
    public void animateMonsterForAttack() {
    }

    @Override
    public void animateDeath(final GameManagerScene2 gameManager) {
        // Death plays frames 18 to 22 once, 80 + 4 × 50 = 280 ms, before the listener fires.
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
                        // Removal waits for the last death frame, so the whole death animation is
                        // shown before the sprites go.
                        gameManager.removeSpritesOfDeadMonsters(Blob.this);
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
        // Twelve 100 ms frames, 1.2 s in total, play once, and attack only runs after the whole
        // sequence, so shortening these durations makes the Blob hit sooner.
        long[] duration = {100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
        int[] frame = new int[12];
        frame[0] = 8;
        frame[1] = 13;
        frame[2] = 14;
        frame[3] = 15;
        frame[4] = 14;
        frame[5] = 8;
        frame[6] = 11;
        frame[7] = 12;
        frame[8] = 11;
        frame[9] = 8;
        frame[10] = 9;
        frame[11] = 8;

        animate(duration, frame, false, new IAnimationListener() {

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                attack(defender, monsterManager);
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
    public void animateHalt(final DefendingObject defender, final MonsterManager monsterManager) {
        // Eleven 170 ms frames, 1870 ms in total, play once as a pause, and startAttack is only
        // called after the last one, so this sum is the delay between halting and starting the
        // attack.
        long[] duration = {170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170};
        int[] frame = new int[11];
        frame[0] = 8;
        frame[1] = 9;
        frame[2] = 10;
        frame[3] = 9;
        frame[4] = 8;
        frame[5] = 11;
        frame[6] = 12;
        frame[7] = 11;
        frame[8] = 8;
        frame[9] = 10;
        frame[10] = 8;

        animate(duration, frame, false, new IAnimationListener() {

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                startAttack(defender, monsterManager);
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

}

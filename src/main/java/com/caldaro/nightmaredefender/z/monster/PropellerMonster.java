/*
 * Defines a short-range monster with fixed stats and sprite-sheet animations. The constructor
 * overwrites stat fields inherited from NormalShortAttackMonster. The animate hooks chain the
 * fight through AndEngine clips: the halt clip ends by calling startAttack, the attack clip ends
 * by calling attack, and the death clip ends by handing this monster to the game manager for
 * sprite removal. The getCalculated and Addition methods describe a hit box inset from the
 * sprite's top-left corner.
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

public class PropellerMonster extends NormalShortAttackMonster {

    public PropellerMonster(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, float stopPoint, App activity, Stage stage) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, stopPoint, activity, stage);

        // These assignments run after super(...) returns, so they override anything the superclass
        // constructor put in the same fields; xp is three times the inherited xpMultiplier.
        this.initialHp = 8;
        this.attack = 15;
        this.speed = LowResMoveModifierHandler.NORMAL_MOVEMENT;
        this.attackSpeed = 2f;
        this.xp = xpMultiplier*3;
    }

    @Override
    public void animateMonster() {
        // Eight frames of 130 ms each loop until another animate call replaces them, so one full
        // cycle takes 1040 ms.
        long pFrameDuration[] = {130, 130, 130, 130, 130, 130, 130, 130};
        int pFrames[] = {0, 1, 2, 3, 4, 5, 6, 7};
        animate(pFrameDuration, pFrames, true);
    }

    @Override
    public void animateDeath(final GameManagerScene2 gameManager){
        // Plays once, for 80 + 4 × 50 = 280 ms. Sprite removal waits for onAnimationFinished,
        // which a looping clip would never reach, so this clip must stay non-looping.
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
                // The qualified this is needed because a plain this here would be the anonymous
                // listener, not the monster.
                gameManager.removeSpritesOfDeadMonsters(PropellerMonster.this);
            }
        });
    }

    @Override
    public void animateAttack(final DefendingObject defender, final MonsterManager monsterManager){
        // Four 70 ms frames, 280 ms in total. The list ends on frame 11, the last frame of the
        // halt clip, so the sprite returns to that pose.
        long pFrameDuration[] = {70, 70, 70, 70};
        int pFrames[] = {12, 13, 14, 11};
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
                // Each hit lands only after the 280 ms clip finishes, not when animateAttack is
                // called.
                attack(defender, monsterManager);
            }
        });
    }

    @Override
    public void animateHalt(final DefendingObject defender, final MonsterManager monsterManager){
        // Three 110 ms frames (330 ms) play once before startAttack is called with the same
        // defender and manager.
        long pFrameDuration[] = {110, 110, 110};
        int pFrames[] = {9, 10, 11};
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
    }

    /**
     * Empty, so this monster shows no separate pre-attack animation.
     */
    @Override
    public void animateMonsterForAttack(){

    }

    /**
     * The hit box starts 12 units right of and 12 below the sprite's origin. With the sprite at
     * (100, 50), it spans x 112 to 151 and y 62 to 103.
     */
    @Override
    public float getCalculatedX() {
        return getX() + 12;
    }

    @Override
    public float getCalculatedY() {
        return getY() + 12;
    }

    @Override
    public float getCalculatedWidth() {
        return 39;
    }

    @Override
    public float getCalculatedHeight() {
        return 41;
    }

    /**
     * Returns the same offsets that getCalculatedX and getCalculatedY add. Change both pairs
     * together, or the reported offsets and the hit box will disagree.
     */
    @Override
    public float getXAddition() {
        return 12;
    }

    @Override
    public float getYAddition() {
        return 12;
    }
}

/*
 * Configures the concrete summoning monster: the constructor sets its stats and calls
 * setRecoilable(false), and the animation hooks fill the empty defaults of SummonAttackMonster.
 * Halting calls startAttack at once, and the attack clip then ends by calling the inherited
 * attack, which summons a formation to its left. Arrow hits use a custom check against a point 70%
 * across the sprite's width. The hit box is a tall, narrow rectangle inset from the sprite's
 * corner.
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

public class SummonMonster extends SummonAttackMonster {

    public SummonMonster(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, float stopPoint, App activity, Stage stage) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, stopPoint, activity, stage);

        // attack is not assigned here, so it keeps whatever value the superclass leaves; xp is
        // nine times xpMultiplier.
        this.initialHp = 180;
        this.speed = LowResMoveModifierHandler.SLOW_MOVEMENT;
        this.attackSpeed = 10;
        this.xp = xpMultiplier*9;
        this.setRecoilable(false);
    }

    @Override
    public void animateMonster() {
        // Eight 170 ms frames played in reverse order, 7 down to 0, for 1360 ms per loop.
        long pFrameDuration[] = {170, 170, 170, 170, 170, 170, 170, 170};
        int pFrames[] = {7, 6, 5, 4, 3, 2, 1, 0};
        animate(pFrameDuration, pFrames, true);
    }

    @Override
    public void animateDeath(final GameManagerScene2 gameManager){
        // A one-shot 320 ms clip (80 + 4 × 60). Removal waits for it to finish.
        long pFrameDuration[] = {80, 60, 60, 60, 60};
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

                gameManager.removeSpritesOfDeadMonsters(SummonMonster.this);
            }
        });
    }

    @Override
    public void animateAttack(final DefendingObject defender, final MonsterManager monsterManager){
        // Twenty 170 ms frames, 3400 ms in total. The clip climbs from 9 to 17, alternates 16 and
        // 17, then steps back down to 9.
        long pFrameDuration[] = {170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170, 170};
        int pFrames[] = {9, 10, 11, 12, 13, 14, 15, 16, 17, 16, 17, 16, 17, 15, 14, 13, 12, 11, 10, 9};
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
                // Resolves to SummonAttackMonster.attack, so the formation is summoned only after
                // the full 3.4 s clip.
                SummonMonster.this.attack(defender, monsterManager);
            }
        });
    }

    @Override
    public boolean isRealArrowCollide(float xOfArrow, float widthOfArrow){
        // The collision line sits 70% into the full sprite width. For x = 200 and width 100, it is
        // at 270.
        float pointOfActualMonsterCollisionWidth = getX() + getWidth()*0.7f;

        // True once the arrow's right edge reaches that line. An arrow at 240 with width 30 ends
        // at 270 and hits; one at 239 does not. There is no upper bound, so arrows lying further
        // right also count.
        boolean collisionCondition = (xOfArrow + widthOfArrow - pointOfActualMonsterCollisionWidth) >= 0;

        return collisionCondition;
    }

    @Override
    public void animateHalt(DefendingObject defender, MonsterManager monsterManager){
        // There is no halt clip; startAttack runs immediately.
        startAttack(defender, monsterManager);
    }

    @Override
    public float getCalculatedX() {
        // A tall box, 25 right and 7 down, sized 43 × 131. With the sprite at (0, 0), it covers x
        // 25 to 68 and y 7 to 138.
        return getX() + 25;
    }

    @Override
    public float getCalculatedY() {
        return getY() + 7;
    }

    @Override
    public float getCalculatedWidth() {
        return 43;
    }

    @Override
    public float getCalculatedHeight() {
        return 131;
    }

    @Override
    public float getXAddition() {
        // Keep equal to the offsets added in getCalculatedX and getCalculatedY.
        return 25;
    }

    @Override
    public float getYAddition() {
        return 7;
    }
}

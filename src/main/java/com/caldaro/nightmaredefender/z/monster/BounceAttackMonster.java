/*
 * Base for monsters that strike by charging into a defender and then hopping back. attack launches
 * the charge along the walking path and disables recoil. On contact, finishAttack deals damage,
 * vibrates and shakes the camera, then sends the monster along a three-point arc back toward its
 * stop point. onPathFinished uses the bouncedBack flag to tell the end of that hop from other
 * paths and puts the monster back into its walking state, while subclasses supply the charge speed
 * and all animations.
 */
package com.caldaro.nightmaredefender.z.monster;

import android.util.Log;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MonsterManager;
import com.caldaro.nightmaredefender.z.Stage;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.util.Util;

import org.andengine.entity.modifier.PathModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BounceAttackMonster extends Monster {
    /**
     * Set by finishAttack and cleared in onPathFinished; a finished path resets the monster only
     * while this is true.
     */
    private boolean bouncedBack;
    private MonsterManager monsterManager;

    public BounceAttackMonster(float pX, float pY,
                               ITiledTextureRegion pTiledTextureRegion,
                               VertexBufferObjectManager pTiledSpriteVertexBufferObject,
                               float stopPoint, App activity, Stage stage) {
        super(pX, pY, pTiledTextureRegion,
                pTiledSpriteVertexBufferObject, stopPoint,
                activity, stage);
    }

    @Override
    public void attack(DefendingObject defender, MonsterManager monsterManager) {
        System.out.println("attack in bounce monster wird gerufen");
        setPathForWalking();
        // When the god's blessing push-back is active the charge movement is skipped, but the
        // flags below are still set.
        if (!isGodsBlessingPushBack()) {
            moveBounceMonsterWhileAttacking(getPathForWalking(), getAttackSpeedForBounceMonster());
        }
        setBounceMonsterFlag(true);
        setRecoilable(false);
        // Unregistering the attack handler stops it from firing again while the charge is under
        // way.
        app.getEngine().unregisterUpdateHandler(getAttackHandler());
    }

    @Override
    public void finishAttack(DefendingObject defender, MonsterManager monsterManager) {

        this.monsterManager = monsterManager;
        System.out.println("finishAttack in bounce monster wird gerufen");
        defender.dealDamage(getAttack());
        Util.vibrate(300, app.getBaseGameActivity());
        app.getCamera().shake(0.8f, 3.0f);
        setBounceMonsterFlag(false);

        setBouncedBack(true);
        float from_x = getX();
        // The arc's middle point lies a third of the way from the current x to stopPoint plus
        // width: x = 300, stopPoint = 200 and width = 60 give 300 - 40/3 ≈ 286.7, and the hop ends
        // at 230.
        float to_x = from_x + (stopPoint + getWidth() - getX()) / (float) 3.0;
        // The arc's peak sits a quarter of the height above the current y: y = 100 and height 80
        // give 80.
        float to_y = getY() - getHeight() / 4;

        // Hop back along an arc: up a quarter of the height, landing beyond the stop point
        PathModifier.Path bouncePath = new PathModifier.Path(3).to(from_x, getY()).to(to_x, to_y)
                .to(stopPoint + getWidth() / 2, getY());

        if (!isGodsBlessingPushBack()) {
            Log.d("BounceMonster", "BounceMonster sollte hier zurückgebounced werden");
            moveBounceMonsterWhileBouncingBack(bouncePath, 0.8f);
        }
        setAttackMode(false);
    }

    private void setBouncedBack(boolean flag) {
        bouncedBack = flag;
    }

    private boolean isBouncedBack() {
        return bouncedBack;
    }

    @Override
    public void onPathFinished() {
        // Other finished paths leave the monster untouched; after a bounce it is marked neither
        // stopped nor collided so it can walk and collide again, then it resumes its walk
        // animation and becomes recoilable.
        if (isBouncedBack()) {
            setStoppedStatus(false);
            setIsCollided(false);
            setBouncedBack(false);
            animateMonster();
            setRecoilable(true);
        }
    }

    /**
     * Passed along with the walking path to moveBounceMonsterWhileAttacking when the charge
     * starts.
     */
    public abstract float getAttackSpeedForBounceMonster();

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

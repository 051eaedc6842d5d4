/*
 * Freezes every living monster on the field except EvilPigGuard and Rivale instances for a
 * level-dependent time, while a repeating timer takes damage off monsters every two seconds.
 * Dragging shows a dim full-screen overlay; releasing hides it, charges mana, places the spell
 * sprite at the drop point, applies the freeze, starts its looping animation and starts the
 * cooldown. The freeze and both timers are set up on the engine update thread, and a one-shot
 * timer later undoes the freeze, detaches the sprite and unregisters the damage timer. The drop
 * point only places the sprite; targets are not chosen by distance.
 */
package com.caldaro.nightmaredefender.z.magic;

import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.guard.EvilPigGuard;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MagicManager;
import com.caldaro.nightmaredefender.z.monster.BounceAttackMonster;
import com.caldaro.nightmaredefender.z.monster.Monster;
import com.caldaro.nightmaredefender.z.monster.rivale.Rivale;

import java.util.LinkedList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.font.Font;

public class PassOfTime extends Magic {

    private Rectangle rectangleForLightMagic;
    private GlobalGameData globalGameData;
    private TimerHandler attackOverTimeHandler, speedTimerHandler;

    /**
     * Damage per two-second tick; stays 1 when the level attribute is missing.
     */
    private int attackStrenght;
    /**
     * Seconds the freeze lasts; it also feeds into the cooldown.
     */
    int durationOfSlowdown = 10;

    public PassOfTime(App app, GameManagerScene2 gameManager, Lane lane, MagicManager magicManager,
                      AnimatedSprite sprite, AnimatedSprite splash, Font font,
                      AnimatedSprite bannkreisSprite) {
        super(app, gameManager, lane, magicManager, sprite, splash, font, bannkreisSprite);

        this.manaCost = 50;
        attackStrenght = 1;

        globalGameData = GlobalGameData.getInstance(app);
        // Attribute 79 of the current slot sets the level; with none, level 1 and the defaults
        // above apply.
        Attribute durationAttribute = globalGameData.getAttribute(globalGameData.currentSlot, 79);
        int magicLevel = 1;
        if (durationAttribute != null) {
            magicLevel = durationAttribute.getCurrentEffect();
            // Example: level 3 gives 13 damage per tick and a 16-second freeze.
            attackStrenght = magicLevel + 10;
            durationOfSlowdown = magicLevel * 2 + 10;
        }

        // Cooldown is freeze time plus level, floored at 18, then plus freeze time again; level 3
        // gives 16 + 3 = 19, plus 16 = 35, and no attribute gives 11, raised to 18, plus 10 = 28.
        int cooldown = durationOfSlowdown + magicLevel;
        if(cooldown < 18){
            cooldown = 18;
        }
        cooldown += durationOfSlowdown;
        coolDownTime = cooldown;
    }

    @Override
    public void handleActionWhileMoving(float x, float y) {
        super.handleActionWhileMoving(x, y);
    }

    @Override
    public void handleActionOnStartDragging(float x, float y) {
        super.handleActionOnStartDragging(x, y);
        // A full-screen dark rectangle at 30% alpha marks that the spell is being aimed; a new one
        // is attached at each drag start and the stop handler only hides it.
        rectangleForLightMagic = new Rectangle(0,0, app.getCamera().getWidth(), app.getCamera().getHeight(),
                app.getVbom());
        rectangleForLightMagic.setColor(0.1f, 0.1f, 0.1f, 0.3f);
        gameManager.getScene().attachChild(rectangleForLightMagic);
        rectangleForLightMagic.setVisible(true);
    }

    @Override
    public void handleActionOnStopDragging(final float x, final float y) {
        super.handleActionOnStopDragging(x, y);
        rectangleForLightMagic.setVisible(false);
        calculateManaCost();
        // Attaching and moving the sprite is posted to the update thread so the scene graph is not
        // changed mid-frame; it is posted before handleMagicDamage posts its own runnable.
        app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if(!getSprite().hasParent()){
                    gameManager.getMagicLayer().attachChild(getSprite());
                }
                // Centres the sprite on the touch point.
                getSprite().setPosition(x - getSprite().getWidth()/2, y - getSprite().getHeight()/2);
            }
        });

        handleMagicDamage(x, y);
        animateMagic(x, y);
        startLoadingTime();
    }


    @Override
    public void handleMagicDamage(float x, float y) {
        app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {

                // The damage timer iterates this same list on every tick, whereas slowDownMonsters
                // holds only the frozen monsters that the end timer restores.
                final LinkedList<Monster> targetList = gameManager.getCopyMonsterList();
                final LinkedList<Monster> slowDownMonsters = new LinkedList<Monster>();

                for(Monster _target : targetList){
                    // Only living monsters that are neither EvilPigGuard nor Rivale are frozen.
                    if(_target != null && ! _target.isDead() && ! (_target instanceof EvilPigGuard) && !(_target instanceof Rivale)){

                        _target.setStoppedStatus(true);
                        // Stops the animation and holds the monster on tile 8 while it is frozen.
                        _target.stopAnimation(8);
                        _target.setStopMagicActive(true);
                        // An attacking monster's attack handler is unregistered so it stops
                        // striking; a BounceAttackMonster also has its entity modifiers cleared,
                        // is snapped back to its stop point on x, and has its bounce and collision
                        // flags reset.
                        if(_target.isAttacking() && !(_target instanceof BounceAttackMonster)){
                            app.getEngine().unregisterUpdateHandler(_target.getAttackHandler());
                        }else if(_target.isAttacking() && _target instanceof BounceAttackMonster){
                            Log.d("BounceMonster","BounceMonster gestoppt");
                            app.getEngine().unregisterUpdateHandler(_target.getAttackHandler());
                            _target.clearEntityModifiers();
                            _target.setPosition(_target.getStopPoint(),_target.getY());
                            _target.setBounceMonsterFlag(false);
                            _target.setIsCollided(false);
                        }

                        slowDownMonsters.add(_target);
                    }
                }

                // Repeating two-second tick that hits every living non-EvilPigGuard monster in
                // targetList, so Rivale instances take damage here although they are not frozen.
                attackOverTimeHandler = new TimerHandler(2,
                        true, new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {

                        Log.d("TimerHandler", "im hit timer handler vom kleinen zauber");

                        for(Monster _monster : targetList){

                            if(!_monster.isDead() && _monster!= null && !(_monster instanceof EvilPigGuard)){
                                _monster.hit(attackStrenght);
                            }
                        }

                    }
                });

                app.getEngine().registerUpdateHandler(attackOverTimeHandler);

                // One-shot timer that ends the effect after durationOfSlowdown seconds; its work
                // is posted to the update thread because it touches scene entities and update
                // handlers.
                speedTimerHandler = new TimerHandler(durationOfSlowdown,
                        false, new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {

                        app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                for(Monster _monster : slowDownMonsters){
                                    // Idle monsters resume movement and animation, attacking ones
                                    // get their attack handler registered again, and monsters that
                                    // died while frozen get their death animation here.
                                    if(_monster != null && !_monster.isAttacking() && !_monster.isDead()){
                                        _monster.setStoppedStatus(false);
                                        _monster.animateMonster();
                                        _monster.setStopMagicActive(false);
                                    }else if(_monster != null && _monster.isAttacking() && !_monster.isDead()){
                                        _monster.setStopMagicActive(false);
                                        app.getEngine().registerUpdateHandler(_monster.getAttackHandler());
                                    }
                                    if(_monster.isDead()){
                                        _monster.animateDeath(gameManager);
                                    }
                                }
                                slowDownMonsters.clear();
                                getSprite().detachSelf();

                                bannkreisSprite.setVisible(false);
                                bannkreisSprite.stopAnimation();

                                // Unregistering the damage timer is what stops the ticks; without
                                // it damage would go on after the freeze.
                                app.getEngine().unregisterUpdateHandler(attackOverTimeHandler);

                                app.getEngine().unregisterUpdateHandler(speedTimerHandler);
                            }
                        });

                    }
                });

                app.getEngine().registerUpdateHandler(speedTimerHandler);

            }
        });
    }

    @Override
    public void animateMagic(float x, float y) {

        AnimatedSprite passOfTimeSprite = getSprite();

        // Ten frames at 90 ms each form a 900 ms loop that repeats; the sprite leaves the scene
        // when the end timer detaches it.
        long[] durations = new long[]{90, 90, 90, 90, 90, 90, 90, 90, 90, 90};
        int[] frames = {0,1,2,3,4,5,6,7,8,9};

        passOfTimeSprite.animate(durations, frames, true, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                // The laugh sound is started from the start callback, which runs once, not from
                // the per-loop callback.
                app.getSoundPack().playOldManLaughingSound(true);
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
}

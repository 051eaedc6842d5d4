/*
 * Drives a mana-recovery spell whose sprite rises into view and hovers while mana refills faster.
 * On drag release, mana is charged and the sprite is attached to the magic layer. It then slides
 * up from below the camera to a resting height, and a short halt animation plays. When the halt
 * ends, handleMagicDamage asks the MagicManager to speed up mana recovery for recoveryTime and
 * starts a looping cast animation with sound. stopMagic flies the sprite off the top using the x
 * and stopY fields, so it relies on a previous handleActionOnStopDragging having set them.
 */
package com.caldaro.nightmaredefender.z.magic;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MagicManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.font.Font;

public class SolomonsWisdom extends Magic {

    App app;
    GameManagerScene2 gameManager;
    Lane lane;
    MagicManager magicManager;

    /**
     * x is the column used by the exit path, and stopY is the resting y reached by the entry path;
     * both are assigned on drag release.
     */
    private float x, stopY;
    /**
     * Seconds of faster mana recovery passed to the MagicManager; it stays 0 when the current slot
     * has no attribute 73.
     */
    private int recoveryTime;
    private GlobalGameData globalGameData;

    public SolomonsWisdom(App app, GameManagerScene2 gameManager, Lane lane, MagicManager magicManager, AnimatedSprite sprite, AnimatedSprite icon, Font scoreFont, AnimatedSprite bannkreisSprite) {
        super(app, gameManager, lane, magicManager, sprite, icon, scoreFont, bannkreisSprite);
        this.app = app;
        this.gameManager = gameManager;
        this.lane = lane;
        this.magicManager = magicManager;
        // The coolDownTime given here is replaced by the formula further down.
        manaCost = 50;
        coolDownTime = 10;


        this.globalGameData = GlobalGameData.getInstance(app);
        // attribute 73: Solomon's Wisdom upgrade level
        Attribute attribute = globalGameData.getAttribute(GlobalGameData.currentSlot, 73);
        // Defaults to 1 so the cooldown formula still has a level when the attribute is absent.
        int effectLevel = 1;
        if (attribute != null) {
            effectLevel = attribute.getCurrentEffect();
            // Grows by 2 per level, e.g. level 2 gives 3 + 4 = 7 seconds.
            recoveryTime = 3 + (2 * effectLevel);
        }


        // The cooldown is at least 18, then the recovery time is added on top. Without the
        // attribute: max(18, 0 + 1) + 0 = 18. At level 2: max(18, 7 + 2) + 7 = 25.
        coolDownTime = Math.max(18, recoveryTime + effectLevel);
        coolDownTime += recoveryTime;
    }

    @Override
    public void handleActionWhileMoving(float x, float y) {
        super.handleActionWhileMoving(x, y);
    }

    @Override
    public void handleActionOnStartDragging(float x, float y) {
        super.handleActionOnStartDragging(x, y);
        // The loading time starts when the drag begins, before any mana is charged on release.
        startLoadingTime();
    }

    @Override
    public void handleActionOnStopDragging(float x, float y) {
        super.handleActionOnStopDragging(x, y);

        // Mana is charged only once the player lets go.
        calculateManaCost();

        this.x = 200;
        float posX = 180;
        // Places the start one sprite-height below the camera's bottom edge, so the sprite enters
        // from off-screen. stopY puts the sprite's centre at 80% of the camera height; e.g. a 480
        // camera and a 100 sprite give y1 = 580 and stopY = 334.
        float y1 = app.getCamera().getHeight() + getSprite().getHeight();
        stopY = this.app.getCamera().getHeight() * 0.8f - getSprite().getHeight() / 2f;


        // Attaching is posted to the update thread. The hasParent check keeps a repeated cast from
        // attaching the sprite a second time.
        app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                 if(!getSprite().hasParent()){
                     gameManager.getMagicLayer().attachChild(getSprite());
                 }
            }
        });
        // The position is set right away to match the path's first point, so the sprite does not
        // jump when the modifier starts.
        getSprite().setPosition(posX, y1);
        PathModifier.Path path = new PathModifier.Path(2).to(posX, y1).to(posX, stopY);
        // The rise takes 0.8 s. posX and stopY are handed to the listener and later become the
        // coordinates passed to handleMagicDamage.
        PathModifier pathModifier = new PathModifier(0.8f, path, createIPathModifierListener(posX, stopY)) {
        };
        getSprite().registerEntityModifier(pathModifier);
    }

    /**
     * Links the path to the animations: the start switches to the looping fly animation, and the
     * finish starts the halt that leads to the spell effect.
     */
    private PathModifier.IPathModifierListener createIPathModifierListener(final float x, final float y) {
        return new PathModifier.IPathModifierListener() {
            @Override
            public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
                animateFlyIn();
            }

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

            }

            @Override
            public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

            }

            @Override
            public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
                animateHalt(x, y);
            }
        };
    }


    protected void animateFlyIn() {
        AnimatedSprite animatedSprite = getSprite();
        // Frames 0 to 5 at 100 ms each, looping until another animate call replaces them.
        long[] frameTimes = new long[]{100, 100, 100, 100, 100, 100};
        int[] frames = new int[]{0, 1, 2, 3, 4, 5};
        animatedSprite.animate(frameTimes, frames, true);
    }

    /**
     * Uses the same looping frames as the fly-in, played while the exit path runs.
     */
    protected void animateFlyOut() {
        AnimatedSprite animatedSprite = getSprite();
        long[] frameTimes = new long[]{100, 100, 100, 100, 100, 100};
        int[] frames = new int[]{0, 1, 2, 3, 4, 5};
        animatedSprite.animate(frameTimes, frames, true);
    }

    protected void animateHalt(final float x, final float y) {
        AnimatedSprite animatedSprite = getSprite();
        // Plays frames 3, 10, 3 once at 200 ms each (600 ms in total). Only when this finishes
        // does the spell take effect.
        long[] frameTimes = new long[]{200, 200, 200};
        int[] frames = new int[]{3, 10, 3};
        animatedSprite.animate(frameTimes, frames, false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                handleMagicDamage(x, y);

            }
        });
    }

    @Override
    public void handleMagicDamage(float x, float y) {
        // The recovery boost and the hiding of the bannkreis sprite happen together, before the
        // cast animation starts.
        magicManager.startFasterManaRecovery(recoveryTime);
        bannkreisSprite.setVisible(false);

        animateMagic(x, y);
    }

    @Override
    public void animateMagic(final float x, final float y) {
        AnimatedSprite animatedsprite = getSprite();
        // Frames 3 to 9 loop at 100 ms each. The sound plays when the animation starts, and the
        // loop continues until animateFlyOut replaces it.
        long[] frameTimes = new long[]{100, 100, 100, 100, 100, 100, 100};
        int[] frames = new int[]{ 3, 4, 5, 6, 7, 8, 9};
        animatedsprite.animate(frameTimes, frames, true, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                app.getSoundPack().playSolomonsWisdomSound(true);
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

            }
        });
    }

    @Override
    public void stopMagic() {
        flyOut();
    }

    private void flyOut() {
        animateFlyOut();
        // Removes any entry path still running, so the 1 s exit from stopY to just above the top
        // edge (y = -height) is the only motion on the sprite.
        getSprite().clearEntityModifiers();
        PathModifier.Path path = new PathModifier.Path(2).to(x, stopY).to(x, 0 - getSprite().getHeight());
        PathModifier pathModifier = new PathModifier(1, path) {
        };
        getSprite().registerEntityModifier(pathModifier);
    }
}

/*
 * Implements a lane-wide attack magic. Dragging starts a translucent lane-sized rectangle, which
 * moves to whichever lane the finger is over. Releasing over a lane attaches the sprite at the
 * lane's left side and plays its animation. When the animation finishes, every monster that
 * overlaps that lane vertically is hit, except EvilPigGuard instances. currentLane is the state
 * shared by these steps: it is set while moving, read on release and read again when damage is
 * applied. The drag callbacks must arrive in the order start, move, stop.
 */
package com.caldaro.nightmaredefender.z.magic;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.guard.EvilPigGuard;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MagicManager;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.Iterator;
import java.util.LinkedList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.font.Font;

public class TunnelOfLight extends Magic{

    /**
     * Reused for every cast; it is cleared before each damage pass and then filled with the
     * monsters that overlap the chosen lane.
     */
    LinkedList<Monster> monstersInLane = new LinkedList<>();

    /**
     * A new one is created on each drag start, and handleActionWhileMoving uses it without a null
     * check, so a move before the first start would fail.
     */
    private Rectangle rectangleForLightMagic;

    App activity;
    GameManagerScene2 gameManager;
    /**
     * Index of the lane under the drag, or -1 for none. The damage pass does nothing when it is
     * -1.
     */
    int currentLane;
    Lane lane;
    AnimatedSprite sprite;

    /**
     * Damage dealt to each monster. It stays 0 when attribute 75 is missing for the current slot.
     */
    private int attackStrenght;
	private GlobalGameData globalGameData;

    public TunnelOfLight(App activity, GameManagerScene2 gameManager, Lane lane,
                         MagicManager magicManager, AnimatedSprite sprite,
						 AnimatedSprite icon, Font font, AnimatedSprite bannkreisSprite){
        super(activity, gameManager, lane, magicManager, sprite, icon, font, bannkreisSprite);

        this.activity = activity;
        this.gameManager = gameManager;
        this.lane = lane;
        this.sprite = sprite;

        this.manaCost = 40;
        this.coolDownTime = 15f;
        
        // get attributeStage
        globalGameData = GlobalGameData.getInstance(app);
        Attribute tunnelOfLightAttr = globalGameData.getAttribute(GlobalGameData.currentSlot, 75);
        if (tunnelOfLightAttr != null) {
    		int magicStage = tunnelOfLightAttr.getCurrentEffect();
    		// Each stage adds 10 to a base of 50; for example, stage 3 gives 80.
    		attackStrenght = 50 + 10 * magicStage;
        }
    }

    //will be calculated by magicManager if magic was dropped in lane
    @Override
    public void handleActionWhileMoving(float x, float y) {
        super.handleActionWhileMoving(x, y);

        int maxLanes = lane.getNumberOfLanes();
        currentLane = -1; //if reset to -1, no magic will be 'dropped'

        // Lane i matches when y lies in [spawn(i).y, spawn(i+1).y). With spawning y values 100,
        // 220 and 340, a y of 250 picks lane 1. The loop reads spawning point maxLanes, and if
        // several lanes match, the last one wins.
        for(int i=0; i<maxLanes; i++){
                if( y < lane.getSpawningPoint(i+1).y && y >= lane.getSpawningPoint(i).y) {
                    currentLane = i;
                }
        }

        //activate rectangle from y of lane spawningpoint to y-height of lane
        if(currentLane != -1) {
            rectangleForLightMagic.setPosition(0, lane.getSpawningPoint(currentLane).y);
            rectangleForLightMagic.setVisible(true);
        }
    }

    @Override
    public void handleActionOnStartDragging(float x, float y) {
        super.handleActionOnStartDragging(x, y);
        currentLane = -1; //no lane until the drag moves over one

        //render rectangle to fill lane, while dragging
        rectangleForLightMagic = new Rectangle(0, y, activity.getCamera().getWidth(), lane.getHeightOfLane(), activity.getVbom());
        rectangleForLightMagic.setColor(0.1f, 0.1f, 0.1f, 0.5f);

        if(!rectangleForLightMagic.hasParent()) {
            gameManager.getScene().attachChild(rectangleForLightMagic);
        }
        // It stays hidden until a move lands over a lane, so a drag that never crosses a lane
        // shows nothing.
        rectangleForLightMagic.setVisible(false);

    }

    @Override
    public void handleActionOnStopDragging(float x, float y) {
        super.handleActionOnStopDragging(x, y);

        // The mana cost is worked out on every release, whether or not a lane was chosen.
        calculateManaCost();

        if(rectangleForLightMagic != null) {
            rectangleForLightMagic.setVisible(false);
        }

        if(currentLane != -1) {
            // Attaching is posted to the engine's update thread so the scene graph is not changed
            // mid-frame. The hasParent check stops a repeated cast from attaching the sprite
            // twice.
            app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    if(!getSprite().hasParent()) {
                        gameManager.getMagicLayer().attachChild(getSprite());
                    }
                }
            });

            // An x of -130 starts the sprite 130 units left of the screen edge, and the y centres
            // it on the lane's spawning y.
            getSprite().setPosition(-130, lane.getSpawningPoint(currentLane).y - getSprite().getHeight()/2);
            // Damage waits for the animation to end. The spawning y is passed on as the top of the
            // lane's band.
            animateMagic(x, lane.getSpawningPoint(currentLane).y);
            startLoadingTime();
        }
    }


    @Override
    public void handleMagicDamage(final float magicX, final float magicY) {

        activity.getBaseGameActivity().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {

                LinkedList<Monster> targetList = gameManager.getCopyMonsterList();
                Iterator<Monster> targets = targetList.iterator();
                // currentLane is checked again here because the runnable runs later, when a new
                // drag may already have reset it.
                if(currentLane == -1 ) return;

                monstersInLane.clear();

                while (targets.hasNext()) {
                    Monster _target = targets.next();

                    //if the monsters top is in lane
                    if(_target.getCalculatedY() > magicY && _target.getCalculatedY() < magicY + lane.getHeightOfLane() && _target != null){
                            monstersInLane.add(_target);
                    }
                    // if the monsters bottom is in lane
                    else if(_target.getCalculatedY() + _target.getCalculatedHeight() > magicY
                            && _target.getCalculatedY() + _target.getCalculatedHeight() < magicY + lane.getHeightOfLane()
                            && _target != null){
                        monstersInLane.add(_target);
                    }
                    // if the monster is in the lane
                    else if(_target.getCalculatedY() < magicY
                            && _target.getCalculatedY() + _target.getCalculatedHeight() > magicY + lane.getHeightOfLane()
                            && _target != null){
                        monstersInLane.add(_target);
                    }
                }

                //hit all monsters in the same lane, immediately
                for(Monster hittedMonster : monstersInLane) {
                    // Monsters that are already dead and EvilPigGuard instances are left
                    // untouched.
                    if (!hittedMonster.isDead() && hittedMonster != null && !(hittedMonster instanceof EvilPigGuard)) {
                        hittedMonster.hit(attackStrenght);
                    }
                    System.out.println("monster was hitted by lane");
                }

            }
        });

    }

    @Override
    public void animateMagic(final float x, final float y)
    {
        AnimatedSprite sprite = getSprite();
        // Plays 12 frames over 9×100 + 3×70 = 1110 ms, cycling frames 0 to 5 in the listed order,
        // without looping.
        sprite.animate(new long[] { 100, 100, 100, 100, 100, 100, 100, 100, 100, 70, 70, 70 }, new int[] {0,1,2,0,2,3,4,5,3,4,5,0}, false, new AnimatedSprite.IAnimationListener()
        {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
            {
                app.getSoundPack().playTunnelOfLightSound(true);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
            {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
            {
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
            {
            	// Detaching is deferred to the update thread, while hiding the bannkreis sprite
            	// and the damage pass happen right away in this callback.
            	app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
                        getSprite().detachSelf();						
					}
				});
            	

                bannkreisSprite.setVisible(false);

            	handleMagicDamage(x,y);
            }
        });
    }


}

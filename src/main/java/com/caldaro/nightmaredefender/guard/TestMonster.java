/*
 * Drives one monster sprite on the engine: a repeating timer makes it walk along random
 * three-point paths inside an inset area of the camera, and helper methods build paths beside or
 * past a target sprite. Each path is run by a PathModifier whose listener picks the walk animation
 * and flip from facingDirectionArray, which the path builders fill per segment, and when a path
 * ends it stops the animation and clears walkingRightNow and doingDamage. A walk started with the
 * attack flag chains into attack, which crosses currentTarget at attackPhaseSpeed and keeps
 * doingDamage true until that path finishes.
 */
package com.caldaro.nightmaredefender.guard;

import android.util.Log;

import com.caldaro.nightmaredefender.manager.App;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class TestMonster {

    public static final int DO_SIMPLE_ATTACK = 0;
    public static final int DO_RANDOM_WALK = 1;

    AnimatedSprite sprite;
    int sceneWidth,sceneHeight,x,y;
    private TimerHandler randomWalkHandler;
    private Random random;
    private App app;
    Entity monsterHoldingEntity;
    private boolean walkingRightNow;

    /**
     * One facing constant per path segment, indexed by the waypoint index the listener receives;
     * it is replaced whenever a path is built, so it must be filled before the matching modifier
     * starts.
     */
    private int[] facingDirectionArray;

    public static final int FACE_UP = 1 ;
    public static final int FACE_RIGHT = 2;
    public static final int FACE_DOWN = 3;
    public static final int FACE_LEFT = 4;

    private boolean doingDamage;
    private PathModifier attackPathModifier;
    private PathModifier pathWalkModifier;
    /**
     * Pixels per second for the attack path; its duration is path length divided by this value.
     */
    float attackPhaseSpeed = 300;
    float walkingSpeed = 20;


    /**
     * Last point returned by getRandomWaypoint, kept so two consecutive waypoints differ.
     */
    float lastPathX,lastPathY;

    /**
     * The walkable area is the camera size minus a tenth of the width and a ninth of the height,
     * offset by x and y. Example: an 800x480 camera gives sceneWidth 720, x 72, sceneHeight 427, y
     * 47. Construction already registers the random walk timer.
     */
    public TestMonster(AnimatedSprite sprite, App app, Entity monsterHoldingEntity) {
        this.sprite = sprite;
        sceneWidth = app.getCameraWidth();
        sceneWidth -= sceneWidth/10;
        sceneHeight = app.getCameraHeight();
        sceneHeight -= sceneHeight/9;
        x = sceneWidth/10;
        y = sceneHeight/9;
        random = new Random();
        this.app = app;
        this.monsterHoldingEntity = monsterHoldingEntity;
        startActing();
    }

    /**
     * Duration in seconds for a path at a pixel speed; a 600 px attack path at 300 takes 2 s.
     */
    private float calculatePathDuration(float length,float speed){
        return length/speed;
    }

    public boolean isDoingDamage(){
        return doingDamage;
    }

    /**
     * The same 3 s serves as the timer interval and as each random walk's duration, so a new walk
     * starts about when the previous one ends.
     */
    private float getWalkingSpeed(){
        return 3;
    }

    /**
     * Returns a whole number from upperend to twice upperend minus one, e.g. 20 gives 20 to 39;
     * upperend must be at least 1 or nextInt throws.
     */
    private float getRandomSpeed(float upperend ){
        return random.nextInt((int)upperend) + (int)upperend;
    }

    Sprite currentTarget;

    /**
     * Needs at least two children, else returns null; every child is cast to Sprite. The index
     * comes from nextInt(lastIndex), so it lies in 0..lastIndex-1 and the last child is never
     * chosen.
     */
    private Sprite pickRandomTarget(){
        Sprite randomTargetSprite = null;
        int lastIndex = monsterHoldingEntity.getChildCount()-1;
        Log.d("Testico2","da count isd ? " + lastIndex);
        if(lastIndex >= 1){
            int randomInt = random.nextInt(lastIndex);
            randomTargetSprite = (Sprite) monsterHoldingEntity.getChildByIndex(randomInt);
            while(randomTargetSprite.equals(this.sprite)){
                randomTargetSprite = (Sprite) monsterHoldingEntity.getChildByIndex(randomInt);
            }
        }
        return randomTargetSprite;
    }

    /**
     * The timer repeats every 3 s and each tick starts a fresh random walk without the attack
     * chain.
     */
    private void startActing(){
        randomWalkHandler = new TimerHandler(getWalkingSpeed(), true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
               walk(getRandomPath(),false);
            }
        });
        app.getEngine().registerUpdateHandler(randomWalkHandler);
    }
    /**
     * A walk modifier still running is removed first so two walk paths never move the sprite at
     * once; the attack flag goes to the listener, which calls attack when this path ends.
     */
    private void walk(PathModifier.Path path, final boolean attack) {
        if (pathWalkModifier != null) {
            this.sprite.unregisterEntityModifier(this.pathWalkModifier);
        }
        this.pathWalkModifier = new PathModifier(getWalkingSpeed(), path, this.createWalkingListener(attack)) {
        };
        this.sprite.registerEntityModifier(this.pathWalkModifier);
    }
    /**
     * Requires currentTarget, since getAttackPath returns null without it. The old attack modifier
     * is removed, the duration follows from path length at attackPhaseSpeed, and doingDamage stays
     * true until onPathFinished clears it.
     */
    private void attack() {
        if (this.attackPathModifier != null) {
            this.sprite.unregisterEntityModifier(this.attackPathModifier);
        }
        PathModifier.Path path = getAttackPath();
        this.attackPathModifier = new PathModifier(calculatePathDuration(path.getLength(), attackPhaseSpeed), path, createWalkingListener(false));
        this.sprite.registerEntityModifier(attackPathModifier);
        this.doingDamage = true;
    }

    /**
     * Each listener holds its own frame fields. The attack flag is captured at creation, so
     * onPathFinished chains into attack only for paths built with true; the attack path itself
     * uses false, so an attack does not repeat.
     */
    private PathModifier.IPathModifierListener createWalkingListener(final boolean attack) {
        return new PathModifier.IPathModifierListener() {

            int startingFrame = 0;
            int stoppingFrame = 0;

            @Override
            public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
                walkingRightNow = true;
            }

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
                // FACE_RIGHT and FACE_LEFT both play frames 4 to 7 and differ only in horizontal
                // flip; a 0 entry plays frames 0 to 3. A value without a case, such as FACE_DOWN,
                // leaves the current animation running.
                int faceTo = facingDirectionArray[pWaypointIndex];
                switch (faceTo) {
                    case DO_SIMPLE_ATTACK:
                        sprite.animate(new long[]{250, 250, 250, 250}, 0, 3, true);
                        startingFrame = 0;
                        stoppingFrame = 1;
                        break;
                    case FACE_UP:
                        sprite.animate(new long[]{250, 250, 250, 250}, 4, 7, true);
                        startingFrame = 4;
                        stoppingFrame = 5;
                        break;
                    case FACE_RIGHT:
                        sprite.setFlippedHorizontal(true);
                        sprite.animate(new long[]{250, 250, 250, 250}, 4, 7, true);
                        startingFrame = 8;
                        stoppingFrame = 9;
                        break;
                    case FACE_LEFT:
                        sprite.setFlippedHorizontal(false);
                        sprite.animate(new long[]{250, 250, 250, 250}, 4, 7, true);
                        startingFrame = 13;
                        stoppingFrame = 12;
                        break;
                }
            }

            @Override
            public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

            }

            @Override
            public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
                // Flags are cleared before a possible attack so attack can set doingDamage again
                // for its own path.
                stopGuardAnimation();
                walkingRightNow = false;
                doingDamage = false;
                if(attack){
                    attack();
                }
            }
        };
    }

    protected void stopGuardAnimation() {
        this.sprite.stopAnimation();
    }
    /**
     * Ends beside the target with a 2 px gap, vertically centred on it: left of it when the sprite
     * starts to its left, right of it otherwise. Example: target at x 300 with width 40 and the
     * sprite at x 100 gives end x 300 - 40 - 2 = 258. If start already equals end, a random middle
     * point up to 49 px away is added so the path has length.
     */
    private PathModifier.Path getPathToTargetSprite(Sprite middleTarget){
        PointF start,middle,end;
        start = new PointF(sprite.getX(),sprite.getY());
        end = new PointF(
                middleTarget.getX()-middleTarget.getWidth()-2,
                (middleTarget.getY()+ middleTarget.getHeight()/2)
                        -sprite.getHeight()/2f);
        if(sprite.getX() >= middleTarget.getX()){
            end =new PointF(
                    middleTarget.getX()+middleTarget.getWidth()+2,
                    (middleTarget.getY()+ middleTarget.getHeight()/2)
                            -sprite.getHeight()/2f);
        }
        // Both entries use the start-to-end direction and cover the segments of either the two- or
        // three-point path.
        facingDirectionArray = new int[2];
        facingDirectionArray[0] = calculateFacingDirection((int)start.x,(int)end.x);
        facingDirectionArray[1] = calculateFacingDirection((int)start.x,(int)end.x);
        PathModifier.Path path;
        if(start.x == end.x && start.y == end.y){
            middle = new PointF(end.x + random.nextInt(50),end.y + random.nextInt(50));
            path = new PathModifier.Path(3).to(start.x,start.y).to(middle.x,middle.y).to(end.x,end.y);
        }else{
            path = new PathModifier.Path(2).to(start.x,start.y).to(end.x,end.y);
        }
        return  path;
    }
    /**
     * Ends 20 px beyond the far side of the target, vertically centred on it, so the sprite
     * crosses the target: starting left of it ends at targetX + width + 20, otherwise at targetX -
     * 20 - sprite width. No facing array is built here, so the listener reads the one left by the
     * previous path.
     */
    private PathModifier.Path getAttackPath(){
        Log.d("Testico2","attackin attackin attackin Path");
        PathModifier.Path attackpath = null;
        if(currentTarget != null){
            float targetX = currentTarget.getX();
            float targetY = currentTarget.getY();
            float targetWidth = currentTarget.getWidth();
            float targetHeight = currentTarget.getHeight();
            PointF start = new PointF(sprite.getX(),sprite.getY());
            PointF end = new PointF(
                    targetX +targetWidth+20,
                    (targetY+ targetHeight/2) -sprite.getHeight()/2f);
            if(sprite.getX() >= targetX){
                end = new PointF(
                        targetX - 20 - sprite.getWidth(),
                        (targetY+ targetHeight/2) - sprite.getHeight()/2f);
            }
            attackpath = new PathModifier.Path(2).to(start.x,start.y).to(end.x,end.y);
        }else{
            Log.d("Testico2","attackin attackin attackin Path current target is null");
        }
        return attackpath;
    }
    private PathModifier.Path getRandomPath(){
        PointF start,middle,end;
        start = new PointF(sprite.getX(),sprite.getY());
        middle = getRandomWaypoint();
        end = getRandomWaypoint();
        // Three points give two segments; entries 1 and 2 both hold the middle-to-end direction.
        facingDirectionArray = new int[3];
        facingDirectionArray[0] = calculateFacingDirection((int)start.x,(int)middle.x);
        facingDirectionArray[1] = calculateFacingDirection((int)middle.x,(int)end.x);
        facingDirectionArray[2] = calculateFacingDirection((int)middle.x,(int)end.x);
        PathModifier.Path path = new PathModifier.Path(3).to(start.x,start.y).to(middle.x,middle.y).to(end.x,end.y);
        return  path;
    }
    /**
     * Only the x change matters: a move toward smaller x (start 100, end 40, difference 60) gives
     * FACE_RIGHT, which flips the sprite, and a move toward larger or equal x gives FACE_LEFT.
     */
    private int calculateFacingDirection(int start,int end){
        int facingDirection;
        int distanceX = start - end;
        if(distanceX > 0){
            facingDirection = FACE_RIGHT;
        } else{
            facingDirection = FACE_LEFT;
        }
        return facingDirection;
    }
    /**
     * Picks a point that keeps the sprite inside the inset area: with sceneWidth 720, x 72 and a
     * 64 px wide sprite, x_ lies in 72..727. Both spans must be positive or nextInt throws. The
     * loop rejects a point identical to the previous waypoint.
     */
    private PointF getRandomWaypoint(){
        float y_ = random.nextInt((int)(sceneHeight-sprite.getHeight())) + y;
        float x_ = random.nextInt((int)(sceneWidth-sprite.getWidth())) + x;
        while (y_ == lastPathY && x_ == lastPathX){
            y_ = random.nextInt(sceneHeight) + y;
            x_ = random.nextInt(sceneWidth) + x;
        }
        lastPathY = y_; lastPathX= x_;
        return new PointF(x_,y_);
    }

    /**
     * Mutable float pair for path points; as an inner class each instance belongs to a
     * TestMonster.
     */
    public class PointF{
        public float x,y;
        public PointF(float x,float y){
            this.x =x; this.y=y;
        }
    }
}

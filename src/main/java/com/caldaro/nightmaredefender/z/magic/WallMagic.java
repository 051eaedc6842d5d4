/*
 * Implements a magic that drops a wall from above the screen onto a target point. Each cast either
 * refreshes a wall that still stands, by setting its max HP to the new power, or starts a fresh
 * fall. When the fall lands, it shows a dust cloud, shakes the camera, plays a sound and hits
 * monsters within a radius. It then registers a new DogWall whose HP is the cast power.
 * handleMagicDamage starts all of this, and the path listener's finish callback carries the
 * landing steps.
 */
package com.caldaro.nightmaredefender.z.magic;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.util.SafeAttachDetach;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MagicManager;
import com.caldaro.nightmaredefender.z.defender.DogWall;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.Iterator;
import java.util.LinkedList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.AnimatedSprite;

public class WallMagic extends DogMagic{

	DogWall dogWall;
	/**
	 * The power from the latest handleMagicDamage call. It becomes the HP of a new wall or the new
	 * max HP of a standing one.
	 */
	int magicalPower; 
	/**
	 * The wall created by the last landing. While it is not destroyed, further casts refresh it
	 * instead of dropping another.
	 */
	private DogWall dogWallObject;
    private LinkedList<Monster> monstersInCircle = new LinkedList<>();
	
	/**
	 * Units per second. A path of 480 takes 480 / 500 = 0.96 s to fall.
	 */
	private float fallSpeed = 500;
	/**
	 * The limit is inclusive and is measured from each monster's centre.
	 */
	private int radius = 100;
	private int attackStrenght = 5;
	
	/**
	 * One dust sprite is reused for every drop and attached as a child of the wall sprite on
	 * landing.
	 */
	private AnimatedSprite staubwolkeSprite = new AnimatedSprite(0, 0, app.getResourceManager().staubwolkeTextureRegion, app.getVbom());
	
	public WallMagic(App activity, GameManagerScene2 gameManager, Lane lane,
			MagicManager magicManager, AnimatedSprite sprite, AnimatedSprite bannkreisSprite) 
	{
		super(activity, gameManager, lane, magicManager, sprite, bannkreisSprite);
	}
	
	/**
	 * Left empty; the drop animation is started from handleMagicDamage instead.
	 */
	@Override
	public void animateMagic(float x, float y, int power) 
	{		
	}

	
	protected void animateStaubwolke()
	{
		// Four frames of 160 ms, 640 ms in total, without looping. The sprite is then detached.
		staubwolkeSprite.animate(new long[] { 160, 160, 160, 160 }, new int[] { 0, 1, 2, 3}, false, new AnimatedSprite.IAnimationListener()
        {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
            {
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
            	try{
            		
            	SafeAttachDetach.detach( app.getBaseGameActivity(), staubwolkeSprite);
            	}catch(Exception e){}
            }
        });
	}
	
	/**
	 * Hitbox offsets from the sprite. The width and height also drive the edge clamping in
	 * handleMagicDamage.
	 */
	public float getCalculatedX(){return getSprite().getX()+50;}
	public float getCalculatedWidth(){return 105;}
	public float getCalculatedHeight(){return 160;}
	public float getCalculatedY(){return getSprite().getY();}
	
	@Override
	public void handleMagicDamage(float x, float y, final int power) 
	{
		super.handleMagicDamage(x, y, power);
		
		try{
		
		magicalPower = power; 
		
		final float finalX = x;
		 app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				try{
				if(!getSprite().hasParent())
				{
					gameManager.getFirstLayer().attachChild(getSprite());
					
					// Places the sprite just above the top edge and centred on x, matching the
					// start of the fall path.
					getSprite().setPosition(finalX - getSprite().getWidth()/2 ,
										   -getSprite().getHeight());
				}
				} catch(Exception e ){}
				
			}
		});
		
		boolean doNewWallAttack=true;
		 if(dogWallObject != null && dogWallObject.isDestroyed() == false)
		 {
			 dogWallObject.setMaxHp(magicalPower);
			 doNewWallAttack=false;
             bannkreisSprite.stopAnimation();
		 }
		 
		 if(doNewWallAttack){
			 // Targets too close to an edge are moved to the screen centre. With a camera height
			 // of 480, a y of 350 gives 350 + 160 ≥ 480, so y becomes 240.
			 if(getCalculatedHeight() + y >= app.getCameraHeight())
				 y = app.getCameraHeight()/2;

			 if(getCalculatedWidth() + x >= app.getCameraWidth())
				 x = app.getCameraWidth()/2;

			 // A straight vertical path from just above the screen to where the sprite is centred
			 // on y.
			 PathModifier.Path fallingPath = new PathModifier.Path(2).to(x - getSprite().getWidth()/2, -getSprite().getHeight())
					 .to(x - getSprite().getWidth()/2,  y - getSprite().getHeight()/2);

			 // The duration scales with distance, so every drop falls at the same speed.
			 final float duration = calculateFallingDuration(fallingPath.getLength());

			 PathModifier pathModifier = new PathModifier(duration, fallingPath, createIPathModifierListener(x, y)) { };

			 getSprite().registerEntityModifier(pathModifier);
         }
	     
		} catch(Exception e){}
	}
	
	private void calculateDamage(float x, float y)
	{
        try{
        LinkedList<Monster> targetList = gameManager.getCopyMonsterList();
        Iterator<Monster> targets = targetList.iterator();

        monstersInCircle.clear();

        while(targets.hasNext()){
            Monster _target = targets.next();

            // Euclidean distance from the monster's centre to (x, y). An offset of (60, 80) gives
            // exactly 100 and is hit; an offset of (61, 80) gives about 100.6 and is missed.
            double distanceToTarget =
                    Math.sqrt(Math.pow((_target.getY() + (_target.getHeight()/2))-y, 2.0)
                            + Math.pow((_target.getX() + (_target.getWidth()/2))-x, 2.0));

            if(distanceToTarget <= radius) {
                monstersInCircle.add(_target);
            }
        }

        //hit all monsters in the same radius, immediately
        for(Monster hittedMonster : monstersInCircle){
            if(!hittedMonster.isDead() && hittedMonster !=null) {

                hittedMonster.hit(attackStrenght);
            }
        }

	     // The wall is created after the damage pass, using the cast power, and kept so the next
	     // cast can refresh it.
	     dogWallObject = gameManager.createDogWall( getSprite(), magicalPower);
        } catch(Exception e){}
	}
	
	private PathModifier.IPathModifierListener createIPathModifierListener(final float x, final float y)
	{
		return new PathModifier.IPathModifierListener() {
			
			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {	
			}
			
			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
			}
			
			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {

			}
			
			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {

                try{
                SafeAttachDetach.attach(app.getBaseGameActivity(), getSprite(), staubwolkeSprite);
                // Offsets are relative to the wall sprite because the dust is its child.
                staubwolkeSprite.setPosition(getSprite().getWidth()*0.4f,getSprite().getHeight()*0.3f);
                animateStaubwolke();

                // The shake lasts 0.4 s at intensity 15.
                app.getCamera().shake(0.4f, 15);
                app.getSoundPack().playDetonationSound(true);
                // Uses the clamped landing point captured when the path was built.
                calculateDamage(x,y);
                bannkreisSprite.setVisible(false);
                bannkreisSprite.stopAnimation();

                } catch (Exception e) {}
                
			}
		};
	}
	
	private float calculateFallingDuration(float pathLength)
	{	
		// Converts path length to seconds using fallSpeed.
		final float returnValue = pathLength / fallSpeed;
		return returnValue;
	}
}

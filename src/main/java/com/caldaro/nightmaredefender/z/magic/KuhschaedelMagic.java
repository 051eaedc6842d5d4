/*
 * Drops a falling projectile onto a chosen point and damages every monster near the impact.
 * handleMagicDamage attaches the sprite above the screen and starts a 0.6 s path to the target.
 * The path listener then fires the impact: a dust-cloud animation, the radius damage from
 * calculateDamage, a camera shake, a sound, and a 1.3 s fade. When the fade's listener runs, it
 * detaches the sprite. Scene-graph changes are posted to the update thread, so they run between
 * engine frames and not from touch or listener callbacks.
 */
package com.caldaro.nightmaredefender.z.magic;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.util.SafeAttachDetach;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MagicManager;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.Iterator;
import java.util.LinkedList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.IModifier;

public class KuhschaedelMagic extends DogMagic {
	
	/**
	 * Scratch list refilled on every impact, so it only ever holds the monsters caught by the
	 * latest blast.
	 */
	private LinkedList<Monster> monstersInCircle;
	private AnimatedSprite staubwolkeSprite;
	private AlphaModifier alphaModifier;	
	private IEntityModifier.IEntityModifierListener alphaModifierListener;
	
	
	/**
	 * Hit distance in scene units, measured from each monster's centre to the impact point; the
	 * boundary itself counts as a hit.
	 */
	private int radius = 100;
	private int attackStrenght = 50;

	public KuhschaedelMagic(App activity, GameManagerScene2 gameManager,
			Lane lane, MagicManager magicManager, AnimatedSprite sprite, AnimatedSprite bannkreisSprite) {
		super(activity, gameManager, lane, magicManager, sprite, bannkreisSprite);

		monstersInCircle = new LinkedList<Monster>();
		// Created once and reused for every cast; it is attached to the falling sprite on impact
		// and detached again when its animation ends.
		staubwolkeSprite = new AnimatedSprite(0,0,app.getResourceManager().staubwolkeTextureRegion,
				app.getVbom());
	}


	@Override
	public void animateMagic(float x, float y, int power) {
				
	}
	
	protected void animateStaubwolke(){
		// Plays four frames at 160 ms each without looping (640 ms in all), then takes the cloud
		// off its parent so the next impact can attach it again.
		staubwolkeSprite.animate(new long[] {160,160,160,160}, new int[] {0,1,2,3 }, false, new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				
				try{
					SafeAttachDetach.detach(app.getBaseGameActivity(), staubwolkeSprite);
					
				}catch(Exception e ){}
			}
		});
	}
	
	@Override
	public void handleMagicDamage(float x, float y, int power) {
		super.handleMagicDamage(x, y, power);
		try{
			attackStrenght = power;
			// Removes any path or fade still running from an earlier cast, so a pending fade
			// cannot detach the sprite in mid-fall; alpha is reset because that fade may have left
			// it at 0.1.
			getSprite().clearEntityModifiers();
			getSprite().setAlpha(1f);
			
				
				app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						try{
							// Attaching only when there is no parent avoids adding the same sprite
							// to the layer twice when casts overlap.
							if (!getSprite().hasParent()) gameManager.getMagicLayer().attachChild(getSprite());
							getSprite().setPosition(100, 0-getSprite().getHeight());
						}catch(Exception e ){}
					}
				});

				// Two waypoints: from x=100 just above the top edge down to the point where the
				// sprite is centred on (x, y). For example, a 60×80 sprite aimed at (300, 400)
				// ends at (270, 360).
				PathModifier.Path fallingPath = new PathModifier.Path(2).to(100,0-getSprite().getHeight()).to(x-getSprite().getWidth()/2,y-getSprite().getHeight()/2);
				
				// The listener captures x, y and power, so the damage later uses the values from
				// this cast even if another cast starts meanwhile.
				PathModifier pathModifier = new PathModifier(0.6f, fallingPath, createIPathModifierListener(x,y,power)){};
				getSprite().registerEntityModifier(pathModifier);
		
		
		}catch(Exception e){}
	}
	
	private void calculateDamage(float x , float y , int power){
		
		try{
			LinkedList<Monster> targetList = null;
			// Works on a copy, so monsters that die or are removed while hits are applied do not
			// disturb the iteration.
			targetList = gameManager.getCopyMonsterList();

			Monster _target = null;

			// only monsters inside the current blast are hit
			monstersInCircle.clear();

			for(Iterator<Monster> targets= targetList.iterator();
					targets.hasNext();){
				_target = targets.next();
				// Euclidean distance from the monster's centre. For example, a 40×60 monster at
				// (40, 30) has its centre at (60, 60); an impact at (120, 140) gives dx=60 and
				// dy=80, so the distance is 100. That is within radius 100, so the monster is hit.
				if(Math.sqrt(Math.pow(_target.getY()+_target.getHeight()/2-y, 2) + Math.pow(_target.getX()+_target.getWidth()/2 - x, 2)) <= radius) {
					monstersInCircle.add(_target);

				}
			}	

			for(Monster hittedMonster: monstersInCircle){
				if(!hittedMonster.isDead() && hittedMonster != null) {
					hittedMonster.hit(power);
					// Each monster hit gets a knock-back of 10, tagged "dogmagic".
					gameManager.performRecoil(hittedMonster, 10, "dogmagic");
				}
			}
		}catch(Exception e){}
	}
	
	private PathModifier.IPathModifierListener createIPathModifierListener(final float x,final float y, final int power){
		return new PathModifier.IPathModifierListener() {
			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {

			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier,IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				
				try{
						// Parents the dust cloud to the falling sprite, so the cloud moves and
						// fades with it; 40% of the sprite's size places it near the sprite's
						// centre.
						SafeAttachDetach.attach(app.getBaseGameActivity(), getSprite(),staubwolkeSprite);
	
						
					staubwolkeSprite.setPosition(getSprite().getWidth()*0.4f,
							getSprite().getHeight()*0.4f);
					animateStaubwolke();
	
					calculateDamage(x,y,power);
					bannkreisSprite.setVisible(false);
					bannkreisSprite.stopAnimation();

					// Shakes for 0.4 s with intensity 21.
					app.getCamera().shake(0.4f, 21);
					app.getSoundPack().playDetonationSound(true);
	
					// Built lazily, once, and shared by every later fade.
					if(alphaModifierListener == null) alphaModifierListener = createAlphaModifierListener();
					
					app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							try{
								// Fades from full opacity to 0.1 over 1.3 s; the listener then
								// removes the sprite from the scene.
								alphaModifier = new AlphaModifier(1.3f, 1.0f, 0.1f, alphaModifierListener);
								getSprite().registerEntityModifier(alphaModifier);
							}catch(Exception e ){}
						}
					});
				
				}catch(Exception e){}
			}
		};
	}

	
	protected IEntityModifier.IEntityModifierListener createAlphaModifierListener(){
		return new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						try{
							// Posted to the update thread because the modifier finishes while the
							// engine is updating this very entity.
							getSprite().detachSelf();
						}catch(Exception e ){}
					}
				});		
			}
		};
	}
}

/*
 * A bone spell that drops a bone onto the target circle and damages only monsters near the impact.
 * handleMagicDamage resets and attaches the sprite above the top edge at x = 100, then moves it
 * over 0.6 s so it ends centred on (x, y). When it lands, a dust cloud is attached to the bone and
 * played, monsters within the radius are hit, the circle is hidden, the camera shakes and a
 * detonation sound plays. Then the bone fades over 1.3 s and detaches itself.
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

public class KnochenMagic extends DogMagic {

	private AlphaModifier alphaModifier;
	IEntityModifier.IEntityModifierListener alphaModifierListener;
	private LinkedList<Monster> monstersInCircle = new LinkedList<Monster>();
	/**
	 * Hit radius in pixels, measured from each monster's centre to the impact point.
	 */
	private int radius = 75;
	private int attackStrenght = 15;
	
	/**
	 * Built once per instance and reused by every cast. It is attached as a child of the bone
	 * sprite on landing and detached when its animation ends.
	 */
	private AnimatedSprite staubwolkeSprite = new AnimatedSprite(0, 0, app.getResourceManager().staubwolkeTextureRegion, app.getVbom());

	public KnochenMagic(App app, GameManagerScene2 gameManager, Lane lane,
			MagicManager magicManager, AnimatedSprite knochenSprite, AnimatedSprite bannkreisSprite) {
		super(app, gameManager, lane, magicManager, knochenSprite, bannkreisSprite);
	}

	@Override
	public void animateMagic(final float x, final float y, final int power) {
		try{
			final AnimatedSprite magicSprite = this.getSprite();
			// Seventeen frames, tiles 0 to 16 at 30 ms each, about 510 ms, played once with no
			// listener work.
			magicSprite.animate(
					new long[] { 30, 30, 30, 30,
							30, 30, 30, 30,
							30, 30, 30, 30,
							30, 30, 30, 30, 30},
					new int[] {0, 1, 2, 3,
							4, 5, 6, 7,
							8, 9, 10, 11,
							12, 13, 14, 15, 16},
					false, 
			new AnimatedSprite.IAnimationListener() {
	
						@Override
						public void onAnimationStarted(
								AnimatedSprite pAnimatedSprite,
								int pInitialLoopCount) {
						}
	
						@Override
						public void onAnimationLoopFinished(
								AnimatedSprite pAnimatedSprite,
								int initialLoopCount,
								int pLoopCount) {
						}
	
						@Override
						public void onAnimationFrameChanged(
								final AnimatedSprite pAnimatedSprite,
								int oldFrameIndex, int newFrameIndex) {
						}
	
						@Override
						public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
						}
	
					});
		} catch (Exception e){
			
		}
		
	}

	protected void animateStaubwolke() {
		final AnimatedSprite magicSprite = staubwolkeSprite;
		// Four frames at 160 ms each, about 640 ms, after which the cloud is taken off the bone.
		magicSprite.animate(
				new long[] { 160, 160, 160, 160},
				new int[] {0, 1, 2, 3},
				false, 
				new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
					}
					
					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int initialLoopCount,
							int pLoopCount) {
					}
					
					@Override
					public void onAnimationFrameChanged(
							final AnimatedSprite pAnimatedSprite,
							int oldFrameIndex, int newFrameIndex) {
					}
					
					@Override
					public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
						try{
							SafeAttachDetach.detach(app.getBaseGameActivity(), staubwolkeSprite);
						} catch (Exception e) {
							
						}
					}
				}
				);
		
	}

	@Override
	public void handleMagicDamage (final float x, final float y, final int power){
		// Super Maethode ausruefen
		super.handleMagicDamage(x, y, power);
		try{
			// Clearing modifiers and restoring full alpha undo the fade from a previous cast,
			// which would otherwise keep dimming the bone or detach it mid-fall.
			getSprite().clearEntityModifiers();
			getSprite().setAlpha(1f);
			
			app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					try{
						if (!getSprite().hasParent()) {
							gameManager.getMagicLayer().attachChild(getSprite());
						}
						// Placed just above the top edge, matching the first point of the path.
						getSprite().setPosition(100, 0-getSprite().getHeight());
					} catch (Exception e){
						
					}
				}
			});
			// Knochen faellt von oben auf die Mitte des Bannkreises
			PathModifier.Path path = new PathModifier.Path(2).to(100, 0-getSprite().getHeight())
															 .to(x-getSprite().getWidth()/2, y-getSprite().getHeight()/2);
			// The end point subtracts half the sprite size so that the bone's centre lands on (x,
			// y).
			PathModifier pathModifier = new PathModifier(.6f, path, createIPathModifierListener(x, y, power)) {
			};
			getSprite().registerEntityModifier(pathModifier);
		} catch (Exception e){
			
		}
	}

	private void calculateDamage(float x, float y, int power) {
		try{
			LinkedList<Monster> targetList = gameManager.getCopyMonsterList();
			Iterator<Monster> targets = targetList.iterator();
			float x1 = x;
			float y1 = y;
			
			// Grows by power * 15 on every call and is not reset in this class, while the hit
			// itself passes power.
			attackStrenght += (power*15);
			
			// Cleared so that monsters from a previous impact are not hit again.
			monstersInCircle.clear();
			
			while (targets.hasNext()) {
				Monster _target = targets.next();
				// Distance from the monster's centre to (x, y). A 40 x 40 monster at (40, 60) has
				// its centre at (60, 80), so for impact (100, 110) the distance is sqrt(30² + 40²)
				// = 50 ≤ 75 and it is hit.
				if(Math.sqrt( Math.pow(_target.getY()+_target.getHeight()/2-y1, 2)
						+ Math.pow(_target.getX()+_target.getWidth()/2-x1, 2) )  <= radius
						) {
					monstersInCircle.add(_target);
				}
			}
			// Wenn Monster im Radius gefunden wurden, dann treffe sie
			if(monstersInCircle.size() > 0){
				for (Monster hittedMonster : monstersInCircle) {
					if(!hittedMonster.isDead()){
						if(hittedMonster != null)
							hittedMonster.hit(power);
						// A recoil of 10 is applied to each living monster in range, after its
						// hit.
						gameManager.performRecoil(hittedMonster, 10, "dogmagic");
					}
						
				}
			}
		} catch (Exception e){
			
		}
	}
	
	private PathModifier.IPathModifierListener
			createIPathModifierListener(final float x, final float y, final int power) {
		return new PathModifier.IPathModifierListener() {

			@Override
			public void onPathStarted(
					PathModifier pPathModifier, IEntity pEntity) {
			}

			@Override
			public void onPathWaypointStarted(
					PathModifier pPathModifier, IEntity pEntity,
					int pWaypointIndex) {
			}

			@Override
			public void onPathWaypointFinished(
					PathModifier pPathModifier, IEntity pEntity,
					int pWaypointIndex) {
				
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier,
					IEntity pEntity) {
				// BANNKREIS-ANIMATION ENDET
				// SCHADEN UND ANIMATION
				try{
					// The dust cloud becomes a child of the bone, so the position below is
					// relative to the bone, at 40 % of its width and 30 % of its height.
					SafeAttachDetach.attach(app.getBaseGameActivity(), getSprite(), staubwolkeSprite);
					staubwolkeSprite.setPosition(getSprite().getWidth()*0.4f, getSprite().getHeight()*0.3f);
					animateStaubwolke();
					calculateDamage(x, y, power);
					bannkreisSprite.setVisible(false);
					bannkreisSprite.stopAnimation();
					// Shakes for 0.4 s at intensity 10.
					app.getCamera().shake(.4f, 10);
	
					
					app.getSoundPack().playDetonationSound(true);
					
					// Wenn Listener noch nicht erstellt ist, dann Listener erstellen
					if(alphaModifierListener == null)
						alphaModifierListener = createAlphaModifierListener();
					
					// The listener is created on the first landing and reused after that. The fade
					// from alpha 1 to 0.1 over 1.3 s is registered on the update thread, and its
					// finish detaches the bone.
					app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							try {
								alphaModifier = new AlphaModifier(1.3f, 1, 0.1f, alphaModifierListener);
								getSprite().registerEntityModifier(alphaModifier);
							} catch (Exception e){}
						}
					});
				} catch (Exception e){
					
				}
	
				
			}
		};
	}

	/**
	 * On finish the bone is detached on the update thread, which ends the cast's visuals; a later
	 * cast attaches it again in handleMagicDamage.
	 */
	protected IEntityModifier.IEntityModifierListener createAlphaModifierListener() {
		return new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
				app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						try{
							getSprite().detachSelf();
						} catch (Exception e){
							
						}
					}
				});
			}

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
			}
		};
	}
}

/*
 * A dog-head spell that hits every living monster at once. handleMagicDamage attaches the sprite
 * and moves it in from off the left edge to x = -70, vertically centred, in half a second. The
 * path listener growls when the move starts; when it ends, the listener hides the target circle
 * and starts a three-frame animation. When that animation finishes, the screen flashes white, each
 * monster is hit with the cast power, and the sprite moves back out.
 */
package com.caldaro.nightmaredefender.z.magic;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MagicManager;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.LinkedList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.IModifier;

public class HundekopfMagic extends DogMagic {

	/**
	 * Holds the list fetched by the last damage pass.
	 */
	LinkedList<Monster> monsterList = new LinkedList<Monster>();
	private Rectangle rectangleForLightMagic;
	private int attackStrenght = 80;

	public HundekopfMagic(App app, GameManagerScene2 gameManager, Lane lane,
			MagicManager magicManager, final AnimatedSprite sprite,
			final AnimatedSprite bannkreisSprite) {
		super(app, gameManager, lane, magicManager, sprite, bannkreisSprite);
	}

	@Override
	public void animateMagic(final float x, final float y, final int power) {
		final AnimatedSprite magicSprite = this.getSprite();
		magicSprite.animate(
				new long[] { 700, 500, 200},
				new int[] {0, 1, 2},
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
						try {
							// The three steps run in this order inside one try, so an exception in
							// the flash or in the damage pass skips the exit move.
							aufblinken();
							calculateDamage(x, y, power);
							goOut();
						} catch(Exception e){
							
						}

					}

				});
	}

	protected void aufblinken() {
		// A new camera-sized white rectangle at half alpha is made on each call. The field refers
		// to the latest one, and the attach and detach runnables read it from there.
		rectangleForLightMagic = new Rectangle(0, 0, app.getCamera()
				.getWidth(), app.getCamera().getHeight(), app.getVbom()) ;
		rectangleForLightMagic.setColor(1, 1, 1, .5f);
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (!rectangleForLightMagic.hasParent()) {
					gameManager.getMagicLayer().attachChild(rectangleForLightMagic);
				}
			}
		});
		
		
		// Runs for 0.1 s with alpha going from 0.5 to 0.5, so the flash keeps its strength; the
		// modifier only times how long it stays before the detach.
		AlphaModifier modifier = new AlphaModifier(0.1f, .5f, 0.5f, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						rectangleForLightMagic.detachSelf();
					}
				});
			}
		});
		
		rectangleForLightMagic.registerEntityModifier(modifier);
		
		
	}

	protected void goOut() {
		// Uses the same centred y as the entry path, so the dog leaves along the line it came in
		// on. It moves from -70 until its right edge reaches x = 0, taking 1.5 s.
		float yOut = app.getCamera().getHeight()/2 - getSprite().getHeight()/2;
		PathModifier.Path path = new PathModifier.Path(2)
									.to(-70,yOut )
									.to(-getSprite().getWidth(), yOut);
		PathModifier pathModifier = new PathModifier(1.5f, path);
		
		// Clearing first stops any earlier path that is still registered from moving the sprite at
		// the same time.
		getSprite().clearEntityModifiers();
		getSprite().registerEntityModifier(pathModifier);
	}

	private void calculateDamage(float x, float y, int power) {
		// Position plays no part: each monster in the list that is non-null and not dead is passed
		// power through hit.
		monsterList = gameManager.getCopyMonsterList();
		for (Monster monster : monsterList) {
			if (monster != null && !monster.isDead())
				monster.hit(power);
		}
	}

	@Override
	public void handleMagicDamage(final float x, final float y, final int power) {
		super.handleMagicDamage(x, y, power);
		
		// 1. Animate Hundekopf laufen ins Bild bis zum Bannkreis
		try{
			app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					try{
						if (!getSprite().hasParent()) {
							gameManager.getMagicLayer().attachChild(getSprite());
	
						}
					} catch(Exception e){
						
					}
				}
			});
			// Resets to the first tile so a repeat cast starts its animation from frame 0.
			getSprite().setCurrentTileIndex(0);
	
			// Pfad Laufe ins Bild, bei -70px
			final float yFinal = app.getCamera().getHeight()/2 - getSprite().getHeight()/2;
	
			PathModifier.Path path = new PathModifier.Path(2).to(
					-getSprite().getWidth(), yFinal).to(-70, yFinal);
			// The listener carries x, y and power through to the animation and the damage pass
			// that follow the move in.
			PathModifier pathModifier = new PathModifier(.5f, path,
					createIPathModifierListener(x, y, power));
			getSprite().clearEntityModifiers();
			getSprite().registerEntityModifier(pathModifier);
		
		} catch (Exception e){
			
		}
	}

	private PathModifier.IPathModifierListener createIPathModifierListener(
			final float x, final float y, final int power) {
		return new PathModifier.IPathModifierListener() {
			@Override
			public void onPathStarted(PathModifier pPathModifier,
					IEntity pEntity) {
				app.getSoundPack().playHundekopfKnurrSound(true);
			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {

			}
			
			@Override
			public void onPathFinished(PathModifier pPathModifier,
					IEntity pEntity) {
				try{
					bannkreisSprite.setVisible(false);
					animateMagic(x, y, power);
				} catch (Exception e){
					
				}
			}
		};
	}

	/**
	 * Returns the fixed 80, while the damage pass in this class uses the cast power instead.
	 */
	public int getDamage() {
		return attackStrenght;
	}

}

/*
 * A test scene that builds a background, an animated monster and a second sprite on one shared
 * layer, plays a ten-second two-part particle effect and shows a speech bubble. createScene runs
 * the setup in a fixed order and then caches the texture region, activity and self reference that
 * test() reads. playHealingBreeze and test queue their scene-graph changes with runOnUpdateThread.
 * A separate thread sleeps ten seconds and then queues the removal of the particle systems. The
 * back key only shows the bubble, so createScene must have run before it is pressed.
 */
package com.caldaro.nightmaredefender.scenes;

import javax.microedition.khronos.opengles.GL10;

import android.view.MotionEvent;

import com.caldaro.nightmaredefender.guard.TestMonster;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.manager.SceneManager;
import com.caldaro.nightmaredefender.z.extensions.SpeechBubble;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class TestScene extends BaseScene {

	
	/**
	 * Parent layer for the monster and guard sprites; createMonster replaces this initial instance
	 * with a new Entity before attaching it, so the field-initialised one is never added to the
	 * scene.
	 */
	Entity monsterLayer = new Entity();
	private AnimatedSprite monsterSprite;
	private AnimatedSprite guardSprite;
	private SpeechBubble bubble;
	/**
	 * This field and the two below are null until createScene assigns them, and test()
	 * dereferences all three.
	 */
	private TiledTextureRegion qframeTextureRegion;
	BaseGameActivity activity;
	private TestScene scene;
	/**
	 * The camera is reset here and again in createScene once the monster has been built.
	 */
	public TestScene(App app, ResourceManager resMan, SceneManager sceneManager) {
		super(app, resMan, sceneManager);
		
		app.resetCameraPosition();
	}

	@Override
	public void createScene() {
		createBackground();
		createMonster();
		this.app.resetCameraPosition();
		playHealingBreeze();
		// These three assignments follow playHealingBreeze, whose work is queued and runs later on
		// the update thread, so their order relative to that call does not matter.
		qframeTextureRegion = app.getResourceManager().placeholder59_55TextureRegion;
		activity= app.getBaseGameActivity();
		scene = this;
		test2();
	}

	private void test2() {
		// The bubble is only created here, so onBackKeyPressed throws a NullPointerException if it
		// runs before createScene.
		bubble = new SpeechBubble(app.getBaseGameActivity(),resourcesManager.menuMiddleTextFont, app.getVbom());
		bubble.setPosition(200, 200);
		bubble.setText("Das ist mal nur ein Test \naber ich möchte sehen ob es \nklappt",null);
		attachChild(bubble);
		// This second setText call comes after the bubble is attached and replaces the first text.
		bubble.setText("Das ist ein anderer Text, das ist aber doof\ndass das nicht klappt.",null);
	}

	/**
	 * Builds five buttons in a row at y 330 with x at 200, 300, 400, 500 and 600; a button shrinks
	 * to 0.8 on ACTION_DOWN and returns to 1.0 on ACTION_UP.
	 */
	private void test() {
		final ButtonSprite[] qFrame = new ButtonSprite[5];
		int x = 200;
		int y = 330;
		for(int i = 0; i<qFrame.length;i++){
			// The anonymous classes below can only capture effectively final locals, so the
			// changing loop variable is copied here.
			final int finalIndex = i;
			qFrame[i] = new ButtonSprite(x,y,qframeTextureRegion, getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch (pSceneTouchEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						qFrame[finalIndex].setScale(0.80f);
						break;
					case MotionEvent.ACTION_UP:
						qFrame[finalIndex].setScale(1.0f);					
						break;		
					}
					// Every touch is reported as handled, including actions other than down and
					// up, which leave the scale unchanged.
					return true;
				}
			};
			// Attaching and registering are queued, so they run after the loop; the array is
			// already filled by then, and each runnable reads its own slot.
			activity.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					scene.attachChild(qFrame[finalIndex]);
					scene.registerTouchArea(qFrame[finalIndex]);
				}
			});
			x+=100;
		}
	}

	private VertexBufferObjectManager getVertexBufferObjectManager() {
		return app.getVbom();
	}

	public void createParticleSystem(){
		// Emits 3 to 5 particles per second, up to 200 at once, from (80, 480); each lives 11.5 s,
		// moving right at 15 to 30 and vertically at -60 to -90.
		SpriteParticleSystem particleSystem = new SpriteParticleSystem(new PointParticleEmitter(80.0f, 480.0f), 3, 5, 200, resourcesManager.heartParticleTextureRegion, app.getVbom());

		// Additive Blending
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));

		// Velocity
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(15.0f, 30.0f, -60.0f, -90.0f));

		// Acceleration
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-5.0f, 15.0f));

		// Rotation
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));

		// Color
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1.0f, 0.0f, 0.0f));

		// Lifetime
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(11.5f));

		// Scale
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 5.0f, 0.5f, 2.0f));

		// Fade out
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 3.5f, 1.0f, 0.0f));

		// Fade in
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(3.5f, 4.5f, 0.0f, 1.0f));

		// Color
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0.0f, 11.5f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f));

		// Alpha
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(5.5f, 11.5f, 1.0f, 0.0f));

		// Over each particle's life, alpha falls to 0 between 2.5 and 3.5 s, rises back between
		// 3.5 and 4.5 s, and fades again from 5.5 to 11.5 s, while colour shifts from red to blue
		// across the whole 11.5 s.
		attachChild(particleSystem);
		
	}
	
	
	public void playHealingBreeze(){
		
		// All construction runs inside this runnable, so both systems are built and attached on
		// the engine's update thread rather than the caller's.
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				
				// Caps each of the two systems separately.
				int pParticlesMaximum = 20;
				// Particles start at (800, 240) with x speed 50 to 90 and x acceleration -70, so
				// they reverse after roughly 50/70 ≈ 0.7 to 90/70 ≈ 1.3 seconds.
				final SpriteParticleSystem particleSystem = new SpriteParticleSystem(new PointParticleEmitter(800, 240), 3, 5, pParticlesMaximum, resourcesManager.heartParticleTextureRegion, app.getVbom());
				
		
				// Additive Blending
				particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		
				// Velocity
				particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(50.0f, 90.0f, 0, 1));
		
				// Acceleration
				particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-70.0f, -2.0f));
				
				// Color
				particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1.0f, 0.0f, 0.0f));
		
				// Lifetime
				particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(11.5f));
		
				// Scale
				particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 5.0f, 0.5f, 2.0f));
		
				// Fade out
				particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 3.5f, 1.0f, 0.0f));
		
				// Fade in
				particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(3.5f, 4.5f, 0.0f, 1.0f));
		
				// Color
				particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0.0f, 11.5f, 1.0f, 0.0f, 1.0f, 0.5f, 0.0f, 1.0f));
		
				// Color
				particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(10.0f, 12.5f, 0.5f, 1.0f, 1.0f, 0.5f, 0.5f, 1.0f));
		
				// Alpha
				particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(5.5f, 11.5f, 1.0f, 0.0f));
		
				// Same emitter point and cap, but with a rate of up to 10 per second, a different
				// texture and a small downward-positive y acceleration of 1.
				final SpriteParticleSystem particleSystem2 = new SpriteParticleSystem(new PointParticleEmitter(800, 240), 3, 10, pParticlesMaximum, resourcesManager.wolkenParticleTextureRegion, app.getVbom());
				
		
				particleSystem2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		
				// Velocity
				particleSystem2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(50.0f, 90.0f, 0, 1));
		
				// Acceleration
				particleSystem2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-70.0f, 1.0f));
		
				// Color
				particleSystem2.addParticleInitializer(new ColorParticleInitializer<Sprite>(1.0f, 0.0f, 0.0f));
		
				// Lifetime
				particleSystem2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(11.5f));
		
				// Scale
				particleSystem2.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 5.0f, 0.5f, 2.0f));
		
				// Fade out
				particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 3.5f, 1.0f, 0.0f));
		
				// Fade in
				particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(3.5f, 4.5f, 0.0f, 1.0f));
		
				// Color
				particleSystem2.addParticleModifier(new ColorParticleModifier<Sprite>(10.0f, 12.5f, 0.5f, 1.0f, 1.0f, 0.7f, 0.5f, 1.0f));
		
				// Alpha
				particleSystem2.addParticleModifier(new AlphaParticleModifier<Sprite>(5.5f, 11.5f, 1.0f, 0.0f));
				
				// Attached before the heart system, so it is drawn beneath it.
				attachChild(particleSystem2);
				attachChild(particleSystem);
		
				// Remove both particle systems again after ten seconds
				new Thread(){
					public void run() {
						try {
							// Ten seconds is shorter than the 11.5 s particle lifetime, so
							// particles still alive are removed along with their systems. An
							// interrupt prints the stack trace and lets the removal go ahead at
							// once.
							Thread.sleep(10000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// The detach calls are queued back onto the update thread instead of
						// changing the scene graph from this background thread.
						app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								particleSystem.detachSelf();
								particleSystem2.detachSelf();
								
							}
						});
					};
				}.start();
				
			}
		});
	}
	
		
		
	private void createMonster(){
		monsterLayer = new Entity();
		
		monsterSprite = new AnimatedSprite(20, 20, resourcesManager.getmPlayerTextureRegion(), app.getBaseGameActivity().getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// The layer is attached to the scene before the sprites are added to it.
		attachChild(this.monsterLayer);
		
		this.monsterLayer.attachChild(monsterSprite);
		// Moves the monster from its constructor position (20, 20) to (200, 200).
		monsterSprite.setPosition(200, 200);
		new TestMonster(monsterSprite,this.app,this.monsterLayer);
		
		// The guard keeps its constructor position (20, 20), because nothing moves it afterwards.
		guardSprite = new AnimatedSprite(20,20,resourcesManager.dog1TextureRegion, app.getBaseGameActivity().getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		this.monsterLayer.attachChild(guardSprite);
	}
	
	private void createBackground() {
		// The background sprite covers 800 by 480 from the origin, which puts the breeze emitter
		// on its right edge at mid-height.
		setBackground(new SpriteBackground(new Sprite(0, 0, 800, 480,
				resourcesManager.backgroundTextureRegion, app
						.getVbom())));
	}

	@Override
	public void onBackKeyPressed() {
		// Pressing back shows the bubble and does not leave the scene.
		bubble.showBubble();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void disposeScene() {		
		this.dispose();
	}

}

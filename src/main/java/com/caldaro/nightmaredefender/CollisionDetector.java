/*
 * Checks each frame whether the player sprite touches any climbable or collectable sprite held by
 * the two managers. startCollisionDetection registers the handler built by createUpdateHandler on
 * the given scene, after which the engine calls onUpdate every frame. Touched collectables are
 * hidden, not removed.
 */
package com.caldaro.nightmaredefender;

import com.caldaro.nightmaredefender.scenes.EditorScene;

import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class CollisionDetector {

	private EditorScene editorScene;
	
	private CollectableManager collectable;
	private ClimbableManager climbable;
	
	private Sprite player;
	
	public CollisionDetector(EditorScene editorScene, CollectableManager collectableManager, ClimbableManager climbableManager, Sprite player) {
		this.editorScene = editorScene;
		this.collectable = collectableManager;
		this.climbable = climbableManager;
		this.player = player;
	}
	
	public void startCollisionDetection(Scene scene) {	
		registerUpdateHandlerWithScene(createUpdateHandler(),scene);
	}
	
	private void registerUpdateHandlerWithScene(IUpdateHandler handler, Scene scene) {
		scene.registerUpdateHandler(handler);
	}
	
	public IUpdateHandler createUpdateHandler() {
		IUpdateHandler detect = new IUpdateHandler()
		{	
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Lists are fetched on every frame, so items added to the managers later are
				// checked too; each item must already have a registered sprite.
				final List<Climbable> climbList = climbable.getClimbableList();
				final List<Collectable> collectList = collectable.getCollectableList();
				
				if(player!=null) {
					// Stops at the first climbable that is touched, after printing a message.
					for(Climbable c : climbList) {
						if(player.collidesWith(c.getEntity())) {
							System.out.println("collision wui");
							break;
						}
					}
					
					// Every touched collectable is hidden but stays in the list, so it is tested
					// again on later frames.
					for(Collectable c : collectList) {
						if(player.collidesWith(c.getEntity())) {
							c.getEntity().setVisible(false);
						}
					}
				}
				
			}
			
		};
	
		return detect;
	}

}

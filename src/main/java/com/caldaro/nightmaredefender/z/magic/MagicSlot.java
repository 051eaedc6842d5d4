/*
 * Touchable slot sprite that carries a spell's icon and starts a magic drag when a cast is
 * allowed. A touch-down switches the game manager into magic-dragging mode with this slot as the
 * current slot, but only if mana covers the cost and the spell is not cooling down. The game
 * manager then calls the abstract drag and damage hooks, which subclasses pass on to their Magic.
 */
package com.caldaro.nightmaredefender.z.magic;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MagicManager;
import com.caldaro.nightmaredefender.z.TouchModes;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class MagicSlot extends AnimatedSprite {
	/**
	 * Slot type ids passed in as the constructor's id.
	 */
	public static final int ID_HEAL_MAGIC_SLOT = 1;
	public static final int ID_DAMAGE_MAGIC_SLOT = 2;
	public static final int ID_DEBUFF_MAGIC_SLOT = 3;
	
	protected GameManagerScene2 gameManager;
	private int id;
	MagicManager magicManager;
	Magic magic;
	App app;
	
	
	public MagicSlot(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager, int id, Magic magic,
			GameManagerScene2 gameManager, MagicManager magicManager, App activity) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager);
		this.gameManager = gameManager;
		this.id = id;
		this.magicManager = magicManager;
		this.magic = magic;
		this.app = activity;
		// Deferred to the update thread; the magic field is assigned above, so the null check
		// there sees the final value.
		attachIconToSlot();
	}

    @Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
    	// Only the initial press counts, and only when the mana in MagicManager is at least the
    	// cost and no cooldown is running; otherwise the touch does nothing here.
    	if(magic != null && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
				&& magicManager.getMana() >= magic.getManaCost() && magic.isLoading()== false){
			// switch the game manager into magic touch handling
			gameManager.setTouchEventHandleMode(TouchModes.TOUCH_MODE_DRAGGING);
			gameManager.setCurrentSlot(this);
			gameManager.setDraggingModeType(TouchModes.DRAG_MODE_MAGIC);
			
			}
    	
    	
		// Always false, so the touch is never marked as handled by this slot.
		return false;
	}


	public void attachIconToSlot() {
		this.app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				if(magic != null){
					attachChild(magic.getIcon());
					// The icon is placed 5 units right and 7 down inside the slot frame.
					magic.getIcon().setPosition(5, 7);
					}
				
			}
		});
			
		
	}
	public abstract void handleActionWhileMoving(float x, float y);
	public abstract void handleActionOnStartDragging(float x, float y);
	public abstract void handleActionOnStopDragging(float x, float y);
	
	
	public abstract void handleMagicDamage(float x, float y);
}

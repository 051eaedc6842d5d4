package com.caldaro.nightmaredefender.z.util;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An AnimatedSprite whose touches can be handled by a listener set from outside, so no anonymous
 * subclass is needed for it.
 */
public class AnimatedSpriteDJW extends AnimatedSprite {

    /**
     * Gets every touch the sprite gets; its answer is the sprite's answer.
     */
    public interface SpriteTouchListener {
        boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }

    /**
     * Null until setTouchListener is called; while it is null, touches go to AnimatedSprite.
     */
    private SpriteTouchListener touchListener;

    public AnimatedSpriteDJW(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    /**
     * A later call replaces the listener; null brings back the plain AnimatedSprite behaviour.
     */
    public void setTouchListener(SpriteTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * No bounds are tested here: callers may forward touches from other shapes, and the listener
     * decides.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (touchListener != null) {
            // The listener's answer is returned unchanged, so returning true marks the touch as
            // handled for the scene.
            return touchListener.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        }
        // With no listener, the sprite answers exactly as a plain AnimatedSprite would.
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}

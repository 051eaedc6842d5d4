/*
 * Builds TextButtonSprite instances placed at (0, 0), so callers position them afterwards; the
 * second overload also sets whether the button consumes the touches it handles.
 */
package com.caldaro.nightmaredefender.util;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonFactory {

	public static TextButtonSprite createTextButton(String buttonText,ITiledTextureRegion pButtonRegion,VertexBufferObjectManager vertexManager,Font mainFont){
		TextButtonSprite mButtonSprite = new TextButtonSprite(0, 0,
				pButtonRegion, vertexManager,buttonText, mainFont);
		return mButtonSprite;
	}
	
	public static TextButtonSprite createTextButton(String buttonText,ITiledTextureRegion pButtonRegion,VertexBufferObjectManager vertexManager,Font mainFont,boolean consumeTouches){
		TextButtonSprite mButtonSprite = new TextButtonSprite(0, 0,
				pButtonRegion, vertexManager,buttonText, mainFont);
		// Forwarded as given; the first overload leaves the sprite's own default.
		mButtonSprite.enableTouchConsume(consumeTouches);
		return mButtonSprite;
	}
	
}

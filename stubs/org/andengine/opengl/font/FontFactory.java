// Stand-in for the AndEngine engine (org.andengine): creates fonts from a typeface file in the assets.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.color.Color;

public class FontFactory {
	private FontFactory() {
	}

	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth, final int pTextureHeight, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColorARGB) {
		return createFromAsset(pFontManager, pTextureManager, pTextureWidth, pTextureHeight, TextureOptions.DEFAULT, pAssetManager, pAssetPath, pSize, pAntiAlias, pColorARGB);
	}

	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth, final int pTextureHeight, final TextureOptions pTextureOptions, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColorARGB) {
		final BitmapTextureAtlas texture = new BitmapTextureAtlas(pTextureManager, pTextureWidth, pTextureHeight, pTextureOptions);
		return new Font(pFontManager, texture, loadTypeface(pAssetManager, pAssetPath), pSize, pAntiAlias, toColor(pColorARGB));
	}

	private static Typeface loadTypeface(final AssetManager pAssetManager, final String pAssetPath) {
		try {
			// A typeface that cannot be loaded becomes Typeface.DEFAULT here, whereas AndEngine
			// lets the RuntimeException from Typeface.createFromAsset propagate; this path also
			// gets no asset base path prefixed.
			return Typeface.createFromAsset(pAssetManager, pAssetPath);
		} catch (final RuntimeException e) {
			return Typeface.DEFAULT;
		}
	}

	private static Color toColor(final int pARGB) {
		return new Color(android.graphics.Color.red(pARGB) / 255f, android.graphics.Color.green(pARGB) / 255f,
				android.graphics.Color.blue(pARGB) / 255f, android.graphics.Color.alpha(pARGB) / 255f);
	}
}

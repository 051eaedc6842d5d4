// Stand-in for the AndEngine engine (org.andengine): makes regions sized from the asset image's bounds.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/** pAssetBasePath must end with '/' (or be empty), as for the engine. */
	public static void setAssetBasePath(final String pAssetBasePath) {
		if (!pAssetBasePath.isEmpty() && !pAssetBasePath.endsWith("/")) {
			throw new IllegalArgumentException("pAssetBasePath must end with '/' or be empty.");
		}
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int[] size = readImageSize(pAtlas, pContext, pAssetPath, pTextureX, pTextureY);
		return new TextureRegion(pAtlas, pTextureX, pTextureY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final int[] size = readImageSize(pAtlas, pContext, pAssetPath, pTextureX, pTextureY);
		return new TiledTextureRegion(pAtlas, pTextureX, pTextureY, size[0], size[1], pTileColumns, pTileRows);
	}

	/**
	 * Reads only the image's bounds. Like the engine, a missing or unreadable image is logged and
	 * gives a 0 by 0 region, and an image that does not fit on the atlas at its position is refused.
	 */
	private static int[] readImageSize(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			Log.e("AndEngine", "Failed loading Bitmap in asset: " + path, e);
			return new int[] { 0, 0 };
		}
		final int width = Math.max(options.outWidth, 0);
		final int height = Math.max(options.outHeight, 0);
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + width > pAtlas.getWidth() || pTextureY + height > pAtlas.getHeight()) {
			throw new IllegalArgumentException("Image " + path + " (" + width + "x" + height + " at " + pTextureX + "," + pTextureY
					+ ") exceeds the bounds of its " + pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas.");
		}
		return new int[] { width, height };
	}
}

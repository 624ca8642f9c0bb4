/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * The image is decoded at once; one that can't be read fails here, as its loading would on a
 * device.
 */
public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final Bitmap mBitmap;

	protected AssetBitmapTextureAtlasSource(final Bitmap pBitmap, final String pPath) {
		if (pBitmap == null) {
			throw new IllegalArgumentException("Failed loading Bitmap from: " + pPath);
		}
		mBitmap = pBitmap;
	}

	public static AssetBitmapTextureAtlasSource create(final AssetManager pAssetManager, final String pAssetPath) {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			return new AssetBitmapTextureAtlasSource(BitmapFactory.decodeStream(in), pAssetPath);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading Bitmap from asset: " + pAssetPath, e);
		}
	}

	@Override
	public int getTextureWidth() {
		return mBitmap.getWidth();
	}

	@Override
	public int getTextureHeight() {
		return mBitmap.getHeight();
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		return mBitmap.copy(pBitmapConfig, false);
	}
}

/*
 * Builds pixel-perfect regions from an image. The source is registered in the atlas at the given
 * position and its bitmap is read once. The bitmap is cut into a grid of equal tiles in row-major
 * order. Each tile's mask comes from comparing every pixel's alpha with the threshold. A single
 * region is a 1x1 grid, and asset paths get the shared base path in front.
 */
package com.belsavo.andengine.extension.collisions.opengl.texture.region;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Makes regions whose masks come from the image's alpha: a pixel is solid when its alpha is above
 * the threshold.
 */
public class PixelPerfectTextureRegionFactory {
	/**
	 * This prefix is joined to each asset path by plain concatenation, so it needs its own
	 * trailing separator: "gfx/" with "bird.png" gives "gfx/bird.png".
	 */
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static PixelPerfectTextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTextureX, final int pTextureY, final int pAlphaThreshold) {
		// A 1x1 grid makes a single tile that covers the whole image.
		return createTiledFromAsset(pBitmapTextureAtlas, pAssetManager, pAssetPath, pTextureX, pTextureY, 1, 1, pAlphaThreshold).getTextureRegion(0);
	}

	public static PixelPerfectTiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows, final int pAlphaThreshold) {
		return createTiledFromSource(pBitmapTextureAtlas, AssetBitmapTextureAtlasSource.create(pAssetManager, sAssetBasePath + pAssetPath), pTextureX, pTextureY, pTileColumns, pTileRows, pAlphaThreshold);
	}

	public static PixelPerfectTiledTextureRegion createTiledFromSource(final BitmapTextureAtlas pBitmapTextureAtlas, final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows, final int pAlphaThreshold) {
		// The atlas only receives the source here; the caller still has to load the atlas, as
		// GameActivity does with load().
		pBitmapTextureAtlas.addTextureAtlasSource(pBitmapTextureAtlasSource, pTextureX, pTextureY);
		// ARGB_8888 keeps the alpha byte that the mask test reads.
		final Bitmap bitmap = pBitmapTextureAtlasSource.onLoadBitmap(Bitmap.Config.ARGB_8888);
		final int width = bitmap.getWidth();
		final int[] pixels = new int[width * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, bitmap.getHeight());
		// Integer division drops leftover pixels: a 200-wide image in 3 columns gives 66-wide
		// tiles, and the last 2 pixel columns are never read. Zero columns or rows throws
		// ArithmeticException.
		final int tileWidth = width / pTileColumns;
		final int tileHeight = bitmap.getHeight() / pTileRows;
		final PixelPerfectTextureRegion[] tiles = new PixelPerfectTextureRegion[pTileColumns * pTileRows];
		for (int tile = 0; tile < tiles.length; tile++) {
			// Tiles run left to right, then down. With 3 columns, tile 4 starts one tile width
			// across and one tile height down.
			final int left = (tile % pTileColumns) * tileWidth;
			final int top = (tile / pTileColumns) * tileHeight;
			final boolean[] solidPixels = new boolean[tileWidth * tileHeight];
			for (int y = 0; y < tileHeight; y++) {
				for (int x = 0; x < tileWidth; x++) {
					// The unsigned shift >>> 24 yields alpha as 0 to 255, so a threshold of 0
					// makes any pixel that is not fully transparent solid.
					solidPixels[y * tileWidth + x] = (pixels[(top + y) * width + left + x] >>> 24) > pAlphaThreshold;
				}
			}
			tiles[tile] = new PixelPerfectTextureRegion(tileWidth, tileHeight, solidPixels);
		}
		return new PixelPerfectTiledTextureRegion(tiles);
	}
}

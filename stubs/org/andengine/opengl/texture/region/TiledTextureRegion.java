/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.opengl.texture.region;

/**
 * Equal tiles; its size is one tile's.
 */
public class TiledTextureRegion implements ITextureRegion {
	private final TextureRegion[] mTextureRegions;

	public TiledTextureRegion(final TextureRegion... pTextureRegions) {
		mTextureRegions = pTextureRegions;
	}

	public static TiledTextureRegion create(final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		final TextureRegion[] textureRegions = new TextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < textureRegions.length; i++) {
			textureRegions[i] = new TextureRegion(pWidth / pTileColumns, pHeight / pTileRows);
		}
		return new TiledTextureRegion(textureRegions);
	}

	public TextureRegion getTextureRegion(final int pTileIndex) {
		return mTextureRegions[pTileIndex];
	}

	/**
	 * Always reads tile 0, while AndEngine uses the region's current tile index, which this stub
	 * lacks.
	 */
	@Override
	public float getWidth() {
		return mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mTextureRegions[0].getHeight();
	}
}

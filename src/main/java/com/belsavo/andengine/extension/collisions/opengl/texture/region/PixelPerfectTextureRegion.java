package com.belsavo.andengine.extension.collisions.opengl.texture.region;

import org.andengine.opengl.texture.region.TextureRegion;

/**
 * A texture region that knows which of its pixels are solid, row by row from the image's top left
 * corner.
 */
public class PixelPerfectTextureRegion extends TextureRegion {
	private final int mPixelWidth;
	private final int mPixelHeight;
	private final boolean[] mSolidPixels;

	public PixelPerfectTextureRegion(final int pPixelWidth, final int pPixelHeight, final boolean[] pSolidPixels) {
		super(pPixelWidth, pPixelHeight);
		mPixelWidth = pPixelWidth;
		mPixelHeight = pPixelHeight;
		mSolidPixels = pSolidPixels;
	}

	public int getPixelWidth() {
		return mPixelWidth;
	}

	public int getPixelHeight() {
		return mPixelHeight;
	}

	/**
	 * False outside the region.
	 */
	public boolean isPixelSolid(final int pPixelX, final int pPixelY) {
		return pPixelX >= 0 && pPixelY >= 0 && pPixelX < mPixelWidth && pPixelY < mPixelHeight && mSolidPixels[pPixelY * mPixelWidth + pPixelX];
	}

	/**
	 * The copy shares the mask, which never changes.
	 */
	@Override
	public PixelPerfectTextureRegion deepCopy() {
		return new PixelPerfectTextureRegion(mPixelWidth, mPixelHeight, mSolidPixels);
	}
}

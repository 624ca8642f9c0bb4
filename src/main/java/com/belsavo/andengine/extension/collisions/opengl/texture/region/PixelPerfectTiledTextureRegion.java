/*
 * Groups pixel-perfect tiles so that getTextureRegion returns the type that carries a mask. The
 * constructor accepts only such tiles, which keeps that cast valid.
 */
package com.belsavo.andengine.extension.collisions.opengl.texture.region;

import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Tiles that each know their solid pixels.
 */
public class PixelPerfectTiledTextureRegion extends TiledTextureRegion {
	public PixelPerfectTiledTextureRegion(final PixelPerfectTextureRegion... pTextureRegions) {
		super(pTextureRegions);
	}

	@Override
	public PixelPerfectTextureRegion getTextureRegion(final int pTileIndex) {
		return (PixelPerfectTextureRegion) super.getTextureRegion(pTileIndex);
	}
}

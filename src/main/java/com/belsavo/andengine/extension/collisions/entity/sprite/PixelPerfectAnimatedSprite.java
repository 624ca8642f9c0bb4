/*
 * Lets an animated sprite take part in pixel-perfect collisions. Both constructors accept only a
 * pixel-perfect tiled region. PixelPerfectSprite.collidesWith reads getCurrentTextureRegion, which
 * is package-private, so the mask that gets tested is the one for the tile shown at the time of
 * the call.
 */
package com.belsavo.andengine.extension.collisions.entity.sprite;

import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTiledTextureRegion;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An animated sprite whose collisions use the solid pixels of its current tile.
 */
public class PixelPerfectAnimatedSprite extends AnimatedSprite {
	public PixelPerfectAnimatedSprite(final float pX, final float pY, final PixelPerfectTiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public PixelPerfectAnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final PixelPerfectTiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	PixelPerfectTextureRegion getCurrentTextureRegion() {
		// The cast holds as long as the sprite keeps the region its constructor took. The tile
		// index picks the frame: in a 2x1 sheet, index 1 is the right half.
		return ((PixelPerfectTiledTextureRegion) getTiledTextureRegion()).getTextureRegion(getCurrentTileIndex());
	}
}

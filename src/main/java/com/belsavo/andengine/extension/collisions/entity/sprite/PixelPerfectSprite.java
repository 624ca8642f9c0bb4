/*
 * Tests collisions between sprites whose regions carry solid-pixel masks. Each collidesWith
 * overload hands both entities and their masks to the static collides; for an animated sprite it
 * passes the current tile's mask. collides first rejects pairs whose scene-space bounding boxes
 * are apart. Otherwise it maps each solid pixel of the smaller mask into scene coordinates, then
 * into the other entity's local space, and returns true at the first solid pixel it lands on.
 * Because the mapping goes through each entity's scene conversion, position, scale and rotation
 * all count.
 */
package com.belsavo.andengine.extension.collisions.entity.sprite;

import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that collides only where solid pixels of both sprites meet in the scene.
 */
public class PixelPerfectSprite extends Sprite {
	public PixelPerfectSprite(final float pX, final float pY, final PixelPerfectTextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public PixelPerfectSprite(final float pX, final float pY, final float pWidth, final float pHeight, final PixelPerfectTextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}

	public boolean collidesWith(final PixelPerfectSprite pSprite) {
		return collides(this, (PixelPerfectTextureRegion) getTextureRegion(), pSprite, (PixelPerfectTextureRegion) pSprite.getTextureRegion());
	}

	public boolean collidesWith(final PixelPerfectAnimatedSprite pAnimatedSprite) {
		return collides(this, (PixelPerfectTextureRegion) getTextureRegion(), pAnimatedSprite, pAnimatedSprite.getCurrentTextureRegion());
	}

	/**
	 * Takes the centre of each solid pixel of the smaller region into the scene, and from there into
	 * the other entity's pixels.
	 */
	static boolean collides(final Entity pEntityA, final PixelPerfectTextureRegion pRegionA, final Entity pEntityB, final PixelPerfectTextureRegion pRegionB) {
		// The swap makes the loop run over the mask with fewer pixels. A 10x10 mask against a
		// 100x50 one tests 100 pixels instead of 5000. When the areas are equal, the order stays
		// as given.
		if (pRegionA.getPixelWidth() * pRegionA.getPixelHeight() > pRegionB.getPixelWidth() * pRegionB.getPixelHeight()) {
			return collides(pEntityB, pRegionB, pEntityA, pRegionA);
		}
		final float[] boundsA = getSceneBounds(pEntityA);
		final float[] boundsB = getSceneBounds(pEntityB);
		// Boxes that are apart on either axis cannot share a pixel. The comparisons are strict, so
		// boxes whose edges just touch still go on to the pixel test.
		if (boundsA[0] > boundsB[2] || boundsB[0] > boundsA[2] || boundsA[1] > boundsB[3] || boundsB[1] > boundsA[3]) {
			return false;
		}
		// These are local units per texture pixel of A. A 64-wide entity over a 32-pixel-wide
		// region gives 2.
		final float scaleAX = pEntityA.getWidth() / pRegionA.getPixelWidth();
		final float scaleAY = pEntityA.getHeight() / pRegionA.getPixelHeight();
		// B's factors are the inverse, texture pixels per local unit, so multiplying a local
		// coordinate by them gives a pixel index.
		final float scaleBX = pRegionB.getPixelWidth() / pEntityB.getWidth();
		final float scaleBY = pRegionB.getPixelHeight() / pEntityB.getHeight();
		for (int y = 0; y < pRegionA.getPixelHeight(); y++) {
			for (int x = 0; x < pRegionA.getPixelWidth(); x++) {
				if (pRegionA.isPixelSolid(x, y)) {
					// The point taken is the centre of the pixel. Mask rows count down from the
					// top, so row y sits at height minus (y + 0.5) times the scale: with height 32
					// and scale 1, row 0 maps to 31.5.
					final float[] scene = pEntityA.convertLocalCoordinatesToSceneCoordinates((x + 0.5f) * scaleAX, pEntityA.getHeight() - (y + 0.5f) * scaleAY);
					final float[] local = pEntityB.convertSceneCoordinatesToLocalCoordinates(scene[0], scene[1]);
					// Math.floor turns a point just left of or below B into -1, where a plain int
					// cast would give 0. isPixelSolid answers false for negative indices and for
					// indices past the far edge, so points outside B never count as hits.
					if (pRegionB.isPixelSolid((int) Math.floor(local[0] * scaleBX), (int) Math.floor((pEntityB.getHeight() - local[1]) * scaleBY))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Left, bottom, right and top of the entity's box in the scene.
	 */
	private static float[] getSceneBounds(final Entity pEntity) {
		// The box starts inverted, so the first corner sets all four values.
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int corner = 0; corner < 4; corner++) {
			// Corners 0 to 3 give local (0,0), (w,0), (0,h) and (w,h). The min and max of their
			// scene positions give the axis-aligned box around the entity, even when it is
			// rotated.
			final float[] scene = pEntity.convertLocalCoordinatesToSceneCoordinates((corner % 2) * pEntity.getWidth(), (corner / 2) * pEntity.getHeight());
			bounds[0] = Math.min(bounds[0], scene[0]);
			bounds[1] = Math.min(bounds[1], scene[1]);
			bounds[2] = Math.max(bounds[2], scene[0]);
			bounds[3] = Math.max(bounds[3], scene[1]);
		}
		return bounds;
	}
}

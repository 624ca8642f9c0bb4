/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Steps through the given tiles on each update; a one-shot animation stays on its last tile.
 */
public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationSecondsElapsed;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Frame and duration arrays of different lengths are not rejected here, unlike AndEngine,
	 * which throws an IllegalArgumentException.
	 */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoop = pLoop;
		mAnimationSecondsElapsed = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFrames[0]);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationSecondsElapsed += pSecondsElapsed;
			long totalMs = 0;
			for (final long duration : mFrameDurations) {
				totalMs += duration;
			}
			long elapsedMs = (long) (mAnimationSecondsElapsed * 1000);
			if (!mLoop && elapsedMs >= totalMs) {
				mAnimationRunning = false;
				setCurrentTileIndex(mFrames[mFrames.length - 1]);
			} else {
				elapsedMs %= totalMs;
				int frame = 0;
				while (elapsedMs >= mFrameDurations[frame]) {
					elapsedMs -= mFrameDurations[frame++];
				}
				setCurrentTileIndex(mFrames[frame]);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}

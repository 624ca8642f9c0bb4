/* Stand-in for the AndEngine game engine (GLES2 anchor-centre): no rendering, only what the game calls. */
package org.andengine.engine.options.resolutionpolicy;

/**
 * Nothing is rendered, so the surface is not resized to the ratio; touches are scaled to the camera.
 */
public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}

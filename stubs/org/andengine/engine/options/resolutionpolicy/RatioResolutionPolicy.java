/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.engine.options.resolutionpolicy;

/**
 * Nothing is rendered, so the surface is not resized to the ratio; touches are scaled to the camera.
 */
public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}

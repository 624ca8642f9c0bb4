/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}

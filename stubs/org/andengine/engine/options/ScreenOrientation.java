/* Stand-in for the AndEngine game engine (GLES2 anchor-centre): no rendering, only what the game calls. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}

/* Stand-in for the AndEngine game engine (GLES2 anchor-centre): no rendering, only what the game calls. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class StrokeFont extends Font {
	public StrokeFont(final Typeface pTypeface, final float pSize, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		super(pTypeface, pSize, pColor);
	}
}

/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class StrokeFont extends Font {
	public StrokeFont(final Typeface pTypeface) {
		super(pTypeface);
	}
}

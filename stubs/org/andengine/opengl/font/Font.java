/* Stand-in for the AndEngine game engine (GLES2 anchor-centre): no rendering, only what the game calls. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	protected final Typeface mTypeface;
	protected final float mSize;
	protected final int mColor;

	public Font(final Typeface pTypeface, final float pSize, final int pColor) {
		mTypeface = pTypeface;
		mSize = pSize;
		mColor = pColor;
	}

	public void load() {
	}
}

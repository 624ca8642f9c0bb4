/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

/**
 * Holds the typeface only, as no glyphs are drawn.
 */
public class Font {
	protected final Typeface mTypeface;

	public Font(final Typeface pTypeface) {
		mTypeface = pTypeface;
	}

	public void load() {
	}
}

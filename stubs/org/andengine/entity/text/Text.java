/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Entity {
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mText = pText;
	}

	public CharSequence getText() {
		return mText;
	}

	/**
	 * Any length is accepted here, while AndEngine's Text throws when the text exceeds the
	 * character capacity fixed at construction.
	 */
	public void setText(final CharSequence pText) {
		mText = pText;
	}

	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
	}
}

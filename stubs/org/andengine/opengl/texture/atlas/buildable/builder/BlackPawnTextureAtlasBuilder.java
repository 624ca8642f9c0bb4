/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Places the sources in rows, tallest first, and fails when they do not all fit. Rows are a
 * simpler packing than the engine's, which is enough to tell whether an atlas is too small.
 */
public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, T> {
	private final int mTextureAtlasBorderSpacing;
	private final int mTextureAtlasSourceSpacing;
	private final int mTextureAtlasSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		mTextureAtlasBorderSpacing = pTextureAtlasBorderSpacing;
		mTextureAtlasSourceSpacing = pTextureAtlasSourceSpacing;
		mTextureAtlasSourcePadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(final T pTextureAtlas, final List<S> pTextureAtlasSources) throws TextureAtlasBuilderException {
		final List<S> sources = new ArrayList<S>(pTextureAtlasSources);
		Collections.sort(sources, new Comparator<S>() {
			@Override
			public int compare(final S pLeft, final S pRight) {
				return pRight.getTextureHeight() - pLeft.getTextureHeight();
			}
		});
		final int right = pTextureAtlas.getWidth() - mTextureAtlasBorderSpacing;
		final int top = pTextureAtlas.getHeight() - mTextureAtlasBorderSpacing;
		int x = mTextureAtlasBorderSpacing;
		int y = mTextureAtlasBorderSpacing;
		int rowHeight = 0;
		for (final S source : sources) {
			final int width = source.getTextureWidth() + 2 * mTextureAtlasSourcePadding;
			final int height = source.getTextureHeight() + 2 * mTextureAtlasSourcePadding;
			if (x + width > right) {
				x = mTextureAtlasBorderSpacing;
				y += rowHeight + mTextureAtlasSourceSpacing;
				rowHeight = 0;
			}
			if (x + width > right || y + height > top) {
				throw new TextureAtlasBuilderException("Could not build: not all sources fit into the atlas.");
			}
			pTextureAtlas.addTextureAtlasSource(source, x + mTextureAtlasSourcePadding, y + mTextureAtlasSourcePadding);
			x += width + mTextureAtlasSourceSpacing;
			rowHeight = Math.max(rowHeight, height);
		}
	}
}

/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.BitmapFactory;

import java.io.File;

public class FileBitmapTextureAtlasSource extends AssetBitmapTextureAtlasSource {
	private FileBitmapTextureAtlasSource(final File pFile) {
		// Decodes the whole image now, while AndEngine reads only its size until loading.
		super(BitmapFactory.decodeFile(pFile.getPath()), pFile.getPath());
	}

	public static FileBitmapTextureAtlasSource create(final File pFile) {
		return new FileBitmapTextureAtlasSource(pFile);
	}
}

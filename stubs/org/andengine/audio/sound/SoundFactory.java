/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/**
 * The sound file is opened, so a missing one fails as it would on a device; it is not decoded.
 */
public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Sound();
	}
}

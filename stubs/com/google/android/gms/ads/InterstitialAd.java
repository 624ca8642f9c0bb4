// Stand-in for AdMob's InterstitialAd: loads at once and shows nothing; shows are counted in
// showCount, and a shown ad must be loaded again before the next show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	/** How many times any interstitial was shown. */
	public static int showCount;

	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			showCount++;
			loaded = false;
		}
	}
}

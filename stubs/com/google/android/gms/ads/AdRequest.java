// Stand-in for AdMob's AdRequest: nothing is requested from an ad server.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

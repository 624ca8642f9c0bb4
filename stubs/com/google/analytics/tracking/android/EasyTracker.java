// Stand-in for Google Analytics v3's EasyTracker: one tracker that keeps every hit sent in sentHits.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EasyTracker {
	private static EasyTracker instance;

	/** Every hit sent, oldest first. */
	public static final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();

	public static EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}

	public void send(Map<String, String> hit) {
		sentHits.add(hit);
	}
}

// Stand-in for Google Play Games' Games entry point: leaderboard scores are kept in memory
// (submittedScores) and the leaderboard screen is an Intent carrying the leaderboard id.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Games {
	public static final String ACTION_VIEW_LEADERBOARD_SCORES = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	public static final Api API = new Api();

	/** Every score submitted, by leaderboard id, in the order submitted. */
	public static final Map<String, List<Long>> submittedScores = new HashMap<String, List<Long>>();

	public static final Leaderboards Leaderboards = new Leaderboards() {
		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent(ACTION_VIEW_LEADERBOARD_SCORES).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			List<Long> scores = submittedScores.get(leaderboardId);
			if (scores == null) {
				scores = new ArrayList<Long>();
				submittedScores.put(leaderboardId, scores);
			}
			scores.add(score);
		}
	};

	private Games() {
	}
}

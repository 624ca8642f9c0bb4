package com.welvavio.flappyselfie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.facebook.Request;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.sun.net.httpserver.HttpServer;
import com.welvavio.flappy.appyselfie.R;
import com.welvavio.flappyselfie.utility.ResourceManager;
import com.welvavio.flappyselfie.utility.SharedPreferencesUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends GameTestSupport {
	private final Context context = RuntimeEnvironment.getApplication();
	private HttpServer server;
	@Rule
	public final TemporaryFolder uploads = new TemporaryFolder();

	@Before
	public void clearRecords() {
		// These records are static and would carry over between tests; the cropped photo flag
		// makes launch end on the menu.
		Games.submittedScores.clear();
		InterstitialAd.showCount = 0;
		EasyTracker.sentHits.clear();
		Request.executedRequests.clear();
		SharedPreferencesUtils.savePhotoCropped(context);
	}

	@After
	public void stopServer() {
		// Only the share tests start a server.
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void menuScoresButtonOpensLeaderboardAndDeathSubmitsScore() {
		launch();
		tapOn(areaShowing(ResourceManager.getInstance().scoresButtonTextureRegion));
		final String leaderboard = activity.getString(R.string.leaderboard_id);
		assertEquals(leaderboard, shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
		playToDeath(3);
		// Submitted scores are kept per leaderboard id; exactly one score, 3 as a long, was sent
		// on death.
		assertEquals(Arrays.asList(3L), Games.submittedScores.get(leaderboard));
		tapOn(get(scene(), "highscoresButtonSprite"));
		assertEquals(leaderboard, shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void rateButtonOpensMarketPage() {
		launch();
		tapOn(areaShowing(ResourceManager.getInstance().rateButtonTextureRegion));
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), intent.getData());
	}

	@Test
	public void deathShowsBannerAndTracksEventRestartHidesBanner() {
		launch();
		final View adView = get(activity, "adView");
		playToDeath(2);
		assertEquals(View.VISIBLE, adView.getVisibility());
		// The first analytics hit is the game end event, and its label carries the score.
		assertEquals("Game end", EasyTracker.sentHits.get(0).get("&ea"));
		assertEquals("Score: 2", EasyTracker.sentHits.get(0).get("&el"));
		tapOn(get(scene(), "restartButtonSprite"));
		idle(0.1);
		assertEquals(View.GONE, adView.getVisibility());
	}

	@Test
	public void interstitialShowsAtMostEveryTwelveHours() {
		launch();
		playToDeath(0);
		assertEquals(0, InterstitialAd.showCount);
		// Storing ad.time 13 hours in the past makes the next death show one interstitial; the
		// death right after it shows none, so the count stays at 1.
		context.getSharedPreferences(SharedPreferencesUtils.SHARED_PREFS_MAIN, Context.MODE_PRIVATE).edit()
				.putLong("ad.time", System.currentTimeMillis() - 13 * 3600000L).commit();
		tapOn(get(scene(), "menuButtonSprite"));
		playToDeath(0);
		assertEquals(1, InterstitialAd.showCount);
		tapOn(get(scene(), "menuButtonSprite"));
		playToDeath(0);
		assertEquals(1, InterstitialAd.showCount);
	}

	@Test
	public void shareUploadsPictureAndPostsSingularScoreMessage() throws Exception {
		final File picture = new File(context.getFilesDir(), "share.png");
		// An asset PNG is copied into the files directory and stored as the shared picture.
		Files.copy(context.getAssets().open("gfx/button_play.png"), picture.toPath());
		SharedPreferencesUtils.saveLastFacebookCharacter(context, picture.getPath());
		// The local upload server on port 8765 saves the files it receives into the temporary
		// folder.
		server = uploadserver.UploadServer.start(8765, uploads.getRoot());
		launch();
		playToDeath(1);
		tapOn(get(scene(), "facebookButtonSprite"));
		assertEquals(activity.getString(R.string.sucessfully_posted_to_facebook), waitForToast());
		// The uploaded copy must match the picture byte for byte and keep its file name.
		assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(new File(uploads.getRoot(), "share.png").toPath()));
		assertEquals(1, Request.executedRequests.size());
		final Request request = Request.executedRequests.get(0);
		assertEquals("me/feed", request.getGraphPath());
		assertEquals(activity.getString(R.string.score_message_1) + " 1 " + activity.getString(R.string.score_message_2_singular), request.getParameters().getString("message"));
		assertTrue(request.getParameters().getString("picture").endsWith("/share.png"));
	}

	@Test
	public void shareOfflineOrWithoutPictureOnlyToastsFailure() throws Exception {
		SharedPreferencesUtils.saveLastFacebookCharacter(context, new File(context.getFilesDir(), "missing.png").getPath());
		server = uploadserver.UploadServer.start(8765, uploads.getRoot());
		launch();
		playToDeath(1);
		final ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, sharing fails at the connecting stage; the final asserts show
		// nothing was uploaded or posted.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tapOn(get(scene(), "facebookButtonSprite"));
		assertEquals(activity.getString(R.string.failed_connecting_to_facebook), waitForToast());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// The toast record is reset so that the next wait sees only the new toast.
		ShadowToast.reset();
		tapOn(get(scene(), "facebookButtonSprite"));
		// With the network back, a picture path that does not exist gives the post failure toast.
		assertEquals(activity.getString(R.string.failed_post_to_facebook), waitForToast());
		assertEquals(0, uploads.getRoot().list().length);
		assertTrue(Request.executedRequests.isEmpty());
	}

	/** From the menu: play, start the round with the given score and fall to the floor. */
	private void playToDeath(final int pScore) {
		play();
		// The tap starts the round before the score is forced; the three seconds let the player
		// reach the floor and the dialog appear.
		tap(200, 200);
		set(scene(), "gameScore", pScore);
		idle(3);
		assertTrue(this.<Sprite>get(scene(), "dialogSprite").isVisible());
	}

	private String waitForToast() throws InterruptedException {
		// Polls for up to five seconds of wall time. Each pass advances the main looper by 10 ms
		// and sleeps 5 ms for real, which gives threads outside the looper, such as the upload,
		// time to run. Returns null if no toast appears.
		for (long end = System.currentTimeMillis() + 5000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end;) {
			idle(0.01);
			Thread.sleep(5);
		}
		return ShadowToast.getTextOfLatestToast();
	}
}

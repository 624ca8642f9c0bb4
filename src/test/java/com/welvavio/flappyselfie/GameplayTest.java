/*
 * Plays rounds through touches on the game view and checks the round's state, score, end dialog,
 * medals and pausing. Each test records a cropped photo so that launch lands on the menu, then
 * presses play. fly steers the player frame by frame relative to the next hole, and die forces a
 * score and lets the player fall.
 */
package com.welvavio.flappyselfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.List;

import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;
import com.welvavio.flappyselfie.entity.ObstacleSprite;
import com.welvavio.flappyselfie.entity.PlayerSprite;
import com.welvavio.flappyselfie.scene.GameScene;
import com.welvavio.flappyselfie.scene.GameScene.GameState;
import com.welvavio.flappyselfie.scene.MenuScene;
import com.welvavio.flappyselfie.scene.PauseScene;
import com.welvavio.flappyselfie.utility.GamePreferences;
import com.welvavio.flappyselfie.utility.SharedPreferencesUtils;


import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameplayTest extends GameTestSupport {
	private GameScene game;
	private PlayerSprite player;

	@Before
	public void playFromTheMenu() {
		// With a cropped photo stored, launch ends on the menu rather than the tutorial, so play()
		// presses the menu's play button.
		SharedPreferencesUtils.savePhotoCropped(RuntimeEnvironment.getApplication());
		launch();
		game = play();
		player = get(game, "faceTiledSprite");
	}

	@Test
	public void playShowsAFreshRound() {
		assertEquals(GameState.GAME_NOT_STARTED, game.getGameState());
		assertEquals("0", text("scoreText"));
		assertFalse(GameTestSupport.<Sprite>get(game, "dialogSprite").isVisible());
	}

	@Test
	public void tapsKeepThePlayerUpAndEachObstaclePassedScoresOne() {
		// Tapping whenever the player sinks below a point 30 under the hole centre keeps it in the
		// gap until one obstacle is passed, within 12 s, or 720 frames.
		fly(-30, 1, 12);
		assertEquals(GameState.GAME_PLAYING, game.getGameState());
		assertEquals("1", text("scoreText"));
	}

	@Test
	public void aTapDuringABoostReplacesIt() {
		tap(200, 200);
		idle(0.1);
		tap(200, 200);
		// The taps come 0.1 s apart. A single entity modifier left on the player means the second
		// boost took the first one's place instead of running beside it.
		assertEquals(1, GameTestSupport.<List<?>>get(player, "mEntityModifiers").size());
	}

	@Test
	public void touchingAnObstacleEndsTheRound() {
		// An offset of 160 keeps tapping until the player is 160 units above the hole centre,
		// which drives it into the upper obstacle; the y bound asserts that the round ended high
		// on the screen.
		fly(160, 1, 12);
		assertEquals(GameState.GAME_OVER, game.getGameState());
		assertTrue(player.getY() > 150);
	}

	@Test
	public void fallingToTheFloorEndsTheRoundAndShowsTheDialog() {
		die(20);
		assertEquals(GameState.GAME_OVER, game.getGameState());
		// At rest on the floor, the player's y is half its height plus 36 and it shows tile 4.
		assertEquals(player.getHeight() / 2 + 36, player.getY(), 0.01);
		assertEquals(4, player.getCurrentTileIndex());
		assertEquals(20, GamePreferences.getInstance().getHighscore());
		assertEquals("20", text("dialogScoreText"));
		assertEquals("20", text("dialogHighscoreText"));
		assertEquals(1, GameTestSupport.<TiledSprite>get(game, "medalsSprite").getCurrentTileIndex());
	}

	@Test
	public void dialogRestartsTheRoundOrGoesToTheMenu() {
		die(20);
		tapOn(get(game, "restartButtonSprite"));
		assertEquals(GameState.GAME_NOT_STARTED, game.getGameState());
		assertFalse(GameTestSupport.<Sprite>get(game, "dialogSprite").isVisible());
		// A lower second score leaves the stored highscore at 20, and the dialog shows both the
		// new score and the kept best; score 5 gives medal tile 0 where 20 gave tile 1.
		die(5);
		assertEquals(20, GamePreferences.getInstance().getHighscore());
		assertEquals("5", text("dialogScoreText"));
		assertEquals("20", text("dialogHighscoreText"));
		assertEquals(0, GameTestSupport.<TiledSprite>get(game, "medalsSprite").getCurrentTileIndex());
		tapOn(get(game, "menuButtonSprite"));
		assertTrue(scene() instanceof MenuScene);
	}

	@Test
	public void pauseButtonFreezesTheRoundUntilATap() {
		tap(200, 200);
		// In the 800 by 480 camera with y up, 734,414 lies near the top-right corner, and a tap
		// there opens the pause overlay.
		tap(734, 414);
		assertTrue(game.getChildScene() instanceof PauseScene);
		assertFrozen();
		tap(400, 240);
		assertNull(game.getChildScene());
		final float y = player.getY();
		idle(0.3);
		assertTrue(player.getY() != y);
	}

	@Test
	public void pausingTheActivityPausesTheRound() {
		tap(200, 200);
		controller.pause().resume();
		assertTrue(game.getChildScene() instanceof PauseScene);
		assertFrozen();
	}

	/**
	 * Records the player's y and the first obstacle's x, lets one second pass, and requires both
	 * to be exactly unchanged.
	 */
	private void assertFrozen() {
		final float y = player.getY();
		final float obstacleX = GameTestSupport.<ObstacleSprite[]>get(game, "obstacles")[0].getX();
		idle(1);
		assertEquals(y, player.getY(), 0);
		assertEquals(obstacleX, GameTestSupport.<ObstacleSprite[]>get(game, "obstacles")[0].getX(), 0);
	}

	/** Starts the round, gives it the score and lets the player fall past the dialog's wait. */
	private void die(final int pScore) {
		tap(200, 200);
		set(game, "gameScore", pScore);
		idle(3);
	}

	/** Taps whenever the player is below the next hole's centre plus the offset, until the score is reached or the round ends. */
	private void fly(final float pOffset, final int pScore, final double pSeconds) {
		tap(200, 200);
		// Each pass advances 16 ms, so pSeconds * 60 frames is roughly pSeconds of game time; 12 s
		// gives at most 720 frames. The (int) cast unboxes the reflected score.
		for (int frame = 0; frame < pSeconds * 60 && game.getGameState() == GameState.GAME_PLAYING && (int) get(game, "gameScore") < pScore; frame++) {
			if (player.getY() < nextHoleY() + pOffset) {
				// touch is used instead of tap so that no extra 50 ms idle breaks the 16 ms frame
				// pacing.
				touch(MotionEvent.ACTION_DOWN, 200, 200);
				touch(MotionEvent.ACTION_UP, 200, 200);
			}
			idle(0.016);
		}
	}

	private float nextHoleY() {
		ObstacleSprite next = null;
		for (final ObstacleSprite obstacle : GameTestSupport.<ObstacleSprite[]>get(game, "obstacles")) {
			// The next obstacle is the one with the smallest x among those whose x plus 100 is
			// still past the player's x; if none qualifies, next stays null and the field read
			// below throws.
			if (obstacle.getX() + 100 > player.getX() && (next == null || obstacle.getX() < next.getX())) {
				next = obstacle;
			}
		}
		final PixelPerfectSprite bottom = get(next, "bottomObstacle");
		// The hole centre is taken as 110 above the bottom obstacle's top edge: a bottom piece at
		// y 100 with height 200 gives 100 + 100 + 110 = 310.
		return bottom.getY() + bottom.getHeight() / 2 + 110;
	}

	private String text(final String pFieldName) {
		return GameTestSupport.<Text>get(game, pFieldName).getText().toString();
	}
}

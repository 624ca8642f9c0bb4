/*
 * Runs one round of a side-scrolling tap-to-fly game as an AndEngine scene. The constructor builds
 * the background, obstacles, ground strip, player, HUD and a game-over dialog. onManagedUpdate
 * then scrolls, scores and checks collisions each frame according to gameState, and taps move the
 * state from not started to playing and make the player flap. A collision calls onPlayerDeath,
 * which sets GAME_OVER and holds waitTime at -1 until startDialogWaitingTimer starts a countdown
 * that ends in showGameOverDialog. The constructor leaves gameState unset and the dialog visible,
 * so restartScene is what puts every field and widget into its starting state.
 */
package com.welvavio.flappyselfie.scene;

import android.annotation.SuppressLint;
import android.util.Log;

import com.welvavio.flappy.appyselfie.R;
import com.welvavio.flappyselfie.GameActivity;
import com.welvavio.flappyselfie.entity.ObstacleSprite;
import com.welvavio.flappyselfie.entity.PlayerSprite;
import com.welvavio.flappyselfie.utility.GameManager;
import com.welvavio.flappyselfie.utility.GamePreferences;
import com.welvavio.flappyselfie.utility.ResourceManager;
import com.welvavio.flappyselfie.utility.SceneManager;
import com.welvavio.flappyselfie.utility.SharedPreferencesUtils;
import com.welvavio.flappyselfie.utility.UploadToServer;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.File;
import java.util.Locale;
import java.util.Random;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

@SuppressLint("DefaultLocale")
public class GameScene extends Scene implements IOnSceneTouchListener {

	// Game settings
	public static final int OBSTACLE_HOLE_HEIGHT = 221;
	/**
	 * calculateHolePosition picks hole positions from 163 up to 397, because nextInt excludes the
	 * span of 235 itself.
	 */
	private static final int OBSTACLE_HOLE_MAX_HEIGHT = 398;
	private static final int OBSTACLE_HOLE_MIN_HEIGHT = 163;
	private static final int OBSTACLE_VERTICAL_SPAN = OBSTACLE_HOLE_MAX_HEIGHT
			- OBSTACLE_HOLE_MIN_HEIGHT;
	/**
	 * Horizontal distance between neighbouring obstacles; the four obstacles together cover 4 ×
	 * 329 = 1316 px, the distance a wrapped obstacle is moved forward.
	 */
	private static final int OBSTACLE_GAP_WIDTH = 329;
	private static final int OBSTACLES = 4;
	/**
	 * Seconds after the first tap before obstacles start moving.
	 */
	private static final float INITIAL_WAITING_TIME = 1.0f;
	/**
	 * Seconds between startDialogWaitingTimer and the game-over dialog appearing.
	 */
	private static final float DIALOG_WAITING_TIME = 0.5f;
	private static final int GROUND_SPRITES = 3;
	/**
	 * Pixels moved per update call, not per second, since moveGround and moveObstacles ignore
	 * pSecondsElapsed.
	 */
	private static final float SCENE_MOVEMENT_SPEED = 2.5f;
	private static final float SHRINK_RATIO = 0.7111f;

	private GameManager gameManager = GameManager.getInstance();
	private ResourceManager resManager = ResourceManager.getInstance();
	private GamePreferences gamePreferences = GamePreferences.getInstance();

	private VertexBufferObjectManager vbom = gameManager.engine
			.getVertexBufferObjectManager();

	// Game logic
	public enum GameState {
		GAME_NOT_STARTED, GAME_PLAYING, GAME_PAUSED, GAME_OVER
	}

	/**
	 * Null until restartScene runs; a null state still lets the ground scroll but never starts
	 * play on touch.
	 */
	private GameState gameState;
	private int gameScore;
	/**
	 * Used three ways: as the start delay while playing, as the -1 marker after death that holds
	 * the dialog back, and as the dialog countdown.
	 */
	private float waitTime;
	/**
	 * True while a PauseScene child is attached; touches still reach this scene then, so
	 * onSceneTouchEvent checks this flag.
	 */
	private boolean isPaused;

	private Random random = new Random();

	// Objects
	private ObstacleSprite[] obstacles;
	private Sprite[] groundSprites;
	private PlayerSprite faceTiledSprite;

	// HUD objects
	private Text scoreText;
	private Sprite pauseButton;
	private Sprite instructionsSprite;
	private Sprite gamePausedSprite;
	private Sprite dialogSprite;
	private TiledSprite medalsSprite;
	private Text dialogScoreText;
	private Text dialogHighscoreText;
	private Sprite menuButtonSprite;
	private Sprite highscoresButtonSprite;
	private Sprite facebookButtonSprite;
	private Sprite restartButtonSprite;

	public GameState getGameState() {
		return gameState;
	}

	public GameScene() {
		// We set background first so that it will be displayed in the back

		Sprite backgroundSprite = new Sprite(0, gameManager.cameraHeight / 2f,
				resManager.backgroundTextureRegion, vbom);
		// Sprites are positioned by their centre, so half the width puts the left edge at x = 0.
		backgroundSprite.setX(backgroundSprite.getWidth() / 2f);
		backgroundSprite.setIgnoreUpdate(true);

		this.attachChild(backgroundSprite);

		obstacles = new ObstacleSprite[OBSTACLES];
		for (int i = 0; i < OBSTACLES; i++) {
			obstacles[i] = new ObstacleSprite();
			this.attachChild(obstacles[i]);
		}

		groundSprites = new Sprite[GROUND_SPRITES];
		for (int i = 0; i < GROUND_SPRITES; i++) {
			groundSprites[i] = new Sprite(0, 0,
					resManager.groundTextureRegion.deepCopy(), vbom);
			// Each piece overlaps the previous one by 2 px so no seam shows: with width w the
			// centres are 0, w - 2 and 2(w - 2).
			groundSprites[i].setX(i * (groundSprites[i].getWidth() - 2.0f));
			groundSprites[i].setY(groundSprites[i].getHeight() / 2f);
			this.attachChild(groundSprites[i]);
		}

		// Uses the face texture when one was loaded, otherwise the default character.
		if (resManager.faceTiledSpriteTextureRegion != null) {
			faceTiledSprite = new PlayerSprite(gameManager.cameraWidth / 3f,
					gameManager.cameraHeight / 2f,
					resManager.faceTiledSpriteTextureRegion, vbom);
			faceTiledSprite.setParent(this);
			attachChild(faceTiledSprite);
		} else {
			faceTiledSprite = new PlayerSprite(gameManager.cameraWidth / 3f,
					gameManager.cameraHeight / 2f,
					resManager.defaultCharacterTextureRegion, vbom);
			faceTiledSprite.setParent(this);
			attachChild(faceTiledSprite);
		}

		scoreText = new Text(gameManager.cameraWidth / 2f,
				gameManager.cameraHeight * 0.77f,
				resManager.strokeGameFont, "1234567890", vbom);
		scoreText.setHorizontalAlign(HorizontalAlign.CENTER);
		attachChild(scoreText);

		pauseButton = new Sprite(gameManager.cameraWidth - 66,
				gameManager.cameraHeight - 66,
				resManager.pauseButtonTextureRegion, vbom);
		attachChild(pauseButton);

		instructionsSprite = new Sprite(gameManager.cameraWidth / 2f,
				gameManager.cameraHeight / 2f,
				resManager.instructionsTextureRegion, vbom);
		attachChild(instructionsSprite);

		gamePausedSprite = new Sprite(gameManager.cameraWidth / 2f,
				gameManager.cameraHeight / 2f,
				resManager.gamePausedTextureRegion, vbom);
		gamePausedSprite.setVisible(false);
		attachChild(gamePausedSprite);

		// GameOver
		dialogSprite = new Sprite(gameManager.cameraWidth / 2f, 314f,
				resManager.dialogBGTextureRegion, vbom);
		attachChild(dialogSprite);

		// Coordinates are relative to the dialog because the medal is attached to it and moves and
		// hides with it.
		medalsSprite = new TiledSprite(320f, 100f,
				resManager.medalsTextureRegion, vbom);
		dialogSprite.attachChild(medalsSprite);

		dialogScoreText = new Text(105f, 130f,
				resManager.largeGameFont, "1234567890", vbom);
		dialogScoreText.setHorizontalAlign(HorizontalAlign.CENTER);
		dialogSprite.attachChild(dialogScoreText);

		dialogHighscoreText = new Text(105f, 40f, resManager.largeGameFont,
				"1234567890", vbom);
		dialogHighscoreText.setHorizontalAlign(HorizontalAlign.CENTER);
		dialogSprite.attachChild(dialogHighscoreText);

		menuButtonSprite = new Sprite(0, 0, resManager.menuButtonTextureRegion,
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pX,
					float pY) {
				// pX and pY are local to the button, so this is a bounds check; down only plays
				// the click, up performs the action, and every event is consumed.
				if (pX >= 0 && pX <= getWidth()) {
					if (pY >= 0 && pY <= getHeight()) {
						if (pTouchEvent.isActionDown()) {
							if (gamePreferences.getSoundToggle()) {
								resManager.buttonClickSound.play();
							}
						} else if (pTouchEvent.isActionUp()) {
							SceneManager.getInstance().setMenuScene();
						}
					}
				}
				return true;
			}
		};

		// Placed 100 px left of the dialog centre and 50 px below its bottom edge, on the same row
		// as the restart button.
		menuButtonSprite.setX(dialogSprite.getX() - 100f);
		menuButtonSprite.setY(dialogSprite.getY() - dialogSprite.getHeight()
				/ 2f - 50f);
		attachChild(menuButtonSprite);

		highscoresButtonSprite = new Sprite(0, 0,
				resManager.scoresButtonTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pX,
					float pY) {
				if (pX >= 0 && pX <= getWidth()) {
					if (pY >= 0 && pY <= getHeight()) {
						if (pTouchEvent.isActionDown()) {
							if (gamePreferences.getSoundToggle()) {
								resManager.buttonClickSound.play();
							}
						} else if (pTouchEvent.isActionUp()) {
							gameManager.context.openLeaderboardsActivity();
						}
					}
				}
				return true;
			}
		};

		// Sits just right of the dialog with a 10 px gap, its bottom aligned to the dialog centre.
		highscoresButtonSprite.setX(dialogSprite.getX()
				+ dialogSprite.getWidth() / 2f + highscoresButtonSprite
				.getWidth() / 2f + 10f);
		highscoresButtonSprite.setY(dialogSprite.getY()
				+ highscoresButtonSprite.getHeight() / 2f);
		attachChild(highscoresButtonSprite);

		facebookButtonSprite = new Sprite(0, 0,
				resManager.facebookButtonTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pX,
					float pY) {
				if (pX >= 0 && pX <= getWidth()) {
					if (pY >= 0 && pY <= getHeight()) {
						if (pTouchEvent.isActionDown()) {
							if (gamePreferences.getSoundToggle()) {
								resManager.buttonClickSound.play();
							}
						} else if (pTouchEvent.isActionUp()) {
							uploadToServerAndShareOnFacebook();
						}
					}
				}
				return true;
			}
		};

		// Stacked directly below the highscores button with a 10 px gap.
		facebookButtonSprite.setX(highscoresButtonSprite.getX());
		facebookButtonSprite.setY(highscoresButtonSprite.getY()
				- facebookButtonSprite.getHeight() - 10f);
		attachChild(facebookButtonSprite);

		restartButtonSprite = new Sprite(0, 0,
				resManager.restartButtonTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pX,
					float pY) {
				if (pX >= 0 && pX <= getWidth()) {
					if (pY >= 0 && pY <= getHeight()) {
						if (pTouchEvent.isActionDown()) {
							if (gamePreferences.getSoundToggle()) {
								resManager.buttonClickSound.play();
							}
						} else if (pTouchEvent.isActionUp()) {
							restartScene();
						}
					}
				}
				return true;
			}
		};

		// Placed right of the menu button with a 10 px gap.
		restartButtonSprite.setX(menuButtonSprite.getX() + menuButtonSprite.getWidth() / 2f + restartButtonSprite.getWidth() / 2f + 10f);
		restartButtonSprite.setY(dialogSprite.getY() - dialogSprite.getHeight() / 2f - 50f);
		attachChild(restartButtonSprite);

		// Taps anywhere in the scene go to onSceneTouchEvent, the path used for flapping, starting
		// and pausing.
		this.setOnSceneTouchListener(this);

		// Binding keeps sending later events of a press to the button where it began, even if the
		// finger slides off.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The ground stops moving once the game is over or paused
		if (gameState != GameState.GAME_OVER
				&& gameState != GameState.GAME_PAUSED) {
			moveGround();
		}

		if (gameState == GameState.GAME_PLAYING) {
			// During the initial wait the obstacles stay still, but the pass and collision checks
			// still run.
			if (waitTime > 0) {
				waitTime -= pSecondsElapsed;
			} else {
				moveObstacles();
			}
			checkObstaclePassed();
			checkCollisions();
		}

		if (gameState == GameState.GAME_OVER) {
			// At -1 the dialog is held back until startDialogWaitingTimer sets a countdown.
			if (waitTime != -1) {
				if (waitTime > 0) {
					waitTime -= pSecondsElapsed;
				} else {
					// The visibility check makes the dialog show only once per death.
					if (!dialogSprite.isVisible()) {
						showGameOverDialog();
					}
				}
			}
		}

		// Child entities, including the player and obstacles, are updated after the game logic
		// above.
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			// While paused every tap is swallowed here yet still reported as handled.
			if (!isPaused) {
				if (gameState != GameState.GAME_OVER) {
					if (gamePreferences.getSoundToggle()) {
						resManager.wingsFlapSound.play();
					}
				}
				// The starting tap also flaps, because the next check sees the new GAME_PLAYING
				// state.
				if (gameState == GameState.GAME_NOT_STARTED) {
					gameState = GameState.GAME_PLAYING;

					// remove looping
					faceTiledSprite.unregisterLoopEntityModifier();

					instructionsSprite.setVisible(false);
					scoreText.setVisible(true);
				}

				if (gameState == GameState.GAME_PLAYING) {
					faceTiledSprite.boostFlying();
				}

				// Pause game
				if (pSceneTouchEvent.getX() > gameManager.cameraWidth - 30
						- pauseButton.getWidth()
						&& pSceneTouchEvent.getX() < gameManager.cameraWidth
								- 30
						&& pSceneTouchEvent.getY() > gameManager.cameraHeight
								- 30 - pauseButton.getHeight()
						&& pSceneTouchEvent.getY() < gameManager.cameraHeight
								- 30) {
					if (!isPaused)
						pauseScene();
				}
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Pausing only works during play; the flags draw this scene under the child and stop its
	 * updates but let touches through.
	 */
	public void pauseScene() {
		if (gameState == GameState.GAME_PLAYING) {
			PauseScene pauseScene = new PauseScene();
			pauseScene.setBackgroundEnabled(false);
			setChildScene(pauseScene, false, true, false);
			setIgnoreUpdate(true);
			isPaused = true;
		}
	}

	/**
	 * Resumes even if pauseScene never ran.
	 */
	public void resumeScene() {
		setIgnoreUpdate(false);
		clearChildScene();
		isPaused = false;
	}

	public void restartScene() {
		gameState = GameState.GAME_NOT_STARTED;
		waitTime = INITIAL_WAITING_TIME;
		isPaused = false;
		gameScore = 0;

		for (int i = 0; i < OBSTACLES; i++) {
			// Obstacles start 100 px beyond the right edge, each 329 px after the previous one:
			// cameraWidth + 100, + 429, + 758, + 1087.
			obstacles[i].resetObstacles(calculateHolePosition());
			obstacles[i].setX(gameManager.cameraWidth + i * OBSTACLE_GAP_WIDTH
					+ 100f);
		}

		// Ads are hidden during play and shown again with the game-over dialog.
		gameManager.context.hideAdView();
		
		scoreText.setVisible(false);
		scoreText.setText(gameScore + "");
		instructionsSprite.setVisible(true);

		faceTiledSprite.resetSprite();

		dialogSprite.setVisible(false);
		dialogSprite.setIgnoreUpdate(true);

		menuButtonSprite.setVisible(false);
		menuButtonSprite.setIgnoreUpdate(true);
		// Hidden buttons are also removed from the touch areas so they can't be tapped.
		unregisterTouchArea(menuButtonSprite);

		restartButtonSprite.setVisible(false);
		restartButtonSprite.setIgnoreUpdate(true);
		unregisterTouchArea(restartButtonSprite);

		highscoresButtonSprite.setVisible(false);
		highscoresButtonSprite.setIgnoreUpdate(true);
		unregisterTouchArea(highscoresButtonSprite);

		facebookButtonSprite.setVisible(false);
		facebookButtonSprite.setIgnoreUpdate(true);
		unregisterTouchArea(facebookButtonSprite);
	}

	private int calculateHolePosition() {
		return random.nextInt(OBSTACLE_VERTICAL_SPAN)
				+ OBSTACLE_HOLE_MIN_HEIGHT;
	}

	private void incrementScore() {
		if (gamePreferences.getSoundToggle()) {
			resManager.coinObjectSound.play();
		}
		// Pre-increment, so the text shows the new score.
		scoreText.setText(++gameScore + "");
	}

	private void moveGround() {
		for (int i = 0; i < GROUND_SPRITES; i++) {
			groundSprites[i].setX(groundSprites[i].getX()
					- SCENE_MOVEMENT_SPEED);
			// Once a piece's right edge is 10 px past the left of the screen, it jumps forward by
			// 3 × (w - 2), the length of the strip, landing right after the last piece.
			if (groundSprites[i].getX() < -groundSprites[i].getWidth() / 2f
					- 10) {
				groundSprites[i].setX(groundSprites[i].getX() + GROUND_SPRITES
						* (groundSprites[i].getWidth() - 2.0f));
			}
		}
	}

	private void moveObstacles() {
		for (int i = 0; i < OBSTACLES; i++) {
			obstacles[i].setX(obstacles[i].getX() - SCENE_MOVEMENT_SPEED);
			// When an obstacle is 100 px fully off screen, it moves forward 1316 px, keeping the
			// 329 px spacing, and gets a new hole.
			if (obstacles[i].getX() < -obstacles[i].getWidth() / 2f - 100) {
				obstacles[i].setX(obstacles[i].getX()
						+ OBSTACLES * OBSTACLE_GAP_WIDTH);
				obstacles[i].resetObstacles(calculateHolePosition());
			}
		}
	}

	/**
	 * Returns the first obstacle whose centre is within 164 px (329 / 2 in integer division) of
	 * the player, or null; with 329 px spacing no two obstacles can both qualify.
	 */
	private ObstacleSprite getNearestObstacle() {
		for (int i = 0; i < OBSTACLES; i++) {
			if (Math.abs(obstacles[i].getX() - faceTiledSprite.getX()) < OBSTACLE_GAP_WIDTH / 2) {
				return obstacles[i];
			}
		}
		return null;
	}

	private void checkObstaclePassed() {
		ObstacleSprite obstacle = getNearestObstacle();
		if (obstacle != null) {
			float distance = obstacle.getX() - faceTiledSprite.getX();
			// The window 17.5 < d ≤ 20 is exactly one 2.5 px step wide, so each obstacle lands in
			// it on one frame only and scores once; for example, d = 21 → 18.5 (scores) → 16.
			if (distance <= 20 && distance > 17.5f) {
				incrementScore();
			}
		}
	}

	private void checkCollisions() {
		ObstacleSprite obstacle = getNearestObstacle();
		if (obstacle != null) {
			if (obstacle.checkCollision(faceTiledSprite)) {
				onPlayerDeath();
			}
		}
	}

	public void startDialogWaitingTimer() {
		waitTime = DIALOG_WAITING_TIME;
	}

	/**
	 * Sets GAME_OVER first so the playing checks stop on the next frame; the high score is saved
	 * before the leaderboard submission.
	 */
	public void onPlayerDeath() {
		gameState = GameState.GAME_OVER;
		faceTiledSprite.startDeathAnimation();
		if (gamePreferences.getSoundToggle()) {
			resManager.playerHitSound.play();
		}

		if (gamePreferences.getHighscore() < gameScore) {
			gamePreferences.setHighscore(gameScore);
		}

		gameManager.context.submitLeaderboardsScore();

		// Holds the dialog until startDialogWaitingTimer is called.
		waitTime = -1f;
	}

	private int getMedalWonId() {
		// Scores below 15 give medal 0, 15–39 give 1, 40–99 give 2 and 100 or more give 3; a score
		// of 42 shows medal 2.
		return (gameScore < 15) ? 0 : (gameScore < 40) ? 1
				: (gameScore < 100) ? 2 : 3;
	}

	private void showGameOverDialog() {

		dialogScoreText.setText(gameScore + "");
		dialogHighscoreText.setText(gamePreferences.getHighscore() + "");

		medalsSprite.setCurrentTileIndex(getMedalWonId());

		menuButtonSprite.setIgnoreUpdate(false);
		menuButtonSprite.setVisible(true);
		registerTouchArea(menuButtonSprite);

		restartButtonSprite.setIgnoreUpdate(false);
		restartButtonSprite.setVisible(true);
		registerTouchArea(restartButtonSprite);

		// The build name is upper-cased with Locale.US, so the comparison ignores case and device
		// locale.
		if (GameManager.getInstance().context.getResources().getString(R.string.market).toUpperCase(Locale.US).equals("GOOGLE_PLAY")) {
			// Highscores are only shown in the Google Play build.
			highscoresButtonSprite.setIgnoreUpdate(false);
			highscoresButtonSprite.setVisible(true);
			registerTouchArea(highscoresButtonSprite);
		}

		facebookButtonSprite.setIgnoreUpdate(false);
		facebookButtonSprite.setVisible(true);
		registerTouchArea(facebookButtonSprite);

		dialogSprite.setIgnoreUpdate(false);
		dialogSprite.setVisible(true);

		gameManager.context.showAdView();
		showInterstitial();

		analyticsTrackGameEvents();
	}

	private void showInterstitial() {
		final GameActivity act = GameManager.getInstance().context;
		// The activity's interstitial is posted to the UI thread because this runs on the engine's
		// update thread; the show time is saved as soon as it is posted.
		if (SharedPreferencesUtils.isTimeToShowInterstitial(
				12.0f, false, act)) {
				act.runOnUiThread(new Runnable() {
					public void run() {
						act.showInterstitial();
					}
				});

			SharedPreferencesUtils.saveInterstitialShowTime(act);
		}

	}

	private void analyticsTrackGameEvents() {
		EasyTracker easyTracker = EasyTracker.getInstance(GameManager
				.getInstance().context);
		// Analytics are sent only when a tracker instance is returned.
		if (easyTracker != null) {
			easyTracker
					.send(MapBuilder.createEvent("ui_action", "Game end",
							"Score: " + gameScore, null).build());
		}

	}

	private void uploadToServerAndShareOnFacebook() {
		// Splits the stored file path into a directory ending in a separator and a file name, e.g.
		// "/a/b/c.jpg" becomes "/a/b/" and "c.jpg".
		final String upFileUri = SharedPreferencesUtils.loadLastFacebookCharacter(gameManager.context);
		final File tempFile = new File(upFileUri);
		String tempFileAbsolutePath = tempFile.getAbsolutePath();
		final String upFilePath = tempFileAbsolutePath.substring(0,
				tempFileAbsolutePath.lastIndexOf(File.separator))
				+ File.separator;

		final String upFileName = tempFile.getName();

		Log.d("GameActivity", "FB picture file:" + upFilePath + upFileName);

		final String fbMessage;

		// A score of exactly 1 uses the singular wording.
		if (gameScore == 1) {
			fbMessage = new StringBuilder()
					.append(gameManager.context.getResources().getString(R.string.score_message_1))
					.append(" ").append(gameScore).append(" ")
					.append(gameManager.context.getResources().getString(R.string.score_message_2_singular)).toString();

		} else {
			fbMessage = new StringBuilder()
					.append(gameManager.context.getResources().getString(R.string.score_message_1))
					.append(" ").append(gameScore).append(" ")
					.append(gameManager.context.getResources().getString(R.string.score_message_2)).toString();
		}
		final GameActivity act = gameManager.context;
		// The network check, toast and upload start run on the UI thread; without a connection
		// only a toast is shown.
		act.runOnUiThread(new Runnable() {
			public void run() {
				if (!act.isActiveNetworkConnected()) {
					act.showToast(act.getString(R.string.failed_connecting_to_facebook));
				} else {
					UploadToServer.uploadStart(gameManager.context, upFilePath,
							upFileName, fbMessage);
				}
			}
		});

	}
}

/*
 * Owns the game's scenes, creates each on request and switches the engine to one while recording
 * which is shown. Each create method must run before its set, pause, resume or isPlayingGame
 * counterpart, since those use the stored scene without a null check. Scene changes go through
 * GameManager's engine, so GameManager.prepare must have run first.
 */
package com.welvavio.flappyselfie.utility;

import com.welvavio.flappyselfie.scene.GameScene;
import com.welvavio.flappyselfie.scene.MenuScene;
import com.welvavio.flappyselfie.scene.SplashScene;
import com.welvavio.flappyselfie.scene.TutorialScene;

/**
 *Singleton: handles the scenes in the game
 */

public class SceneManager {

	// ===========================================================
	// Enum
	// ===========================================================
	public enum SceneType {
		SPLASH_SCENE,
		TUTORIAL_SCENE,
		MENU_SCENE,
		GAME_SCENE
	}
	
	// ===========================================================
	// Fields
	// ===========================================================

	private static SceneManager instance;

	private SceneType sceneType;
	private GameScene gameScene;
	private MenuScene menuScene;
	private TutorialScene tutorialScene;

	/**
	 * Set by callers through setImageSpriteLoaded, and reset to false whenever a new menu scene is
	 * built.
	 */
	private boolean imageSpriteLoaded = false;

	// ===========================================================
	// Constructors
	// ===========================================================
	private SceneManager() {

	}

	public static synchronized SceneManager getInstance() {
		if (instance == null) {
			instance = new SceneManager();
		}
		return instance;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	
	public SceneType getSceneType() {
		return sceneType;
	}
	//load the splash screen . Splash screen is the first placed from game start
	public SplashScene init() {
		//create the splash scene
		SplashScene splashScene = new SplashScene();
		// The splash scene is held only by the engine and the return value, not in a field.
		GameManager.getInstance().engine.setScene(splashScene);
		sceneType = SceneType.SPLASH_SCENE;
		return splashScene;
	}
	public void createMenuScene() {
		menuScene = new MenuScene();
		imageSpriteLoaded = false;

	}

	public void createGameScene() {
		gameScene = new GameScene();
	}
	
	public void createTutorialScene() {
		tutorialScene = new TutorialScene();
	}

	public void setMenuScene() {
		// The ad view is shown on every switch to the menu; no other switch here touches it.
		GameManager.getInstance().context.showAdView();
		GameManager.getInstance().engine.setScene(menuScene);
		sceneType = SceneType.MENU_SCENE;
	}

	public void setGameScene() {
		// restartScene runs before the engine shows the scene, on every switch to it.
		gameScene.restartScene();
		GameManager.getInstance().engine.setScene(gameScene);
		sceneType = SceneType.GAME_SCENE;
	}
	
	public void setTutorialScene() {
		GameManager.getInstance().engine.setScene(tutorialScene);
		sceneType = SceneType.TUTORIAL_SCENE;
	}
	
	public void pauseGameScene() {
		gameScene.pauseScene();
	}
	
	public void resumeGameScene() {
		gameScene.resumeScene();
	}
	
	public boolean isPlayingGame() {
		// True only in GAME_PLAYING; throws NullPointerException if createGameScene has not run.
		return (gameScene.getGameState() == GameScene.GameState.GAME_PLAYING);
	}
	// ===========================================================
	// Methods
	// ===========================================================

	public void setImageSpriteLoaded(boolean bSpriteLoaded) {
		imageSpriteLoaded = bSpriteLoaded;
	}

	public boolean getImageSpriteLoaded() {
		return imageSpriteLoaded;
	}
}

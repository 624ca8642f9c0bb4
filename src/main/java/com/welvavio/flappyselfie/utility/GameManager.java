/*
 * Holds one shared engine, activity and camera size that other singletons read through public
 * fields. prepare must run before they are used: until then every field is null or zero, and
 * GamePreferences reads context during its first getInstance.
 */
package com.welvavio.flappyselfie.utility;

import com.welvavio.flappy.appyselfie.R;
import com.welvavio.flappyselfie.GameActivity;

import org.andengine.engine.Engine;

public class GameManager {
	private static GameManager instance;
	
	public GameActivity context;
	public Engine engine;
	public float cameraWidth;
	public float cameraHeight;
	
	public String LEADERBOARD_ID;

	private GameManager() {
	}

	public static synchronized GameManager getInstance() {
		if (instance == null) {
			instance = new GameManager();
		}
		return instance;
	}

	public void prepare(Engine pEngine,GameActivity pContext,float pCameraWidth,float pCameraHeight) {
		this.engine = pEngine;
		this.context = pContext;
		this.cameraWidth = pCameraWidth;
		this.cameraHeight = pCameraHeight;
		
		this.LEADERBOARD_ID = context.getResources().getString(R.string.leaderboard_id);
	}
}

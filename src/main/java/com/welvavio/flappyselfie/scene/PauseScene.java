/*
 * Shows a centered paused image and resumes the game through SceneManager when a touch that began
 * in this scene is released.
 */
package com.welvavio.flappyselfie.scene;

import com.welvavio.flappyselfie.utility.GameManager;
import com.welvavio.flappyselfie.utility.ResourceManager;
import com.welvavio.flappyselfie.utility.SceneManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class PauseScene extends Scene {
	private boolean shouldResume;
	
	public PauseScene() {
		Sprite gamePausedSprite = new Sprite(GameManager.getInstance().cameraWidth / 2f, GameManager.getInstance().cameraHeight / 2f, ResourceManager.getInstance().gamePausedTextureRegion, GameManager.getInstance().engine.getVertexBufferObjectManager());
		gamePausedSprite.setIgnoreUpdate(true);
		attachChild(gamePausedSprite);
		
		shouldResume = false;
	}
	
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			shouldResume = true;
		} else if (pSceneTouchEvent.isActionUp()) {
			if (shouldResume) {
				SceneManager.getInstance().resumeGameScene();
			}
		}
		return true;
	}
}

/*
 * Shows the splash logo centered on the camera as a static sprite, with updates ignored.
 */
package com.welvavio.flappyselfie.scene;

import com.welvavio.flappyselfie.utility.GameManager;
import com.welvavio.flappyselfie.utility.ResourceManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class SplashScene extends Scene {

	public SplashScene() {
		Sprite splash = new Sprite(GameManager.getInstance().cameraWidth  / 2f, GameManager.getInstance().cameraHeight / 2f, ResourceManager.getInstance().splashLogoTextureRegion, GameManager.getInstance().engine.getVertexBufferObjectManager());
		splash.setIgnoreUpdate(true);
		attachChild(splash);
	}
}

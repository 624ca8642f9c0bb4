/*
 * Builds a static instructions screen over the shared background and title. Three captions are
 * spread across the lower part, and a play button sits on the right. When the play button is
 * clicked, it plays the click sound if enabled, waits 0.1 seconds of engine time, queues a photo
 * request on the Android UI thread and switches SceneManager to the menu scene.
 */
package com.welvavio.flappyselfie.scene;

import com.welvavio.flappy.appyselfie.R;
import com.welvavio.flappyselfie.GameActivity;
import com.welvavio.flappyselfie.utility.GameManager;
import com.welvavio.flappyselfie.utility.GamePreferences;
import com.welvavio.flappyselfie.utility.ResourceManager;
import com.welvavio.flappyselfie.utility.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TutorialScene extends Scene {
	private GameManager gameManager = GameManager.getInstance();
	private ResourceManager resManager = ResourceManager.getInstance();
	private GamePreferences gamePreferences = GamePreferences.getInstance();
	private VertexBufferObjectManager vbom = gameManager.engine.getVertexBufferObjectManager();
	
	public TutorialScene() {
		Sprite backgroundSprite = new Sprite(0, gameManager.cameraHeight/2f, resManager.backgroundTextureRegion, vbom);
		backgroundSprite.setX(backgroundSprite.getWidth() / 2f);
		backgroundSprite.setIgnoreUpdate(true);
		attachChild(backgroundSprite);

		Sprite tutorialSprite = new Sprite(0, gameManager.cameraHeight/2f, resManager.tutorialTextureRegion, vbom);
		tutorialSprite.setX(gameManager.cameraWidth / 2f);
		// Centered horizontally and 30 units below the camera's vertical middle.
		tutorialSprite.setY(gameManager.cameraHeight / 2f - 30f);
		tutorialSprite.setIgnoreUpdate(true);
		attachChild(tutorialSprite);
		
		Sprite menuTitleSprite = new Sprite(0, 0, resManager.menuTitleTextureRegion, vbom);
		// The title is inset 50 units from the left and 15 from the top, tighter than the menu's
		// 70-unit inset.
		menuTitleSprite.setX(50f + menuTitleSprite.getWidth() / 2f);
		menuTitleSprite.setY(gameManager.cameraHeight - menuTitleSprite.getHeight() / 2f - 15f);
		menuTitleSprite.setIgnoreUpdate(true);
		attachChild(menuTitleSprite);
		
		// The three captions are centered at 22%, 50% and 78% of the camera width, all at 20% of
		// its height, in the strings from the app's resources.
		Text takePhotoText = new Text(gameManager.cameraWidth * 0.22f, gameManager.cameraHeight * 0.2f
				, resManager.strokeSmallGameFont, gameManager.context.getResources().getString(R.string.take_photo), vbom);
		attachChild(takePhotoText);
		
		Text cropPhotoText = new Text(gameManager.cameraWidth * 0.5f, gameManager.cameraHeight * 0.2f
				, resManager.strokeSmallGameFont, gameManager.context.getResources().getString(R.string.crop_photo), vbom);
		attachChild(cropPhotoText);
		
		Text playText = new Text(gameManager.cameraWidth * 0.78f, gameManager.cameraHeight * 0.2f
				, resManager.strokeSmallGameFont, gameManager.context.getResources().getString(R.string.play), vbom);
		attachChild(playText);
		
		ButtonSprite playButtonSprite = new ButtonSprite(0, 0, resManager.playButtonTextureRegion, vbom, new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (gamePreferences.getSoundToggle()) {
					resManager.buttonClickSound.play();
				}
				// The one-shot timer unregisters itself before acting. takePicture is only queued
				// for the UI thread, so the switch to the menu scene is not held up by it.
				gameManager.engine.registerUpdateHandler(new TimerHandler(.1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						gameManager.engine.unregisterUpdateHandler(pTimerHandler);
						takePhotoAndStartCropPic();
						SceneManager.getInstance().setMenuScene();
					}
				}));
			}
		});
		// The play button is centered at 90% of the width and 14% of the height, just below the
		// caption row.
		playButtonSprite.setX(gameManager.cameraWidth * 0.9f);
		playButtonSprite.setY(gameManager.cameraHeight * 0.14f);
		registerTouchArea(playButtonSprite);
		attachChild(playButtonSprite);
		
		// These touch bindings keep move and up events on the button that received the down.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	private void takePhotoAndStartCropPic() {
		final GameActivity act = GameManager.getInstance().context;
		// Posts takePicture to the Android UI thread rather than calling it on the thread running
		// the timer callback.
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				act.takePicture();
			}
		});
	}
}

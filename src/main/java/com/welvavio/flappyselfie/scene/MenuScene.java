/*
 * Builds the main menu from static sprites, tappable buttons and an animated character, placing
 * each one from the camera size and the texture sizes. Each custom button plays the click sound on
 * press if the sound preference is on, and acts on release. Those actions go to GameActivity, or
 * to SceneManager, which builds and shows the game scene. The sound button's tile and the stored
 * sound preference are kept in step: initSoundToggle sets the tile at construction and toggleSound
 * flips both on each release.
 */
package com.welvavio.flappyselfie.scene;

import android.content.Intent;
import android.net.Uri;

import com.welvavio.flappy.appyselfie.R;
import com.welvavio.flappyselfie.GameActivity;
import com.welvavio.flappyselfie.entity.PlayerSprite;
import com.welvavio.flappyselfie.utility.GameManager;
import com.welvavio.flappyselfie.utility.GamePreferences;
import com.welvavio.flappyselfie.utility.ResourceManager;
import com.welvavio.flappyselfie.utility.SceneManager;

import java.util.Locale;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MenuScene extends Scene {
	private GameManager gameManager = GameManager.getInstance();
	private ResourceManager resManager = ResourceManager.getInstance();
	private GamePreferences gamePreferences = GamePreferences.getInstance();
	/**
	 * One vertex buffer manager, taken from the engine, is shared by every sprite this scene
	 * creates.
	 */
	private VertexBufferObjectManager vbom = gameManager.engine.getVertexBufferObjectManager();
	
	private PlayerSprite characterSprite;
	private ButtonSprite playButtonSprite;
	
	private TiledSprite soundButtonSprite;
	
	public MenuScene() {
		// Sprite positions are centers, so an x of half the width puts the background's left edge
		// at the camera's left edge, and the y centers it vertically.
		Sprite backgroundSprite = new Sprite(0, gameManager.cameraHeight/2f, resManager.backgroundTextureRegion, vbom);
		backgroundSprite.setX(backgroundSprite.getWidth() / 2f);
		backgroundSprite.setIgnoreUpdate(true);
		attachChild(backgroundSprite);
		
		// Each ground tile gets its own deepCopy of the region rather than sharing the one held by
		// ResourceManager.
		Sprite ground1Sprite = new Sprite(0f, 0f, resManager.groundTextureRegion.deepCopy(), vbom);
		ground1Sprite.setX(ground1Sprite.getWidth() / 2f);
		ground1Sprite.setY(ground1Sprite.getHeight() / 2f);
		ground1Sprite.setIgnoreUpdate(true);
		attachChild(ground1Sprite);
		
		Sprite ground2Sprite = new Sprite(0f, 0f, resManager.groundTextureRegion.deepCopy(), vbom);
		// With both widths 100, this center is 149, so the left edge sits at 99 and overlaps the
		// first tile by one unit, leaving no visible seam.
		ground2Sprite.setX(ground1Sprite.getWidth() + ground2Sprite.getWidth() / 2f - 1f);
		ground2Sprite.setY(ground2Sprite.getHeight() / 2f);
		ground2Sprite.setIgnoreUpdate(true);
		attachChild(ground2Sprite);
		
		Sprite menuTitleSprite = new Sprite(0, 0, resManager.menuTitleTextureRegion, vbom);
		// Left edge 70 units from the camera's left and top edge 70 units below the camera's top.
		menuTitleSprite.setX(70f + menuTitleSprite.getWidth() / 2f);
		menuTitleSprite.setY(gameManager.cameraHeight - 70f - menuTitleSprite.getHeight() / 2f);
		menuTitleSprite.setIgnoreUpdate(true);
		attachChild(menuTitleSprite);
		
		soundButtonSprite = new TiledSprite(0, 0, resManager.soundButtonTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Down-binding is enabled at the end of the constructor, so move and up events
				// keep arriving here after the finger slides off. This check stops a release
				// outside the button from toggling the sound.
				if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= this.getWidth() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= this.getHeight()) {
					if (pSceneTouchEvent.isActionDown()) {
						if (gamePreferences.getSoundToggle()) {
							resManager.buttonClickSound.play();
						}
					} else if (pSceneTouchEvent.isActionUp()) {
						toggleSound();
					}
				}
				// Returning true consumes the event whether or not it fell inside the bounds.
				return true;
			};
		};
		// Right edge and top edge are each inset 30 units from the camera's top-right corner.
		soundButtonSprite.setX(gameManager.cameraWidth - soundButtonSprite.getWidth() / 2f - 30f);
		soundButtonSprite.setY(gameManager.cameraHeight - soundButtonSprite.getHeight() / 2f - 30f);
		registerTouchArea(soundButtonSprite);
		attachChild(soundButtonSprite);

		/*
		 * Google Play builds get a leaderboard button and rate via the Play Store;
		 * other builds rate via the Galaxy Apps store
		 */
		Sprite scoresButtonSprite;
		Sprite rateButtonSprite;
		// The market resource string is compared case-insensitively; Locale.US keeps the
		// upper-casing independent of the device language.
		if (GameManager.getInstance().context.getResources().getString(R.string.market).toUpperCase(Locale.US).equals("GOOGLE_PLAY")) {
			scoresButtonSprite = new Sprite(0, 0, resManager.scoresButtonTextureRegion, vbom) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// The hit box is 16 units narrower than the sprite on each side, and local y
					// is limited to 0 through 98. The same box is used by the rate, photo and
					// gallery buttons.
					if (pTouchAreaLocalX >= 16f && pTouchAreaLocalX <= this.getWidth() - 16f && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= 98f) {
						if (pSceneTouchEvent.isActionDown()) {
							if (gamePreferences.getSoundToggle()) {
								resManager.buttonClickSound.play();
							}
						} else if (pSceneTouchEvent.isActionUp()) {
							gameManager.context.openLeaderboardsActivity();
						}
					}
					return true;
				}
			};
			scoresButtonSprite.setX(scoresButtonSprite.getWidth() / 2f + 20f);
			// Bottom edge sits 40 units above the top of the ground, the same baseline every
			// bottom-row button uses.
			scoresButtonSprite.setY(ground1Sprite.getHeight() + scoresButtonSprite.getHeight() / 2f + 40f);
			registerTouchArea(scoresButtonSprite);
			attachChild(scoresButtonSprite);
			
			rateButtonSprite = new Sprite(0, 0, resManager.rateButtonTextureRegion, vbom) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if (pTouchAreaLocalX >= 16f && pTouchAreaLocalX <= this.getWidth() - 16f && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= 98f) {
						if (pSceneTouchEvent.isActionDown()) {
							if (gamePreferences.getSoundToggle()) {
								resManager.buttonClickSound.play();
							}
						} else if (pSceneTouchEvent.isActionUp()) {
							// Opens the Play Store listing for this app's own package name through
							// an ACTION_VIEW intent.
							Uri uri = Uri.parse("market://details?id=" + gameManager.context.getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            gameManager.context.startActivity(i);
						}
					}
					return true;
				}
			};
			// The scores button spans 20 to scoresWidth+20, so this puts the rate button's left
			// edge at scoresWidth+40, a 20-unit gap. With widths of 200, scores spans 20–220 and
			// rate spans 240–440.
			rateButtonSprite.setX(scoresButtonSprite.getWidth() + rateButtonSprite.getWidth() / 2f + 40f);
			rateButtonSprite.setY(ground1Sprite.getHeight() + rateButtonSprite.getHeight() / 2f + 40f);
			registerTouchArea(rateButtonSprite);
			attachChild(rateButtonSprite);
		} else {
			rateButtonSprite = new Sprite(0, 0, resManager.rateButtonTextureRegion, vbom) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if (pTouchAreaLocalX >= 16f && pTouchAreaLocalX <= this.getWidth() - 16f && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= 98f) {
						if (pSceneTouchEvent.isActionDown()) {
							if (gamePreferences.getSoundToggle()) {
								resManager.buttonClickSound.play();
							}
						} else if (pSceneTouchEvent.isActionUp()) {
							// This intent has no action, only the store URI as its data, and is
							// started with new-task, clear-top and include-stopped-packages flags.
							Uri uri = Uri.parse("samsungapps://ProductDetail/" + gameManager.context.getPackageName());
                            Intent i = new Intent();
                            i.setData(uri);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP 
                                    | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            gameManager.context.startActivity(i);
						}
					}
					return true;
				}
			};
			// With no scores button, the rate button takes the leftmost slot, its left edge 20
			// units from the camera edge.
			rateButtonSprite.setX(rateButtonSprite.getWidth() / 2f + 20f);
			rateButtonSprite.setY(ground1Sprite.getHeight() + rateButtonSprite.getHeight() / 2f + 40f);
			registerTouchArea(rateButtonSprite);
			attachChild(rateButtonSprite);
		}

		Sprite takePhotoButtonSprite = new Sprite(0, 0, resManager.takePhotoButtonTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pTouchAreaLocalX >= 16f && pTouchAreaLocalX <= this.getWidth() - 16f && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= 98f) {
					if (pSceneTouchEvent.isActionDown()) {
						if (gamePreferences.getSoundToggle()) {
							resManager.buttonClickSound.play();
						}
					} else if (pSceneTouchEvent.isActionUp()) {
						takePhotoAndStartCropPic();
					}
				}
				return true;
			}
		};
		// The x is built from the rate button's center plus its full width. With rate centered at
		// 120 and both widths 200, this center is 120+200+100+10 = 430.
		takePhotoButtonSprite.setX(rateButtonSprite.getX() + rateButtonSprite.getWidth() + takePhotoButtonSprite.getWidth() / 2f + 10f);
		takePhotoButtonSprite.setY(ground1Sprite.getHeight() + takePhotoButtonSprite.getHeight() / 2f + 40f);
		registerTouchArea(takePhotoButtonSprite);
		attachChild(takePhotoButtonSprite);
		
		Sprite galleryButtonSprite = new Sprite(0, 0, resManager.galleryButtonTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pTouchAreaLocalX >= 16f && pTouchAreaLocalX <= this.getWidth() - 16f && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= 98f) {
					if (pSceneTouchEvent.isActionDown()) {
						if (gamePreferences.getSoundToggle()) {
							resManager.buttonClickSound.play();
						}
					} else if (pSceneTouchEvent.isActionUp()) {
						openGalleryAndStartCropPic();
					}
				}
				return true;
			}
		};
		// Adds the photo button's full width to its center. With equal widths of 200 and the photo
		// button at 430, the gallery is centered at 650, leaving a 20-unit gap.
		galleryButtonSprite.setX(takePhotoButtonSprite.getX() + takePhotoButtonSprite.getWidth() + 20f);
		galleryButtonSprite.setY(ground1Sprite.getHeight() + galleryButtonSprite.getHeight() / 2f + 40f);
		registerTouchArea(galleryButtonSprite);
		attachChild(galleryButtonSprite);
		
		playButtonSprite = new ButtonSprite(0, 0, resManager.playButtonTextureRegion, vbom, new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (gamePreferences.getSoundToggle()) {
					resManager.buttonClickSound.play();
				}
				// Defers the scene switch by 0.1 seconds of engine time instead of switching
				// inside the click callback.
				gameManager.engine.registerUpdateHandler(new TimerHandler(.1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Unregisters itself first so the one-shot timer never fires a second
						// time.
						gameManager.engine.unregisterUpdateHandler(pTimerHandler);
						SceneManager.getInstance().createGameScene();
						SceneManager.getInstance().setGameScene();
					}
				}));
			}
		});
		// Centered at 90% of the camera width, independent of the other buttons' positions.
		playButtonSprite.setX(gameManager.cameraWidth * .9f);
		playButtonSprite.setY(ground1Sprite.getHeight() + playButtonSprite.getHeight() / 2f + 40f);
		registerTouchArea(playButtonSprite);
		attachChild(playButtonSprite);
		
		// The character is centered at two-thirds of the width and eight-tenths of the height,
		// sized to its texture region.
		characterSprite = new PlayerSprite(gameManager.cameraWidth * 2f / 3f, gameManager.cameraHeight * 8f / 10f, resManager.defaultCharacterTextureRegion.getWidth(),
				resManager.defaultCharacterTextureRegion.getHeight(), resManager.defaultCharacterTextureRegion, vbom);
		// Loops three frames, 0 to 2, each shown for 100 ms.
		final long[] frameDurations = { 100, 100, 100 };
		final int[] frameIndices = { 0, 1, 2 };
		characterSprite.animate(frameDurations, frameIndices, true);
		attachChild(characterSprite);
		
		// Must run after soundButtonSprite is created, because it sets that sprite's tile.
		initSoundToggle();
		
		// Binding sends later move and up events to the touch area that received the down. This is
		// why the custom buttons check their own bounds.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	private void openGalleryAndStartCropPic() {
		final GameActivity act = GameManager.getInstance().context;
		// Hands the call to the Android UI thread so the activity method runs there instead of on
		// the thread that invoked this callback.
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				act.openGallery();
			}
		});
	}

	private void takePhotoAndStartCropPic() {
		final GameActivity act = GameManager.getInstance().context;
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				act.takePicture();
			}
		});
	}
	
	/**
	 * Tile 0 shows sound on and tile 1 shows sound off.
	 */
	private void initSoundToggle() {
		boolean isSoundOn = gamePreferences.getSoundToggle();
		soundButtonSprite.setCurrentTileIndex(isSoundOn ? 0 : 1);
	}
	
	/**
	 * Reads the stored value before changing it. If sound is on, the tile becomes 1 and false is
	 * saved; if off, the tile becomes 0 and true is saved.
	 */
	private void toggleSound() {
		boolean isSoundOn = gamePreferences.getSoundToggle();
		soundButtonSprite.setCurrentTileIndex(isSoundOn ? 1 : 0);
		gamePreferences.setSoundToggle(!isSoundOn);
	}
}

/*
 * Runs the game on an 800x480 landscape camera. Only the splash resources load at first. One
 * second after the splash scene appears, a timer loads everything else. It then opens the menu, or
 * the tutorial when no photo has ever been cropped. Scenes call back into this activity for ads,
 * toasts, network state, the leaderboard and the picture flow. That flow goes from camera or
 * gallery to a copied file, then to a FACE_SIZE square crop, then to a character tile sheet. The
 * sheet is saved in the app's files and loaded as a pixel-perfect region, and its saved path lets
 * the face come back on a later launch.
 */
package com.welvavio.flappyselfie;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegionFactory;
import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.welvavio.flappy.appyselfie.R;
import com.welvavio.flappyselfie.utility.GameManager;
import com.welvavio.flappyselfie.utility.GamePreferences;
import com.welvavio.flappyselfie.utility.ImagesManipulation;
import com.welvavio.flappyselfie.utility.ResourceManager;
import com.welvavio.flappyselfie.utility.SceneManager;
import com.welvavio.flappyselfie.utility.SharedPreferencesUtils;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The start: shows the splash, loads everything, then the tutorial until a photo has been cropped,
 * else the menu. It also serves the scenes with the camera, gallery, crop, leaderboard and ads.
 */
public class GameActivity extends SimpleBaseGameActivity {
	/**
	 * This is the camera size in scene units. RatioResolutionPolicy keeps its 5:3 ratio on any
	 * screen.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	private static final float SPLASH_SECONDS = 1f;

	/**
	 * The request codes keep the four activity results apart. A leaderboard result matches no
	 * branch in onActivityResult, so nothing happens for it.
	 */
	private static final int REQUEST_CODE_TAKE_PICTURE = 1;
	private static final int REQUEST_CODE_GALLERY = 2;
	private static final int REQUEST_CODE_CROP_IMAGE = 3;
	private static final int REQUEST_CODE_LEADERBOARD = 4;
	/** The face's size in the character's tiles. */
	private static final int FACE_SIZE = 44;

	/**
	 * The banner is built in onSetContentView, where it is added above the engine's surface.
	 */
	private AdView adView;
	private InterstitialAd interstitialAd;
	/**
	 * The client connects in onStart and disconnects in onStop. The leaderboard methods check
	 * isConnected because connecting finishes later.
	 */
	private GoogleApiClient apiClient;

	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for full screen. Sound is switched on here because loadGame
		// loads the game's sounds later.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		// The first interstitial is requested at creation, so one may be ready by the first
		// showInterstitial call.
		interstitialAd.loadAd(createAdRequest());
		apiClient = new GoogleApiClient.Builder(this).addApi(Games.API).build();
	}

	/**
	 * The banner lies over the bottom of the engine's view, hidden until a scene shows it.
	 */
	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		// The surface goes into the FrameLayout first, so the banner added after it draws on top.
		frameLayout.addView(mRenderSurfaceView, createSurfaceViewLayoutParams());

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.admob_id));
		// The banner stays GONE until showAdView, but its ad is requested straight away.
		adView.setVisibility(View.GONE);
		adView.loadAd(createAdRequest());
		frameLayout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(frameLayout);
	}

	private AdRequest createAdRequest() {
		// Each request marks the device named in R.string.test_device_id as a test device.
		return new AdRequest.Builder().addTestDevice(getString(R.string.test_device_id)).build();
	}

	@Override
	protected void onCreateResources() {
		GameManager.getInstance().prepare(mEngine, this, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Only the splash resources load here, so the splash can show early; the rest wait for the
		// timer set in onCreateScene.
		ResourceManager.getInstance().loadSplashResources(this, mEngine);
	}

	@Override
	protected Scene onCreateScene() {
		final Scene splashScene = SceneManager.getInstance().init();
		mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The handler is unregistered before loadGame, so it leaves the engine's update
				// loop once it has fired.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				loadGame();
			}
		}));
		return splashScene;
	}

	private void loadGame() {
		final ResourceManager resourceManager = ResourceManager.getInstance();
		resourceManager.loadMenuTextures(this, mEngine);
		resourceManager.loadGameTextures(this, mEngine);
		resourceManager.loadGameSounds(this, mEngine);
		resourceManager.loadGameFonts(this, mEngine);

		final SceneManager sceneManager = SceneManager.getInstance();
		sceneManager.createMenuScene();
		// A saved face is loaded only when the stored path names an existing file; otherwise the
		// default character stays.
		final File characterFile = new File(SharedPreferencesUtils.loadLastCharacter(this));
		if (characterFile.isFile()) {
			loadFaceCharacter(characterFile);
		}
		// A cropped photo means the player has already made a character, so the tutorial is
		// skipped. The menu scene is created in both cases.
		if (SharedPreferencesUtils.isAnyPhotoCropped(this)) {
			sceneManager.setMenuScene();
		} else {
			sceneManager.createTutorialScene();
			sceneManager.setTutorialScene();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		apiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		apiClient.disconnect();
	}

	/**
	 * A round in play is paused along with the activity.
	 */
	@Override
	protected void onPause() {
		final SceneManager sceneManager = SceneManager.getInstance();
		// Only a round in progress is paused; other scenes, and a round that has not started, are
		// left as they are.
		if (sceneManager.getSceneType() == SceneManager.SceneType.GAME_SCENE && sceneManager.isPlayingGame()) {
			sceneManager.pauseGameScene();
		}
		super.onPause();
	}

	public void openLeaderboardsActivity() {
		if (apiClient.isConnected()) {
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient, GameManager.getInstance().LEADERBOARD_ID), REQUEST_CODE_LEADERBOARD);
		} else {
			// When the client is not connected, this only starts connecting, and the leaderboard
			// does not open until the next call.
			apiClient.connect();
		}
	}

	/**
	 * Submits the highscore, which the game has already updated.
	 */
	public void submitLeaderboardsScore() {
		// When the client is not connected, the score is not sent and no retry is queued.
		if (apiClient.isConnected()) {
			Games.Leaderboards.submitScore(apiClient, GameManager.getInstance().LEADERBOARD_ID, GamePreferences.getInstance().getHighscore());
		}
	}

	public void showAdView() {
		setAdViewVisibility(View.VISIBLE);
	}

	public void hideAdView() {
		setAdViewVisibility(View.GONE);
	}

	private void setAdViewVisibility(final int pVisibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(pVisibility);
			}
		});
	}

	/**
	 * Shows the loaded interstitial and loads the next one.
	 */
	public void showInterstitial() {
		// A new ad is requested even when none was loaded, so a failed load gets another chance on
		// the next call.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		interstitialAd.loadAd(createAdRequest());
	}

	public boolean isActiveNetworkConnected() {
		final NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// A device with no active network gets null here, which counts as not connected.
		return networkInfo != null && networkInfo.isConnected();
	}

	public void showToast(final String pMessage) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(GameActivity.this, pMessage, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * The camera hands back its picture in the result, and the picture goes on to the crop.
	 */
	public void takePicture() {
		// The intent has no EXTRA_OUTPUT, so the camera returns only a small bitmap in the "data"
		// extra, which onActivityResult reads.
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKE_PICTURE);
	}

	public void openGallery() {
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_GALLERY);
	}

	/**
	 * A picture from the camera or the gallery is copied to a file of the app's and cropped; the crop
	 * becomes the character's face. Anything cancelled changes nothing.
	 */
	@Override
	protected void onActivityResult(final int pRequestCode, final int pResultCode, final Intent pData) {
		super.onActivityResult(pRequestCode, pResultCode, pData);
		// The Facebook session sees every result first, so a login started by the share flow
		// completes even though its request code matches none below.
		final Session session = Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(this, pRequestCode, pResultCode, pData);
		}
		// Cancelled or empty results stop here, whatever the request code.
		if (pResultCode != RESULT_OK || pData == null) {
			return;
		}
		// The camera and gallery paths write the same file, so each new picture replaces the last
		// one before it is cropped.
		final File photoFile = new File(getFilesDir(), "photo.png");
		try {
			if (pRequestCode == REQUEST_CODE_TAKE_PICTURE) {
				// The returned thumbnail is encoded as a PNG file.
				savePicture((Bitmap) pData.getExtras().get("data"), photoFile);
				startCropImage(photoFile);
			} else if (pRequestCode == REQUEST_CODE_GALLERY) {
				// The bytes are copied unchanged, so the file keeps the gallery image's own format
				// despite its .png name. Both streams close even when the copy fails.
				try (InputStream in = getContentResolver().openInputStream(pData.getData()); OutputStream out = new FileOutputStream(photoFile)) {
					final byte[] buffer = new byte[8192];
					for (int count; (count = in.read(buffer)) > 0;) {
						out.write(buffer, 0, count);
					}
				}
				startCropImage(photoFile);
			} else if (pRequestCode == REQUEST_CODE_CROP_IMAGE) {
				// The crop activity returns the path of its output, which is decoded into the
				// FACE_SIZE square face.
				createFaceCharacter(BitmapFactory.decodeFile(pData.getStringExtra(CropImage.IMAGE_PATH)));
			}
		} catch (final IOException e) {
			// An IOException from any branch is only logged, and the current character stays.
			Log.e("GameActivity", "The picture could not be kept", e);
		}
	}

	private void startCropImage(final File pFile) {
		final Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, pFile.getPath());
		// A 1:1 aspect with a FACE_SIZE output in both directions makes the crop come back as a
		// square of FACE_SIZE pixels.
		intent.putExtra(CropImage.ASPECT_X, 1);
		intent.putExtra(CropImage.ASPECT_Y, 1);
		intent.putExtra(CropImage.OUTPUT_X, FACE_SIZE);
		intent.putExtra(CropImage.OUTPUT_Y, FACE_SIZE);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Puts the face into the character's tiles and into the share picture, keeps both and flies the
	 * new character from the next round on.
	 */
	private void createFaceCharacter(final Bitmap pFace) throws IOException {
		// This is the asset tile sheet that combineImagesInTile combines with the face.
		final Bitmap tiles = ImagesManipulation.getBitmapFromAsset(this, "gfx/face_sprite.png");
		final File characterFile = new File(getFilesDir(), "character.png");
		savePicture(ImagesManipulation.combineImagesInTile(tiles, pFace), characterFile);
		// This cuts the top-left tile of a 3x2 split: a 300x200 sheet gives a 100x100 bitmap.
		final Bitmap character = Bitmap.createBitmap(tiles, 0, 0, tiles.getWidth() / 3, tiles.getHeight() / 2);
		// The timestamp gives each share picture its own file, so earlier ones are not
		// overwritten.
		final File facebookFile = new File(getFilesDir(), "facebook_" + System.currentTimeMillis() + ".png");
		savePicture(ImagesManipulation.createFacebookPicture(ImagesManipulation.getBitmapFromAsset(this, "gfx/share_background.png"), pFace, character), facebookFile);

		// The paths are stored only after both files are saved, so a failed save throws first and
		// leaves the old paths in place.
		SharedPreferencesUtils.saveLastCharacter(this, characterFile.getPath());
		SharedPreferencesUtils.saveLastFacebookCharacter(this, facebookFile.getPath());
		SharedPreferencesUtils.savePhotoCropped(this);
		loadFaceCharacter(characterFile);
	}

	private void loadFaceCharacter(final File pCharacterFile) {
		final ResourceManager resourceManager = ResourceManager.getInstance();
		// The sheet is cut into 3 columns by 2 rows at the atlas origin, the same split
		// createFaceCharacter uses. Threshold 0 makes any pixel that is not fully transparent
		// solid.
		resourceManager.faceTiledSpriteTextureRegion = PixelPerfectTextureRegionFactory.createTiledFromSource(resourceManager.menuCharacterTextureAtlas, FileBitmapTextureAtlasSource.create(pCharacterFile), 0, 0, 3, 2, 0);
		// load() sends the atlas to the GPU, so the new region can be drawn.
		resourceManager.menuCharacterTextureAtlas.load();
		SceneManager.getInstance().setImageSpriteLoaded(true);
	}

	private static void savePicture(final Bitmap pBitmap, final File pFile) throws IOException {
		try (OutputStream out = new FileOutputStream(pFile)) {
			// PNG is lossless, so the quality value of 100 is ignored.
			pBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

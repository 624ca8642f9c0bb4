/*
 * Drives the selfie flow from a first launch, where the tutorial's play asks for a camera picture.
 * A camera or gallery answer runs the real crop activity under Robolectric, and its result is
 * handed back to the game. The tests cover the 44 by 44 crop, the stored picture paths, the face
 * texture used by the next round, cancellations, and reading the stored face after a relaunch.
 */
package com.welvavio.flappyselfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.welvavio.flappyselfie.entity.PlayerSprite;
import com.welvavio.flappyselfie.scene.MenuScene;
import com.welvavio.flappyselfie.utility.ResourceManager;
import com.welvavio.flappyselfie.utility.SharedPreferencesUtils;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelfieTest extends GameTestSupport {
	@Test
	public void tutorialPlayOpensCameraAndShowsMenu() {
		final Intent camera = toMenuFromTutorial();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		assertTrue(scene() instanceof MenuScene);
	}

	@Test
	public void cameraPhotoBecomesTheFace() {
		toMenuFromTutorial();
		tapOn(areaShowing(ResourceManager.getInstance().takePhotoButtonTextureRegion));
		final Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera answer carries its bitmap in the data extra; cropAnswer returns the crop's
		// output path for the checks.
		assertNextRoundFlies(Color.BLUE, cropAnswer(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture(Color.BLUE))));
	}

	@Test
	public void galleryPhotoBecomesTheFace() throws Exception {
		toMenuFromTutorial();
		tapOn(areaShowing(ResourceManager.getInstance().galleryButtonTextureRegion));
		final Intent gallery = nextStarted();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
		// The gallery answer is a file URI, so a PNG of the colour is first written to the cache
		// directory; PNG compression ignores the quality value.
		final File file = new File(activity.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture(Color.MAGENTA).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertNextRoundFlies(Color.MAGENTA, cropAnswer(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file))));
	}

	@Test
	public void cancelledCameraOrCropChangesNothing() {
		final Intent camera = toMenuFromTutorial();
		// A cancelled camera result starts nothing, so no crop activity follows.
		shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		tapOn(areaShowing(ResourceManager.getInstance().takePhotoButtonTextureRegion));
		shadowOf(activity).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("data", picture(Color.BLUE)));
		// Here the camera succeeds but the crop is cancelled, and the asserts require that no
		// cropped flag and no face texture result.
		shadowOf(activity).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
		assertFalse(SharedPreferencesUtils.isAnyPhotoCropped(activity));
		assertNull(ResourceManager.getInstance().faceTiledSpriteTextureRegion);
	}

	@Test
	public void relaunchAfterCropFliesTheStoredFace() throws Exception {
		final Intent camera = toMenuFromTutorial();
		cropAnswer(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture(Color.BLUE)));
		// Tearing down the activity and clearing the singletons acts as a new process; the
		// relaunch then goes straight to the menu with the face texture already loaded.
		controller.pause().stop().destroy();
		clearSingletons();
		launch();
		assertTrue(scene() instanceof MenuScene);
		assertNotNull(ResourceManager.getInstance().faceTiledSpriteTextureRegion);
	}

	/** Launches for the first time and presses the tutorial's play; returns the camera request. */
	private Intent toMenuFromTutorial() {
		// No cropped photo is recorded here, so launch ends on the tutorial, whose play button
		// shows the same texture region as the menu's.
		launch();
		tapOn(areaShowing(ResourceManager.getInstance().playButtonTextureRegion));
		idle(0.2);
		return nextStarted();
	}

	private Intent nextStarted() {
		// Takes the next activity started for result; if none was started, the null result throws
		// here.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	private static Bitmap picture(final int pColour) {
		// A 120 by 120 bitmap filled with one colour.
		final Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(pColour);
		return bitmap;
	}

	/**
	 * Answers a picture request, runs the crop it starts for real and hands its result back; returns
	 * the path of the crop's output.
	 */
	private String cropAnswer(final Intent pRequest, final int pResultCode, final Intent pAnswer) {
		shadowOf(activity).receiveResult(pRequest, pResultCode, pAnswer);
		final Intent cropIntent = nextStarted();
		assertEquals(CropImage.class.getName(), cropIntent.getComponent().getClassName());
		// setup runs the crop activity's whole start-up, which produces the crop and sets its
		// result; the result is read through its shadow and delivered to the game activity.
		final Activity crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
		final Intent cropResult = shadowOf(crop).getResultIntent();
		shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).getResultCode(), cropResult);
		// A short idle lets the game activity process the delivered crop result.
		idle(0.1);
		return cropResult.getStringExtra(CropImage.IMAGE_PATH);
	}

	private void assertNextRoundFlies(final int pColour, final String pCropPath) {
		final Bitmap face = BitmapFactory.decodeFile(pCropPath);
		// From the 120 pixel source, the crop comes out 44 by 44, and its centre pixel keeps the
		// source colour.
		assertEquals(44, face.getWidth());
		assertEquals(44, face.getHeight());
		assertEquals(pColour, face.getPixel(22, 22));
		assertTrue(SharedPreferencesUtils.isAnyPhotoCropped(activity));
		assertTrue(new File(SharedPreferencesUtils.loadLastCharacter(activity)).isFile());
		assertTrue(new File(SharedPreferencesUtils.loadLastFacebookCharacter(activity)).isFile());
		final PlayerSprite player = get(play(), "faceTiledSprite");
		assertNotNull(ResourceManager.getInstance().faceTiledSpriteTextureRegion);
		// The next round's player must use the very face region that the resource manager holds.
		assertSame(ResourceManager.getInstance().faceTiledSpriteTextureRegion, player.getTiledTextureRegion());
	}
}

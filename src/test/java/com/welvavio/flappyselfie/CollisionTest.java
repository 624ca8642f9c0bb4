/*
 * These Robolectric tests launch the game through GameTestSupport, then check pixel collisions
 * against the loaded obstacle texture. One test uses a player sprite, one an obstacle pair, and
 * one an animated sprite whose tile changes. The sprites are given null vertex buffer managers
 * because they are only positioned and tested, never drawn.
 */
package com.welvavio.flappyselfie;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectAnimatedSprite;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegionFactory;
import com.welvavio.flappyselfie.entity.ObstacleSprite;
import com.welvavio.flappyselfie.entity.PlayerSprite;
import com.welvavio.flappyselfie.utility.ResourceManager;

import java.io.File;
import java.io.FileOutputStream;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollisionTest extends GameTestSupport {
	private PixelPerfectSprite obstacle;

	@Before
	public void loadTheGame() {
		launch();
		// The obstacle sits at the origin, and each test moves the other sprite around it.
		obstacle = new PixelPerfectSprite(0, 0, ResourceManager.getInstance().obstacleTextureRegion, null);
	}

	@Test
	public void onlySolidPixelsOfBothCollide() {
		final PlayerSprite player = new PlayerSprite(60, 200, ResourceManager.getInstance().defaultCharacterTextureRegion, null);
		// At (60, 200) solid pixels of both sprites meet. At (92, 272) none do, whether or not the
		// boxes still overlap.
		assertTrue(obstacle.collidesWith(player));
		player.setPosition(92, 272);
		assertFalse(obstacle.collidesWith(player));
	}

	@Test
	public void theTopObstacleIsTurnedInPlaceInsideItsPair() {
		final ObstacleSprite pair = new ObstacleSprite();
		// The pair is reset with 300 and placed at x 400. The player at y 300 touches neither
		// obstacle, at y 440 and y 160 it hits one, and at x 540 it is clear of the pair.
		pair.resetObstacles(300);
		pair.setX(400);
		final PlayerSprite player = new PlayerSprite(400, 300, ResourceManager.getInstance().defaultCharacterTextureRegion, null);
		assertFalse(pair.checkCollision(player));
		player.setY(440);
		assertTrue(pair.checkCollision(player));
		player.setY(160);
		assertTrue(pair.checkCollision(player));
		player.setPosition(540, 440);
		assertFalse(pair.checkCollision(player));
	}

	@Test
	public void anAnimatedSpriteCollidesWithItsCurrentTile() throws Exception {
		// This is a 200x100 sheet, transparent except for one red pixel at (50, 50). Split 2x1,
		// that pixel lies in the 100-wide left tile, and the right tile is empty.
		final Bitmap tiles = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		tiles.eraseColor(Color.TRANSPARENT);
		tiles.setPixel(50, 50, Color.RED);
		final File file = new File(activity.getFilesDir(), "tiles.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			tiles.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// With threshold 0, only the red pixel is solid in tile 0, and the sprite starts on tile 0
		// at the origin.
		final PixelPerfectAnimatedSprite sprite = new PixelPerfectAnimatedSprite(0, 0, PixelPerfectTextureRegionFactory.createTiledFromSource(new BitmapTextureAtlas(null, 200, 100, null), FileBitmapTextureAtlasSource.create(file), 0, 0, 2, 1, 0), null);
		assertTrue(obstacle.collidesWith(sprite));
		// Tile 1 has no solid pixel, so no collision is possible, whatever the obstacle's mask.
		sprite.setCurrentTileIndex(1);
		assertFalse(obstacle.collidesWith(sprite));
	}
}

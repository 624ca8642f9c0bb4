// Stand-in for the simple-crop-image library's CropImage activity (library not on any registry):
// no UI, it crops the picture at once to a centred rectangle and scales it to the requested size.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Unlike the library's activity, where the user places the crop box, this one takes the largest
 * centred box of the aspect (400x300 at 1:1 gives 300x300 from x 50), scales it and writes it back
 * as PNG.
 */
public class CropImage extends Activity {
	public static final String IMAGE_PATH = "image-path";
	public static final String ASPECT_X = "aspectX";
	public static final String ASPECT_Y = "aspectY";
	public static final String OUTPUT_X = "outputX";
	public static final String OUTPUT_Y = "outputY";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = this.getIntent();
		final String path = intent.getStringExtra(IMAGE_PATH);
		final Bitmap source = BitmapFactory.decodeFile(path);
		this.setResult(RESULT_CANCELED);
		if (source != null) {
			final int aspectX = intent.getIntExtra(ASPECT_X, 1);
			final int aspectY = intent.getIntExtra(ASPECT_Y, 1);
			int width = source.getWidth();
			int height = width * aspectY / aspectX;
			if (height > source.getHeight()) {
				height = source.getHeight();
				width = height * aspectX / aspectY;
			}
			final Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
			final Bitmap scaled = Bitmap.createScaledBitmap(cropped, intent.getIntExtra(OUTPUT_X, width), intent.getIntExtra(OUTPUT_Y, height), true);
			try (FileOutputStream out = new FileOutputStream(path)) {
				scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
				this.setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
			} catch (final IOException e) {
				// the result stays cancelled
			}
		}
		this.finish();
	}
}

/*
 * Composes bitmaps by drawing several inputs onto a new ARGB_8888 canvas sized to the first
 * argument, and loads bitmaps from the app's assets. Later draws cover earlier ones, and anything
 * past the base's edges is clipped.
 */
package com.welvavio.flappyselfie.utility;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

public class ImagesManipulation {
	public static Bitmap combineImages(Bitmap bmp1, Bitmap bmp2) {
		Bitmap result = null;
		int width = 0, height = 0;
		width = bmp1.getWidth();
		height = bmp1.getHeight();
						
		result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(result);

		comboImage.drawBitmap(bmp1, 0f, 0f, null); 
		// Drawn at x = 27, y = 0; the input bitmaps themselves are not changed.
		comboImage.drawBitmap(bmp2, 18f+9f, 0f, null);
		return result;
	}
	
	public static Bitmap combineImagesInTile(Bitmap bmpTile, Bitmap bmp2) {
		Bitmap result = null;
		int width = 0, height = 0;
		width = bmpTile.getWidth();
		height = bmpTile.getHeight();
						
		result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(result);

		comboImage.drawBitmap(bmpTile, 0f, 0f, null); 
		// Four copies of bmp2 with top-left corners at (28,23), (128,23), (228,23) and (128,123):
		// three in a row 100 px apart and one 100 px below the middle one.
		comboImage.drawBitmap(bmp2, 28f, 23f, null);
		comboImage.drawBitmap(bmp2, 128f, 23f, null);
		comboImage.drawBitmap(bmp2, 228f, 23f, null);
		comboImage.drawBitmap(bmp2, 128f, 123f, null);
		// The tile is drawn again last, so its opaque pixels cover the four copies.
		comboImage.drawBitmap(bmpTile, 0f, 0f, null); 
		return result;
	}
	
	
	public static Bitmap createFacebookPicture(Bitmap bmpBackgnd, Bitmap bmpFace,Bitmap bmpChar) {
		Bitmap result = null;
		int width = 0, height = 0;
		width = bmpBackgnd.getWidth();
		height = bmpBackgnd.getHeight();
						
		result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(result);

		comboImage.drawBitmap(bmpBackgnd, 0f, 0f, null); 
		comboImage.drawBitmap(bmpFace, 26f+16f, 27f+6f, null);
		comboImage.drawBitmap(bmpChar, 10f+4f, 10f, null);
		return result;
	}
	
	public static Bitmap getBitmapFromAsset(Context context, String strName)
    {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        }
        catch (IOException e) {
          
        }
        // Returns null when the asset can't be opened, because the IOException is swallowed.
        return bitmap;
    }
}

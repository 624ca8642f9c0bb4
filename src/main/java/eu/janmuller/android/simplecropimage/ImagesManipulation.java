package eu.janmuller.android.simplecropimage;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

/**
 * Utils class for Bitmap manipulations
 */
public class ImagesManipulation {
	
	/**
	 * Combines two bitmaps in the specific order
	 * 
	 * @param bmpBase is a base image, its size is the size of the result
	 * @param bmp2 is an image drawn at an offset from the top left corner
	 * @param drawUnderBase set to true if "bmp2" should be drawn under the "bmpBase"
	 * @param screenDensity screen density used to scale the offset of "bmp2"
	 * @return the combined bitmap, or null if either bitmap is null
	 */
	
	public static Bitmap combineImages(Bitmap bmpBase, Bitmap bmp2, Boolean drawUnderBase, float screenDensity) {
		
	    Bitmap cs = null; 
	    
	    if(bmpBase != null && bmp2 != null) {
	    
	    	int width, height = 0; 
	    	width = bmpBase.getWidth();
	        height = bmpBase.getHeight();
	 
	        // ARGB_8888 keeps alpha, so bmp2 shows through transparent base areas.
	        cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
	 
	        Canvas comboImage = new Canvas(cs);
	 
		    // The offset is in density-independent units; at density 2.0 bmp2 starts at (56, 44)
		    // pixels. Any part past the base's edges is clipped.
		    float start_x = 28.0f * screenDensity;
		    float start_y = 22.0f * screenDensity;
	        
	        // Canvas paints later draws over earlier ones, so drawing bmp2 first lets opaque base
	        // pixels cover it. A null drawUnderBase throws NullPointerException on unboxing.
	        if(drawUnderBase) {
		        comboImage.drawBitmap(bmp2, start_x, start_y, null);
			 	comboImage.drawBitmap(bmpBase, 0f, 0f, null);         	
	        }
	        else {
	 	        comboImage.drawBitmap(bmpBase, 0f, 0f, null);
		        comboImage.drawBitmap(bmp2, start_x, start_y, null);
	        }	        
	    }
	    
	    return cs; 
	}
	
	/**
	 * Returns a bitmap by name from assets
	 * 
	 * @param context context
	 * @param strName is a name of a bitmap (with an extension) 
	 * @return the decoded bitmap, or null if the asset can't be opened
	 */
	
	public static Bitmap getBitmapFromAsset(Context context, String strName)
	  {
	      AssetManager assetManager = context.getAssets();

	      InputStream istr;
	      Bitmap bitmap = null;
	      try {
	          istr = assetManager.open(strName);
	          // A stream that isn't a decodable image also yields null.
	          bitmap = BitmapFactory.decodeStream(istr);
	          istr.close();
	      } catch (IOException e) {
	    	  // a missing asset yields null
	      }
	      return bitmap;
	  }
}

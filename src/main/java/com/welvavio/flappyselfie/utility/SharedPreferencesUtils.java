package com.welvavio.flappyselfie.utility;

import android.content.Context;
import android.content.SharedPreferences;

/***
 * Utility class to handle the saving/retrieval of user preferences
 *
 */
public class SharedPreferencesUtils {
	/** Shared preferences to load/save the game settings **/
	public static final String SHARED_PREFS_MAIN = "flappyface.settings";
	/**
	 * This "tutorial" key holds the photo-cropped flag.
	 */
	private static final String SHARED_PREFS_TUTORIAL = "tutorial";
	private static final String SHARED_PREFS_AD_TIME = "ad.time";
	private static final String SHARED_PREFS_LAST_CHARACTER = "last.character"; 
	private static final String SHARED_PREFS_LAST_FACEBOOK_CHARACTER = "last.facebook.character"; 
		
	public static void savePhotoCropped(Context context) {
		SharedPreferences.Editor spe = context.getSharedPreferences(SHARED_PREFS_MAIN, Context.MODE_PRIVATE).edit();
		spe.putBoolean(SHARED_PREFS_TUTORIAL, true);
		spe.commit();
	}
	
	public static boolean isAnyPhotoCropped(Context context) {
		return context.getSharedPreferences(SHARED_PREFS_MAIN, Context.MODE_PRIVATE).getBoolean(SHARED_PREFS_TUTORIAL, false);
	}
	
	public static void saveInterstitialShowTime(Context context) {
		SharedPreferences.Editor spe = context.getSharedPreferences(SHARED_PREFS_MAIN, Context.MODE_PRIVATE).edit();
		spe.putLong(SHARED_PREFS_AD_TIME, System.currentTimeMillis());
		spe.commit();
	}
	
	/**
	 * Check the time since the last showing of the ad and see if it
	 * surpasses the capping time
	 * @param cappingInHours
	 * @param isFirstTime
	 * @param context
	 * @return
	 */
	public static boolean isTimeToShowInterstitial(float cappingInHours, boolean isFirstTime, Context context) {
		boolean bShowInterstitial = false;
		long lastShowingTime = context.getSharedPreferences(SHARED_PREFS_MAIN, Context.MODE_PRIVATE).getLong(SHARED_PREFS_AD_TIME, 0);
		if (!isFirstTime && (lastShowingTime == 0)) {
			SharedPreferencesUtils.saveInterstitialShowTime(context);
		} else {
			float timeDiffInHours = (System.currentTimeMillis() - lastShowingTime) / (3600000f);
			bShowInterstitial = (timeDiffInHours > cappingInHours);
		}
		return bShowInterstitial;
	}
	
	/**
	 * Save the last face photo
	 * @param context
	 * @param fileName
	 */
	public static void saveLastCharacter(Context context,String fileName) {
		SharedPreferences.Editor spe = context.getSharedPreferences(SHARED_PREFS_MAIN, Context.MODE_PRIVATE).edit();
		spe.putString(SHARED_PREFS_LAST_CHARACTER,fileName);
		spe.commit();
	}
		
	public static void saveLastFacebookCharacter(Context context,String fileName) {
		SharedPreferences.Editor spe = context.getSharedPreferences(SHARED_PREFS_MAIN, Context.MODE_PRIVATE).edit();
		spe.putString(SHARED_PREFS_LAST_FACEBOOK_CHARACTER,fileName);
		spe.commit();
	}

	/**Load the filename of the last facebook character
	 * @param context
	 * @return
	 */
	public static String loadLastFacebookCharacter(Context context) {
		return context.getSharedPreferences(SHARED_PREFS_MAIN, Context.MODE_PRIVATE).getString(SHARED_PREFS_LAST_FACEBOOK_CHARACTER,"");
	}
	
	/**Load the filename of the last character
	 * @param context
	 * @return
	 */	
	public static String loadLastCharacter(Context context) {
		return context.getSharedPreferences(SHARED_PREFS_MAIN, Context.MODE_PRIVATE).getString(SHARED_PREFS_LAST_CHARACTER,"");
	}
}

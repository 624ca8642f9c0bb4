/*
 * Works in two stages. A background thread does the HTTP upload and hands only its success flag
 * back to the UI thread. On success the UI thread opens a Facebook session and posts to the feed;
 * on failure it ends at once. The caller's context must be an Activity.
 */
package com.welvavio.flappyselfie.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.welvavio.flappy.appyselfie.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shares the player's picture: uploads it to the game's server (R.string.msg_picture_url) as a
 * multipart/form-data POST off the UI thread, then posts the message with the uploaded picture's
 * address to the player's Facebook feed. A progress dialog shows meanwhile and a toast tells the
 * outcome.
 */
public class UploadToServer {
	/**
	 * This string must not occur in the file's bytes; the closing line adds "--" after it.
	 */
	private static final String BOUNDARY = "----UploadToServerBoundary";

	public static void uploadStart(Context context, final String dir, final String fileName,
			final String message) {
		// A context that is not an Activity throws ClassCastException here.
		final Activity activity = (Activity) context;
		// The upload address is also the base of the posted picture's address, which is pictureUrl
		// + fileName.
		final String pictureUrl = activity.getString(R.string.msg_picture_url);
		final ProgressDialog dialog = ProgressDialog.show(activity, null,
				activity.getString(R.string.sharing_in_progress), true);
		new Thread(new Runnable() {
			public void run() {
				// The network work stays on this thread, while the dialog and the Facebook calls
				// go back through runOnUiThread.
				final boolean uploaded = upload(dir, fileName, pictureUrl);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (uploaded) {
							postOnFacebook(activity, dialog, message, pictureUrl + fileName);
						} else {
							finish(activity, dialog, R.string.failed_post_to_facebook);
						}
					}
				});
			}
		}).start();
	}

	/** Sends dir + fileName as the "uploaded_file" part; true when the server answers 200. */
	private static boolean upload(String dir, String fileName, String url) {
		// dir and fileName are joined as given, so dir needs its own trailing separator.
		try (InputStream in = new FileInputStream(dir + fileName)) {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			try (OutputStream out = connection.getOutputStream()) {
				// The part header is the boundary line, the field and file names, the image/png
				// type, and a blank line before the raw bytes.
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"uploaded_file\"; filename=\""
						+ fileName + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
				byte[] buffer = new byte[8192];
				for (int read; (read = in.read(buffer)) != -1;) {
					out.write(buffer, 0, read);
				}
				// The closing boundary ends the body. Closing the stream sends it before the
				// status is read.
				out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			}
			// Any status but 200 counts as failure, even another 2xx code.
			int status = connection.getResponseCode();
			connection.disconnect();
			return status == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			Log.e("UploadToServer", "Upload of " + dir + fileName + " failed", e);
			return false;
		}
	}

	private static void postOnFacebook(final Activity activity, final ProgressDialog dialog,
			final String message, final String picture) {
		Session.openActiveSession(activity, true, new Session.StatusCallback() {
			public void call(Session session, SessionState state, Exception exception) {
				// The callback may run more than once as the session state changes. Only an opened
				// session posts, and an exception ends with the failure toast.
				if (session.isOpened()) {
					Bundle parameters = new Bundle();
					parameters.putString("message", message);
					parameters.putString("picture", picture);
					new Request(session, "me/feed", parameters, HttpMethod.POST, new Request.Callback() {
						public void onCompleted(Response response) {
							// An error in the Graph response counts as failure.
							finish(activity, dialog, response.getError() == null
									? R.string.sucessfully_posted_to_facebook : R.string.failed_post_to_facebook);
						}
					}).executeAsync();
				} else if (exception != null) {
					finish(activity, dialog, R.string.failed_post_to_facebook);
				}
			}
		});
	}

	private static void finish(Activity activity, ProgressDialog dialog, int messageId) {
		// This runs on the UI thread in every case, because every call to it comes from the UI
		// thread.
		dialog.dismiss();
		Toast.makeText(activity, activity.getString(messageId), Toast.LENGTH_LONG).show();
	}
}

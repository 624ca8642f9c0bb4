// Stand-in for the Facebook SDK 3.x Graph API Request: nothing is sent; executed requests are kept in
// executedRequests and the callback gets a Response on the main looper (an error if the session is not open).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Request {
	/** Every request executed, oldest first. */
	public static final List<Request> executedRequests = new ArrayList<Request>();

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.callback = callback;
	}

	public String getGraphPath() {
		return graphPath;
	}

	public Bundle getParameters() {
		return parameters;
	}

	public void executeAsync() {
		executedRequests.add(this);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onCompleted(new Response(session != null && session.isOpened() ? null
						: new FacebookRequestError()));
			}
		});
	}
}

/*
 * Lazily created singleton that queues tracking actions on one worker thread, so sends run in the
 * order they were pushed and never on the caller's thread. Each send builds a form body that
 * starts with the type and adds every bundle entry, URL-encoded as UTF-8. It posts this to the
 * track path of the server named by the system property jallatix.server, or to a default.
 */
package com.jallatix.android;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends tracking actions to the ad server, one after another, off the main thread. */
final class JallaTixTrackModule {

	private static JallaTixTrackModule instance;

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	static synchronized JallaTixTrackModule getInstance() {
		if (instance == null) {
			instance = new JallaTixTrackModule();
		}
		return instance;
	}

	final void pushJallaTixAction(final int type, final JallaTixAction action) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				send(type, action);
			}
		});
	}

	private void send(int type, JallaTixAction action) {
		HttpURLConnection connection = null;
		try {
			// Example: type 3 with the param a set to "x y" gives "type=3&a=x+y".
			StringBuilder body = new StringBuilder("type=").append(type);
			for (String key : action.params.keySet()) {
				// Values are read with getString, so each param is expected to be stored as a
				// string.
				body.append('&').append(URLEncoder.encode(key, "UTF-8"))
					.append('=').append(URLEncoder.encode(action.params.getString(key), "UTF-8"));
			}
			String server = System.getProperty("jallatix.server", "http://ad.example/");
			connection = (HttpURLConnection) new URL(server + "track").openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Reading the response code sends the request and waits for the answer; the body is
			// not read, and any status is accepted.
			connection.getResponseCode();
		} catch (IOException e) {
			// Failures are only printed; the action is dropped and not retried.
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}

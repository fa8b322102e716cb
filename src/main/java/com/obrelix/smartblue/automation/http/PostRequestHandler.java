/*
 * Posts a UTF-8 string body to a URL on a new background thread and logs progress and the HTTP
 * status. send returns at once, so the caller learns nothing about the outcome, and every
 * exception is only logged. The URL and body are fixed at construction, so each call to send posts
 * the same data again. The connection is disconnected in the finally block whether the exchange
 * worked or failed.
 */
package com.obrelix.smartblue.automation.http;

import com.google.common.base.Charsets;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

public class PostRequestHandler {
	private final URL url;
	private final String data;

	public PostRequestHandler(final URL url, final String data) {
		// These checks run only when the JVM has assertions enabled.
		assert url != null;
		assert data != null;
		this.url = url;
		this.data = data;
	}

	public void send() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				sendRequest();
			}
		};

		// Each call starts a new unpooled thread, so repeated sends run at the same time.
		new Thread(r).start();
	}

	private void sendRequest() {

		HttpURLConnection conn = null;
		try {
			Timber.d("Sending PUSH notification to the PUSH server. URL: " + this.url.toString());

			// Encodes first because fixed-length streaming needs the exact byte count, which
			// differs from the character count for non-ASCII text.
			byte[] binaryData = this.data.getBytes(Charsets.UTF_8);
			Timber.d("PUSH server Connection try open connection...");
			conn = (HttpURLConnection) this.url.openConnection();
			Timber.d("PUSH server Connection successfully open");
			// Must come before getOutputStream; it sends a Content-Length header so the body is
			// not buffered in full.
			conn.setFixedLengthStreamingMode(binaryData.length);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);

			OutputStream outputPost = new BufferedOutputStream(conn.getOutputStream());
			Timber.d("PUSH server Connection just before write and flush...");
			outputPost.write(binaryData, 0, binaryData.length);
			outputPost.flush();
			outputPost.close();
			Timber.d("PUSH server Connection output successfully closed");
			// Reading the status completes the exchange; for example, 404 is logged as an error,
			// while 200 or 302 are logged at debug level.
			int responseCode = conn.getResponseCode();
			if (responseCode >= 400) {
				Timber.e("PUSH server answered with error status " + responseCode);
			} else {
				Timber.d("PUSH server answered with status " + responseCode);
			}
			// A 100 ms pause before disconnecting; an interruption here is caught by the general
			// handler below.
			Thread.sleep(100);
		} catch (Exception e) {
			Timber.e(e, "Error sending notification to response server");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}

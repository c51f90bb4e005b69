/*
 * Downloads one image by HTTP GET in the background and hands the decoded bitmap to the
 * MainActivity reached through its QqProfileCallback. doInBackground returns null for any status
 * other than 200, and onResult passes that null to showProfile unchanged.
 */
package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import net.ixvotor.h1.task.BackgroundTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

final class BitmapDownloadTask extends BackgroundTask {

	final QqProfileCallback parent;
	final String url;

	BitmapDownloadTask(QqProfileCallback parent, String url) {
		super();
		this.parent = parent;
		this.url = url;
	}

	@Override
	protected final void onResult(Object obj) {
		Bitmap bitmap = (Bitmap) obj;
		parent.activity.showProfile(bitmap);
	}

	@Override
	protected final void onStart() {
	}

	@Override
	protected final Object doInBackground() throws IOException {
		URL url = new URL(this.url);
		HttpURLConnection urlConnection = (HttpURLConnection) url
				.openConnection();
		urlConnection.setRequestMethod("GET");
		// The 5000 ms limit applies to connecting only, and reads use the connection's default
		// timeout.
		urlConnection.setConnectTimeout(5000);
		try {
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return BitmapFactory
						.decodeStream(urlConnection.getInputStream());
			} else {
				return null;
			}
		} finally {
			// also closes the response stream
			urlConnection.disconnect();
		}
	}
}

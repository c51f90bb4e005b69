package net.ixvotor.h1.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.ixvotor.h1.util.AssetFileUtil;

/**
 * Plain blocking HTTP; call it off the main thread.
 */
public final class HttpUtil {

	private HttpUtil() {
	}

	/**
	 * GETs url and returns the body as UTF-8 text. A failed connection or a status other than
	 * 2xx throws an IllegalStateException.
	 */
	public static String download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			// 15 s to connect and 30 s between reads; a timeout is an IOException and ends as
			// IllegalStateException.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IllegalStateException("HTTP " + code + " for " + url);
			}
			InputStream in = conn.getInputStream();
			try {
				return AssetFileUtil.readText(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Download failed: " + url, e);
		} finally {
			if (conn != null) {
				// Runs on every path, including the thrown ones.
				conn.disconnect();
			}
		}
	}
}

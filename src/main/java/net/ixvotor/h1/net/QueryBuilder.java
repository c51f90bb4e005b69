package net.ixvotor.h1.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds a GET address: the url, then "?" and the added "key=value" pairs joined by "&", in the
 * order added, each URL-encoded as UTF-8.
 */
public final class QueryBuilder {

	private String url;
	private final StringBuilder query = new StringBuilder();

	public QueryBuilder() {
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void addElement(String key, String value) {
		if (query.length() > 0) {
			query.append('&');
		}
		// A null key or value throws NullPointerException from the encoder.
		query.append(encode(key)).append('=').append(encode(value));
	}

	public final void addIntElement(String key, int value) {
		addElement(key, String.valueOf(value));
	}

	private static String encode(String s) {
		try {
			// URLEncoder writes a space as "+", e.g. "x y" becomes "x+y".
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The url alone when nothing was added, else url + "?" + the pairs.
	 */
	@Override
	public final String toString() {
		if (query.length() == 0) {
			return url;
		}
		return url + "?" + query;
	}
}

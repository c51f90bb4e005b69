/*
 * Parses an image URL out of the String in field a of the given object and starts a
 * BitmapDownloadTask for it. Any exception is printed, and no download starts.
 */
package net.ixvotor.h1.ui;

import net.ixvotor.h1.net.ImageUrlParser;

final class QqProfileCallback
extends com.a.a.c.a.d {

	final MainActivity activity;

	QqProfileCallback( MainActivity activity ) {
        this.activity = activity;
    }

	public final void a(com.a.a.c.h response) {
		
		
		try {
			String url = (String)response.a;
			url = ImageUrlParser.parseImageUrl(url);
			BitmapDownloadTask task = new BitmapDownloadTask(this, url );
			task.execute();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void b(String s) {
	}

}

package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

final class CustomImageCallback
implements com.b.a.b.f.a_2 {

	final ImageUrlCallback parent;
	
	CustomImageCallback ( ImageUrlCallback imageUrlCallback)
	{
	    super();
	    parent = imageUrlCallback;
	}

	public final void a(String s) {
	}

	public final void b() {
	}

	/**
	 * Only the bitmap callback acts. It draws with whatever customInput holds at delivery time.
	 */
	public final void a(String s, View view, Bitmap p2) {
		MainActivity.avater.addItemWithBitmap( parent.activity.customInput, p2);
	}
}

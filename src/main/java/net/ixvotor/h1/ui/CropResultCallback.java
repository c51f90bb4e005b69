package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Makes the cropped photo the background once it has loaded; a failed or cancelled load keeps the
 * background.
 */
final class CropResultCallback implements com.b.a.b.f.a_2 {

	final MainActivity activity;

	CropResultCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(String paramString) {

	}

	@Override
	public final void a(String paramString, View paramView, Bitmap paramBitmap) {
		activity.onPhotoCropped(paramBitmap);
	}

	@Override
	public final void b() {

	}
}

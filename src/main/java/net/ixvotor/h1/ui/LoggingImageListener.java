package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

/**
 * Logs the string argument on failure and on completion; b() does nothing.
 */
final class LoggingImageListener implements com.b.a.b.f.a_2 {
	final ImageConfigHandler owner;
	LoggingImageListener(ImageConfigHandler owner){
		this.owner = owner;
	}
	@Override
	public final void a(String paramString) {
		Log.i("ZZZ", "onLoadingFailed=" + paramString);
	}
	
	@Override
	public final void a(String paramString, View paramView, Bitmap paramBitmap) {
		Log.i("ZZZ", "onLoadingComplete=" + paramString);
	}

	@Override
	public final void b() {
	
	}
}

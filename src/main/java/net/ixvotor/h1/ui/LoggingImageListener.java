package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Logs the string argument on failure and on completion; b() does nothing.
 */
final class LoggingImageListener extends SimpleImageLoadingListener {
	final ImageConfigHandler owner;
	LoggingImageListener(ImageConfigHandler owner){
		this.owner = owner;
	}
	@Override
	public final void onLoadingFailed(String paramString, View paramView, FailReason failReason) {
		Log.i("ZZZ", "onLoadingFailed=" + paramString);
	}
	
	@Override
	public final void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
		Log.i("ZZZ", "onLoadingComplete=" + paramString);
	}

	@Override
	public final void onLoadingCancelled(String paramString, View paramView) {
	
	}
}

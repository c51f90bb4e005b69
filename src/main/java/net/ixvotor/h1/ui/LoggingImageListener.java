/*
 * Attached to the splash image download that ImageConfigHandler starts. None of its callbacks
 * touches the handler or any stored schedule, so a failed download changes no saved state; the
 * outcome is visible only in the log.
 */
package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Logs the image uri on failure and on completion; onLoadingCancelled does nothing.
 */
final class LoggingImageListener extends SimpleImageLoadingListener {
	final ImageConfigHandler owner;
	LoggingImageListener(ImageConfigHandler owner){
		this.owner = owner;
	}
	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		Log.i("ZZZ", "onLoadingFailed=" + imageUri);
	}
	
	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		Log.i("ZZZ", "onLoadingComplete=" + imageUri);
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
	
	}
}

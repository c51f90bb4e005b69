package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Makes the cropped photo the background once it has loaded; a failed or cancelled load keeps the
 * background.
 */
final class CropResultCallback extends SimpleImageLoadingListener {

	/**
	 * The activity that receives the decoded crop output.
	 */
	final MainActivity activity;

	CropResultCallback(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Empty, so the background shown before the crop stays when the crop output can't be loaded.
	 */
	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		activity.onPhotoCropped(bitmap);
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {

	}
}

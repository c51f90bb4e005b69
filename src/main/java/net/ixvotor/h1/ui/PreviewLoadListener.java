/*
 * Sets MyPhotoPreviewActivity.loadFailed from the image loader's callbacks: true on failure and
 * false on completion. Since cancellation leaves the flag alone, it keeps whatever it held before,
 * either its initial value or the result of an earlier load.
 */
package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Marks the preview's load as failed or done; a cancelled load does nothing.
 */
final class PreviewLoadListener extends SimpleImageLoadingListener {

	final MyPhotoPreviewActivity activity;

	PreviewLoadListener(MyPhotoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.loadFailed = true;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		activity.loadFailed = false;
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {

	}
}

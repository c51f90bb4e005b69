/*
 * Image-load listener for ImageUrlCallback. When the bitmap arrives, it is added to the shared
 * avatar together with the activity's current customInput item. The failure and cancellation
 * methods are empty, so those outcomes change nothing on screen.
 */
package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class CustomImageCallback
extends SimpleImageLoadingListener {

	final ImageUrlCallback parent;
	
	CustomImageCallback ( ImageUrlCallback imageUrlCallback)
	{
	    super();
	    parent = imageUrlCallback;
	}

	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	public final void onLoadingCancelled(String imageUri, View view) {
	}

	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		MainActivity.avater.addItemWithBitmap( parent.activity.customInput, bitmap);
	}
}

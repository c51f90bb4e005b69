/*
 * Image-load listener for WelcomeActivity whose failure, completion and cancellation callbacks all
 * have empty bodies, so no load outcome changes anything. Passing it behaves like a plain
 * SimpleImageLoadingListener for these three events.
 */
package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class WelcomeImageListener extends SimpleImageLoadingListener
{

	final WelcomeActivity activity;

	WelcomeImageListener(WelcomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{

	}

	@Override
	public final void onLoadingComplete(String imageUri, View view,
			Bitmap bitmap)
	{
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view)
	{

	}
}

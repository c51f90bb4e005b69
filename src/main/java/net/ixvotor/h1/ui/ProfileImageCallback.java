/*
 * Receives the profile image loaded for AccessTokenTask. Failure, cancellation and success all
 * hide the activity's rl_nothing overlay. Only success first passes the bitmap to showProfile, so
 * the overlay stays up until the image has been handed over.
 */
package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ProfileImageCallback
extends SimpleImageLoadingListener {

	final AccessTokenTask parentTask;

	ProfileImageCallback(AccessTokenTask accessTokenTask) {
		parentTask = accessTokenTask;
	}

	public final void onLoadingFailed(String s, View view, FailReason failReason) {
		parentTask.activity.rl_nothing.setVisibility( View.GONE);
	}

	public final void onLoadingCancelled(String s, View view) {
		parentTask.activity.rl_nothing.setVisibility(View.GONE);
	}

	public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
		parentTask.activity.showProfile( bitmap);
		parentTask.activity.rl_nothing.setVisibility( View.GONE);
	}
}

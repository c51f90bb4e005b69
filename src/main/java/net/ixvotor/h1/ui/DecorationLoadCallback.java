package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.ixvotor.decoration.Decoration;

/**
 * Adds a decoration fetched from the server as a sticker, or as the frame when its fullsc is 1; a
 * failed or cancelled load adds nothing.
 */
class DecorationLoadCallback extends SimpleImageLoadingListener {

	final MainActivity activity;
	/**
	 * The decoration whose image is loading; its fullScreen, tag, align and scale decide where the
	 * bitmap goes.
	 */
	final Decoration deco;

	DecorationLoadCallback(MainActivity activity, Decoration deco) {
		this.activity = activity;
		this.deco = deco;
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// Only exactly 1 makes a frame; any other fullScreen value, 0 included, adds a sticker
		// placed by the decoration's align and scale.
		if (deco.fullScreen == 1)
			activity.addFrame(bitmap, deco.getTag());
		else
			activity.addDecoration(bitmap, deco.getTag(), deco.getAlign(), deco.getScale());
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {

	}
}

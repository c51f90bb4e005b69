package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.ixvotor.decoration.Material;

/**
 * Makes a material fetched from the server the background, with the material's tag as its source
 * id; a failed or cancelled load keeps the background.
 */
class MaterialLoadCallback extends SimpleImageLoadingListener {

	final MainActivity activity;
	final Material material;

	MaterialLoadCallback(MainActivity activity, Material material) {
		this.activity = activity;
		this.material = material;
	}

	/**
	 * Empty, so the current background stays when the material can't be loaded.
	 */
	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	/**
	 * Not final, unlike the other callbacks here, so a subclass can add steps after the background
	 * is set.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		activity.addBackground(bitmap, material.getTag());
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {

	}
}

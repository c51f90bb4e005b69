package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

import net.ixvotor.decoration.Material;
import net.ixvotor.h1.config.AppConfig;

/**
 * Makes the random pair's material the background, then loads the pair's decoration onto it once
 * the canvas is laid out, since the sticker is sized from the canvas; a failed or cancelled load
 * does neither.
 */
final class RandomMaterialChosenCallback extends MaterialLoadCallback {

	RandomMaterialChosenCallback(MainActivity activity, Material material) {
		super(activity, material);
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		super.onLoadingComplete(imageUri, view, bitmap);
		// Posted to the canvas view's queue, so it runs after the layout pass the new background
		// causes.
		MainActivity.avater.post(new Runnable() {
			@Override
			public void run() {
				// Reads AppConfig.randomDecoration when the runnable runs, not when the load
				// completed.
				activity.onRandomDeco(AppConfig.randomDecoration);
			}
		});
	}
}

package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

import net.ixvotor.decoration.Material;
import net.ixvotor.h1.config.AppConfig;

/**
 * Makes the random pair's material the background, then loads the pair's decoration onto it; a
 * failed or cancelled load does neither.
 */
final class RandomMaterialChosenCallback implements com.b.a.b.f.a_2 {

	final MainActivity activity;
	final Material material;

	RandomMaterialChosenCallback(MainActivity activity, Material material) {
		this.activity = activity;
		this.material = material;
	}

	@Override
	public final void a(String paramString) {

	}

	@Override
	public final void a(String paramString, View paramView, Bitmap paramBitmap) {
		activity.addBackground(paramBitmap, material.getTag());
		activity.onRandomDeco(AppConfig.randomDecoration);
	}

	@Override
	public final void b() {

	}
}

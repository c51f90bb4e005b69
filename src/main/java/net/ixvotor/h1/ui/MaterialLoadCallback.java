package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

import net.ixvotor.decoration.Material;

/**
 * Makes a material fetched from the server the background, with the material's tag as its source
 * id; a failed or cancelled load keeps the background.
 */
class MaterialLoadCallback implements com.b.a.b.f.a_2 {

	final MainActivity activity;
	final Material material;

	MaterialLoadCallback(MainActivity activity, Material material) {
		this.activity = activity;
		this.material = material;
	}

	@Override
	public final void a(String paramString) {

	}

	@Override
	public void a(String paramString, View paramView, Bitmap paramBitmap) {
		activity.addBackground(paramBitmap, material.getTag());
	}

	@Override
	public final void b() {

	}
}

package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

import net.ixvotor.decoration.Decoration;

/**
 * Adds a decoration fetched from the server as a sticker, or as the frame when its fullsc is 1; a
 * failed or cancelled load adds nothing.
 */
class DecorationLoadCallback implements com.b.a.b.f.a_2 {

	final MainActivity activity;
	final Decoration deco;

	DecorationLoadCallback(MainActivity activity, Decoration deco) {
		this.activity = activity;
		this.deco = deco;
	}

	@Override
	public final void a(String paramString) {

	}

	@Override
	public final void a(String paramString, View paramView, Bitmap paramBitmap) {
		if (deco.fullScreen == 1)
			activity.addFrame(paramBitmap, deco.getTag());
		else
			activity.addDecoration(paramBitmap, deco.getTag(), deco.getAlign(), deco.getScale());
	}

	@Override
	public final void b() {

	}
}

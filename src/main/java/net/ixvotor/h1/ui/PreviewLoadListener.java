package net.ixvotor.h1.ui;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Marks the preview's load as failed or done; a cancelled load does nothing.
 */
final class PreviewLoadListener implements com.b.a.b.f.a_2 {

	final MyPhotoPreviewActivity activity;

	PreviewLoadListener(MyPhotoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(String paramString) {
		activity.loadFailed = true;
	}

	@Override
	public final void a(String paramString, View paramView, Bitmap paramBitmap) {
		activity.loadFailed = false;
	}

	@Override
	public final void b() {

	}
}

package net.ixvotor.h1.ui;

import android.view.View;

/**
 * The back button closes the photo wall.
 */
final class ImageGridBackListener implements View.OnClickListener {

	final ImageGridActivity activity;

	ImageGridBackListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Only finishes; nothing is selected or returned here.
		activity.finish();
	}
}

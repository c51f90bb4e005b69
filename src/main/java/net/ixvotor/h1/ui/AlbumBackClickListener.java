/*
 * Closes the album screen on any click by finishing the AlbumActivity passed to the constructor.
 */
package net.ixvotor.h1.ui;

import android.view.View;

final class AlbumBackClickListener implements View.OnClickListener {
	final AlbumActivity activity;

	AlbumBackClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.finish();
	}
}

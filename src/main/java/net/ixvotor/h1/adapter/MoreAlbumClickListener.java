package net.ixvotor.h1.adapter;

import android.view.View;

import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.h1.ui.AlbumActivity;

/**
 * Handles a tap on an album picker row, using the position captured at bind time.
 */
final class MoreAlbumClickListener implements View.OnClickListener {
	final MoreAlbumAdapter adapter;
	final int position;

	MoreAlbumClickListener(MoreAlbumAdapter moreAlbumAdapter, int position) {
		adapter = moreAlbumAdapter;
		this.position = position;
	}

	/**
	 * Makes the row the album AlbumActivity shows, sends its label for the album button (18),
	 * asks AlbumActivity to reload (13) and closes the picker.
	 */
	public final void onClick(View view) {
		// Set before the refresh is posted; observers run during the post, so a reload there reads
		// the new row.
		AlbumActivity.albumIndex = position;
		AppNotifier.getInstance().post(18, adapter.getLabel(position));
		AppNotifier.getInstance().postRefresh();
		adapter.activity.finish();
	}
}

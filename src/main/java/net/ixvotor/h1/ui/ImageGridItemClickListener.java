package net.ixvotor.h1.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the photo wall selects or deselects that photo; the adapter holds the nine-photo limit.
 */
final class ImageGridItemClickListener implements AdapterView.OnItemClickListener {

	final ImageGridActivity activity;

	ImageGridItemClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// position is the grid position; the adapter, not this listener, decides whether the
		// toggle is allowed.
		activity.mAdapter.toggle(position);
	}
}

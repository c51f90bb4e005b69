/*
 * Keeps the thumbnail and check mark views of one PhotoGridAdapter cell for reuse.
 */
package net.ixvotor.h1.adapter;

import android.widget.ImageView;

final class ViewHolder {
	final PhotoGridAdapter adapter;
	ImageView checkMark;
	ImageView thumbnail;

	ViewHolder(PhotoGridAdapter photoGridAdapter) {
		adapter = photoGridAdapter;
	}
}

package net.ixvotor.h1.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one album picker row and is stored as that row's tag.
 */
final class MoreAlbumViewHolder {
	final MoreAlbumAdapter adapter;
	/**
	 * Filled once at inflation; every bind resets all four views.
	 */
	ImageView cover;
	TextView name;
	TextView count;
	ImageView selectedMark;

	MoreAlbumViewHolder(MoreAlbumAdapter moreAlbumAdapter) {
		adapter = moreAlbumAdapter;
	}
}

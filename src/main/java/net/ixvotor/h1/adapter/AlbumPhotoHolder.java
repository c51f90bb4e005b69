package net.ixvotor.h1.adapter;

import android.widget.ImageView;

/**
 * Caches the thumbnail and check mark of one photo cell of the album grid; stored as the cell's
 * tag.
 */
final class AlbumPhotoHolder {
	final AlbumAdapter adapter;
	/**
	 * Both views are filled once, when the cell is first inflated.
	 */
	ImageView checkMark;
	ImageView thumbnail;

	AlbumPhotoHolder(AlbumAdapter albumAdapter) {
		adapter = albumAdapter;
	}
}

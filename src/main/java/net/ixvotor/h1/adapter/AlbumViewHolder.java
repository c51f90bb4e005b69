/*
 * Holds the container and thumbnail views that DecorationAlbumAdapter fills for one album cell.
 */
package net.ixvotor.h1.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

final class AlbumViewHolder {
	final DecorationAlbumAdapter adapter;
	RelativeLayout container;
	ImageView thumbnail;

	AlbumViewHolder(DecorationAlbumAdapter albumAdapter) {
		adapter = albumAdapter;
	}
}

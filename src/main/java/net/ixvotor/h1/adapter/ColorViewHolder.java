package net.ixvotor.h1.adapter;

import android.widget.ImageView;

/**
 * Caches the swatch view of one colour cell and is stored as that cell's tag.
 */
final class ColorViewHolder {
	final ColorAdapter adapter;
	/**
	 * Set once when the cell is inflated; each bind only recolours it.
	 */
	ImageView swatch;

	ColorViewHolder(ColorAdapter colorAdapter) {
		adapter = colorAdapter;
	}
}

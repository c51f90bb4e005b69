package net.ixvotor.h1.adapter;

import android.widget.ImageView;

/**
 * Caches the photo and check mark of one photo wall cell and is stored as that cell's tag.
 */
final class ImageGridHolder {
	final ImageGridAdapter adapter;
	ImageView checkMark;
	/**
	 * Filled once at inflation; each bind reloads the image and the mark.
	 */
	ImageView image;

	ImageGridHolder(ImageGridAdapter imageGridAdapter) {
		adapter = imageGridAdapter;
	}
}

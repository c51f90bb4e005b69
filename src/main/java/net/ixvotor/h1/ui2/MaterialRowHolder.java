package net.ixvotor.h1.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the title and the three material cells of one catalogue row.
 */
final class MaterialRowHolder {
	TextView title;
	/**
	 * Three cells and three images, matched by index to the row's slots 0 to 2.
	 */
	View[] cells;
	ImageView[] images;
}

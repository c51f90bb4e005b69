package net.ixvotor.app.widget;

import android.widget.ImageView;

/**
 * Holds the image view of one input grid cell for reuse.
 */
final class ImageGridViewHolder
{
    public ImageView image;

    ImageGridViewHolder(ImageGridAdapter imageGridAdapter) {
        super();
    }
}

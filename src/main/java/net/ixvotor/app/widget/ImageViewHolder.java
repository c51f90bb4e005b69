package net.ixvotor.app.widget;

import android.widget.ImageView;

/**
 * Holds the image view of one decoration grid cell for reuse.
 */
final class ImageViewHolder
{
    public ImageView image;

    ImageViewHolder(DecorationImageAdapter decorationImageAdapter) {
        super();
    }
}

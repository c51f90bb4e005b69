/*
 * Caches one font cell's icon, title label and download icon so that getView skips repeated
 * lookups.
 */
package net.ixvotor.app.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class DownloadViewHolder
{
    public ImageView downloadIcon;
    public ImageView icon;
    public TextView title;

    DownloadViewHolder(DownloadAdapter downloadAdapter) {
        super();
    }
}

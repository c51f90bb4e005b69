/*
 * Reacts to the image load results for one Decoration shown by a DecorationImageAdapter.
 */
package net.ixvotor.app.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.ixvotor.decoration.Decoration;

final class ImageLoadListener extends SimpleImageLoadingListener
{
    final DecorationImageAdapter adapter;
    final Decoration item;

    ImageLoadListener(final DecorationImageAdapter adapter, final Decoration item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onLoadingFailed(final String s, final View view, final FailReason failReason) {
        // A failed load refreshes the whole adapter, so getView runs again for the shown cells and
        // requests their images again.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoadingComplete(final String s, final View view, final Bitmap bitmap) {
        // only loaded items can be selected
        this.item.visible = true;
    }

    @Override
    public final void onLoadingCancelled(final String s, final View view) {
    }
}

/*
 * Reports a tapped Decoration to the pager adapter's listener only once its visible flag is true.
 * ImageLoadListener sets that flag when the image finishes loading, so earlier taps do nothing.
 */
package net.ixvotor.app.widget;

import android.view.View;
import android.widget.AdapterView;

import net.ixvotor.decoration.Decoration;

import java.util.List;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
    final GalleryPagerAdapter owner;
    final List items;

    GalleryItemClickListener(final GalleryPagerAdapter owner, final List items) {
        super();
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        final Decoration decoration = (Decoration)this.items.get(n);
        if (decoration.visible) {
            this.owner.listener.onItemSelected(decoration);
        }
    }
}

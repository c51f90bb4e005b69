package net.ixvotor.app.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.f.a_2;

import net.ixvotor.decoration.Decoration;

/**
 * Image load listener for one decoration; a completed load makes it selectable.
 */
final class ImageLoadListener implements a_2
{
    final DecorationImageAdapter adapter;
    final Decoration item;

    ImageLoadListener(final DecorationImageAdapter adapter, final Decoration item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void a(final String s) {
        // Redraws the grid when this load callback fires.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void a(final String s, final View view, final Bitmap bitmap) {
        // only loaded items can be selected
        this.item.visible = true;
    }

    @Override
    public final void b() {
    }
}

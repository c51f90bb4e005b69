/*
 * Concrete SelectableOverlayView that also keeps a DecorationItem. setContent(DecorationItem) is
 * an overload that only stores the reference, so the displayed child is still set through
 * setContent(View).
 */
package net.ixvotor.h1.view.sticker;

import android.content.Context;
import android.view.ViewGroup;

import net.ixvotor.decoration.DecorationItem;

public final class ImageOverlayView extends SelectableOverlayView {
    protected DecorationItem decorationItem;

    public ImageOverlayView(final Context context, final ViewGroup parent) {
        super(context, parent);
    }

    public final void setContent(final DecorationItem content) {
        this.decorationItem = content;
    }
}

/*
 * Forwards any click to the ColorSelectorView's changeListener by calling onRefresh, and ignores
 * which view was clicked.
 */
package net.ixvotor.app.widget;

import android.view.View;

final class ColorClickListener implements View.OnClickListener
{
    final ColorSelectorView view;

    ColorClickListener(final ColorSelectorView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onClick(final View view) {
        this.view.changeListener.onRefresh();
    }
}

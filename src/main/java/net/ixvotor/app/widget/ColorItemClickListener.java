/*
 * Turns a grid tap into a colour value: the tapped position indexes the ColorSelectorView's colors
 * array, and that string goes to colorListener.
 */
package net.ixvotor.app.widget;

import android.view.View;
import android.widget.AdapterView;

final class ColorItemClickListener implements AdapterView.OnItemClickListener
{
    final ColorSelectorView view;

    ColorItemClickListener(final ColorSelectorView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        this.view.colorListener.onValueChanged(this.view.colors[n]);
    }
}

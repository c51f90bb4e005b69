/*
 * Maps a tap in one input grid to its DecorationItem: the page index fixed at construction selects
 * the list in inputView.pages, the tapped position selects the item, and the item goes to
 * inputView.listener.
 */
package net.ixvotor.app.widget;

import android.view.View;
import android.widget.AdapterView;

import net.ixvotor.decoration.DecorationItem;

import java.util.ArrayList;

final class CustomItemClickListener implements AdapterView.OnItemClickListener
{
    final CustomInputPagerAdapter adapter;
    final int page;

    CustomItemClickListener(final CustomInputPagerAdapter adapter, final int page) {
        super();
        this.adapter = adapter;
        this.page = page;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long n2) {
        this.adapter.inputView.listener.onItemSelected((DecorationItem)((ArrayList<Object>)this.adapter.inputView.pages.get(this.page)).get(position));
    }
}

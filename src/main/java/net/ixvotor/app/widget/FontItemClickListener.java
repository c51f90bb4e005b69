/*
 * Handles a tap on a font cell: it clears the stored 1 or 2 status of fonts on all pages, reports
 * the tapped font to fontView.listener, then redraws this page's grid.
 */
package net.ixvotor.app.widget;

import android.view.View;
import android.widget.AdapterView;

import net.ixvotor.decoration.FontType;
import net.ixvotor.h1.util.FontStatusStore;

import java.util.ArrayList;

final class FontItemClickListener implements AdapterView.OnItemClickListener
{
    final FontPagerAdapter adapter;
    final DownloadAdapter listAdapter;
    final int page;

    FontItemClickListener(final FontPagerAdapter adapter, final int page, final DownloadAdapter listAdapter) {
        super();
        this.adapter = adapter;
        this.page = page;
        this.listAdapter = listAdapter;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long n2) {
        final FontType fontType = ((ArrayList<FontType>)this.adapter.fontView.pages.get(this.page)).get(position);
        // reset the stored status of fonts in state 1 or 2 on every page
        for (int i = 0; i < this.adapter.fontView.pages.size(); ++i) {
            for (final FontType font : (ArrayList<FontType>)this.adapter.fontView.pages.get(i)) {
                // The test reads each font's in-memory status, which getView last copied from the
                // store.
                if (font.getStatus() == 1 || font.getStatus() == 2) {
                    FontStatusStore.setStatus(this.adapter.fontView.context, 0, font.getName());
                }
            }
        }
        this.adapter.fontView.listener.onFontSelected(fontType);
        // Only this page is refreshed here; other pages show the reset when their getView next
        // reads the store.
        this.listAdapter.notifyDataSetChanged();
    }
}

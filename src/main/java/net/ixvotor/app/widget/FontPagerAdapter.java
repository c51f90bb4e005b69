/*
 * Splits fontView's fonts into pager pages. Each page is a four-column grid backed by its own
 * DownloadAdapter over the list held in fontView.pages for that index. Grids are cached in
 * fontView.cache by position, so each page and its adapter are built once and afterwards only
 * attached and detached.
 */
package net.ixvotor.app.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.List;

final class FontPagerAdapter extends PagerAdapter
{
    final FontTypeView fontView;

    FontPagerAdapter(final FontTypeView fontView) {
        super();
        this.fontView = fontView;
    }

    /**
     * Example: 17 fonts give ceil(2.125) = 3 pages; no fonts give 0 pages.
     */
    @Override
    public final int getCount() {
        // eight fonts per page
        return (int)Math.ceil(this.fontView.fonts.size() / 8.0);
    }

    @Override
    public final Object instantiateItem(final ViewGroup viewGroup, final int n) {
        if (this.fontView.cache.get(n) == null) {
            final GridView gridView = new GridView(this.fontView.context);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            gridView.setNumColumns(4);
            gridView.setVisibility(View.VISIBLE);
            gridView.setVerticalScrollBarEnabled(false);
            // Each page gets a separate DownloadAdapter, and each one registers with the notifier,
            // so a download event reaches every built page.
            final DownloadAdapter adapter = new DownloadAdapter(this.fontView.context, (List)this.fontView.pages.get(n));
            // The click listener holds this same adapter so it can redraw this page after a
            // selection.
            gridView.setOnItemClickListener(new FontItemClickListener(this, n, adapter));
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            this.fontView.cache.put(n, gridView);
        }
        ((ViewPager)viewGroup).addView((View)this.fontView.cache.get(n));
        return this.fontView.cache.get(n);
    }

    @Override
    public final void finishUpdate(final ViewGroup viewGroup) {
        super.finishUpdate(viewGroup);
    }

    @Override
    public final void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
        ((ViewPager)viewGroup).removeView((View)this.fontView.cache.get(n));
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object o) {
        return view == o;
    }

    @Override
    public final int getItemPosition(final Object o) {
        return super.getItemPosition(o);
    }
}

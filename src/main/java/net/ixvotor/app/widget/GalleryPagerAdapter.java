/*
 * Pager adapter over a list of page lists that shows each page as a five-column grid of
 * decorations through a DecorationImageAdapter. Grids are built on first request and kept in views
 * by position, so swiping back reuses them. Taps reach the GalleryListener through
 * GalleryItemClickListener.
 */
package net.ixvotor.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.HashMap;
import java.util.List;

public final class GalleryPagerAdapter extends PagerAdapter
{
    private Context context;
    private List pages;
    /**
     * Maps page position to its built GridView; no entry is ever removed.
     */
    private HashMap views;
    GalleryListener listener;

    public GalleryPagerAdapter(final Context context, final List pages, final GalleryListener listener) {
        super();
        this.views = new HashMap();
        this.context = context;
        this.pages = pages;
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final Object instantiateItem(final View view, final int n) {
        GridView gridView = (GridView) this.views.get(n);
        if (gridView == null) {
            gridView = new GridView(this.context);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            gridView.setNumColumns(5);
            gridView.setVisibility(View.VISIBLE);
            gridView.setVerticalScrollBarEnabled(false);
            this.views.put(n, gridView);
            final List list = (List) this.pages.get(n);
            // With a null listener no click listener is set, so taps on the grid are ignored.
            if (this.listener != null) {
                gridView.setOnItemClickListener(new GalleryItemClickListener(this, list));
            }
            // The adapter and the click listener share one list, so grid positions match items.
            final DecorationImageAdapter adapter = new DecorationImageAdapter(this.context, list);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        ((ViewPager) view).addView(gridView);
        return gridView;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object o) {
        return view == o;
    }

    @Override
    public final void destroyItem(final View view, final int n, final Object o) {
        final View page = (View) this.views.get(n);
        // Detaches the cached grid if one exists; the map keeps it, so instantiateItem reuses it
        // later.
        if (page != null) {
            ((ViewPager) view).removeView(page);
        }
    }
}

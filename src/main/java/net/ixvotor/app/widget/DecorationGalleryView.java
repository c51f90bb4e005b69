/*
 * Pages decoration groups in a ViewPager. load splits each InputGroup's decorations into pages of
 * 15 and records, per group, a GalleryGroup with its first and last page index and its page count.
 * findSection and selectSection map between pages and sections. The indicator shows the position
 * within the current section. pageListener must be set before load, because load passes it to the
 * adapter.
 */
package net.ixvotor.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.ixvotor.h1.R;
import net.ixvotor.decoration.InputGroup;

public class DecorationGalleryView extends LinearLayout {
	private ViewPager pager;
	/**
	 * Section the pager is showing; selectSection and load set it.
	 */
	GalleryGroup current;
	private List data;
	private List pages;
	List sections;
	private LayoutInflater inflater;
	private Context context;
	GalleryListener pageListener;
	private PagerIndicatorView indicator;

	public DecorationGalleryView(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.pages = new ArrayList();
		this.sections = new ArrayList();
		this.context = context;
	}

	public DecorationGalleryView(Context context) {

		super(context);
		this.pages = new ArrayList();
		this.sections = new ArrayList();
		this.context = context;
	}

	// returns the section whose page range contains the given page, or the first section
	static GalleryGroup findSection(DecorationGalleryView view, int page) {
		int index = 0;
		for(int i = 0; i < view.sections.size(); i++) {
			GalleryGroup section = (GalleryGroup) view.sections.get(i);
			if(page >= section.start && page <= section.end) {
				index = section.id;
				break;
			}
		}
		// Relies on each section's id being equal to its index in sections, as load assigns.
		return (GalleryGroup) view.sections.get(index);
	}

	final void updateIndicator(int page, int total) {
		this.indicator.setPage(page, total);
	}

	static void notifySectionChanged(DecorationGalleryView view, GalleryGroup section) {
		if(view.pageListener != null) {
			view.pageListener.onGroupSelected(section);
		}
	}

	/**
	 * Jumps the pager to the first page of the section at idx.
	 */
	public final void selectSection(int idx) {
		this.current = (GalleryGroup) this.sections.get(idx);
		this.pager.setCurrentItem(this.current.start);
	}
	/**
	 * pageIndex starts at -1, so the first page gets index 0, e.g. groups of 20 and 10 items give
	 * section 0 pages 0 to 1 with a count of 2, and section 1 page 2.
	 */
	public final void load(List data) {
		this.data = data;
		int pageIndex = -1;
		this.inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		final View root = inflater.inflate(R.layout.gallery, null);
		this.addView(root);
		this.pager = (ViewPager)root.findViewById(R.id.galleryPager);
		this.indicator = (PagerIndicatorView)root.findViewById(R.id.indicatorView);
		int count = this.data.size();

		List row = null;
		this.sections.clear();

		for(int i = 0; i < count; i++) {
			GalleryGroup section = new GalleryGroup(this);
			section.id = i;
			InputGroup group = (InputGroup)this.data.get(i);
			section.title = group.getGroup();
			ArrayList items = group.getDecorations();

			for(int ii = 0; ii < items.size(); ii++) {
				// Every 15th item of a group starts a new page, so pages never mix groups; pageCount
				// counts that group's pages.
				if (ii % 15 == 0) {
					row = new ArrayList();
					this.pages.add(row);
					section.pageCount ++;
					pageIndex ++;
					if(section.start == -1) section.start = pageIndex ;
				}

				row.add(items.get(ii));

			}
			section.end = pageIndex;
			this.sections.add(section);
		}
		pager.setAdapter(new GalleryPagerAdapter(this.context, this.pages, this.pageListener));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new GalleryPageChangeListener(this));
		// data must hold at least one group, or this lookup fails.
		this.current = (GalleryGroup) this.sections.get(0);
		this.updateIndicator(0, this.current.pageCount);
	}

	public final void setPageListener(GalleryListener listener) {
		this.pageListener = listener;
	}
}

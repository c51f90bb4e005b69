/*
 * Builds a paged picker for text decorations parsed from the custominput.json asset. load splits
 * the items into pages of ten, inflates the pager layout, and wires an adapter and a page-change
 * listener that receive this view. The indicator is set through updateIndicator. load must run
 * before resetPage, because it creates the pager.
 */
package net.ixvotor.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixvotor.h1.R;
import net.ixvotor.decoration.ItemParser;
import net.ixvotor.h1.util.AssetFileUtil;

public class CustomInputView extends LinearLayout {
	private ViewPager pager;
	Context context;
	HashMap cache;
	ArrayList items;
	List pages;
	ItemSelectListener listener;
	private PagerIndicatorView indicator;
	LayoutInflater inflater;

	public CustomInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.cache = new HashMap();
		this.context = context;
	}
	public CustomInputView(Context context) {
		super(context);
		this.cache = new HashMap();
		this.context = context;
	}
	final void updateIndicator(int page, int total) {
		this.indicator.setPage(page, total);
	}
	public final void load() {
		this.items = new ArrayList();
		this.pages = new ArrayList();
		// Replaces the empty list made just above with the parsed items.
		this.items = ItemParser.parseTextDecorations(AssetFileUtil.readText(this.context, "custominput.json"));

		this.pages.add(new ArrayList());
		int pageIndex = 0;
		// For example, 25 items fill pages of 10, 10 and 5.
		for(int i = 0; i < this.items.size(); i++) {
			// Every tenth item after the first starts a new page.
			if(i > 0 && i % 10 == 0) {
				pageIndex ++;
				this.pages.add(new ArrayList());
			}
			((ArrayList)this.pages.get(pageIndex)).add(this.items.get(i));

		}

		inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View view = inflater.inflate(R.layout.custominputview, null);
		this.addView(view);

		this.indicator = (PagerIndicatorView)view.findViewById(R.id.indicatorView);
		// Resets the indicator to page 0 after the layout is inflated.
		this.updateIndicator(0, (int)(Math.ceil(this.items.size() / 10.0) + 1.0));
		this.pager = (ViewPager)view.findViewById(R.id.contentPager);
		this.pager.setAdapter(new CustomInputPagerAdapter(this));
		this.pager.setOnPageChangeListener(new CustomInputPageChangeListener(this));
	}
	public final void setListener(ItemSelectListener listener) {
		this.listener = listener;
	}
	/**
	 * Returns the pager to its first page; load must have run.
	 */
	public final void resetPage() {
		this.pager.setCurrentItem(0);
	}
}

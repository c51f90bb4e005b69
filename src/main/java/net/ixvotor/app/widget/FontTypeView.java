/*
 * Builds a paged font picker. load parses the font list from an asset, normalises each font's
 * stored status, splits the fonts into pages of eight, and wires a pager adapter and a page-change
 * listener that receive this view. release unregisters from AppNotifier the adapters of the page
 * grids held in cache.
 */
package net.ixvotor.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.ixvotor.h1.R;
import net.ixvotor.h1.bus.AppNotifier;
import net.ixvotor.decoration.FontType;
import net.ixvotor.decoration.FontTypeParser;
import net.ixvotor.h1.util.FontAssetReader;
import net.ixvotor.h1.util.FontStatusStore;
import net.ixvotor.h1.util.FontUtils;

public class FontTypeView extends LinearLayout {
	private ViewPager pager;
	Context context;
	/**
	 * Values are GridViews whose adapters are DownloadAdapters, as release casts them.
	 */
	HashMap cache;

	ArrayList fonts;
	List pages;
	FontSelectListener listener;
	private PagerIndicatorView indicator;
	private LayoutInflater inflater;

	public FontTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.cache = new HashMap();
		this.context = context;
	}
	public FontTypeView(Context context) {
		super(context);
		this.cache = new HashMap();
		this.context = context;
	}

	final void updateIndicator(int page, int total) {
		this.indicator.setPage(page, total);
	}

	public final void load() {
		this.fonts = new ArrayList();
		this.pages = new ArrayList();
		// Replaces the empty list made just above with the parsed fonts.
		this.fonts = FontTypeParser.parseItems(FontAssetReader.readAsset(this.context, "fonttypes2502"));
		Iterator it = this.fonts.iterator();
		while (it.hasNext()) {
			FontType font = (FontType)it.next();
			// A stored status of 1, 2 or 3 is reset to 0 on every load; 6 is reset to 0 when
			// FontUtils finds no file for the font name.
			if (FontStatusStore.getStatus(this.context, font.getName()) == 3 || FontStatusStore.getStatus(this.context, font.getName()) == 1 || FontStatusStore.getStatus(this.context, font.getName()) == 2) {
				FontStatusStore.setStatus(this.context, 0, font.getName());
			}
			if(FontStatusStore.getStatus(this.context, font.getName()) == 6 && !FontUtils.fileExists(font.getName())) {
				FontStatusStore.setStatus(this.context, 0, font.getName());
			}
		}

		this.pages.add(new ArrayList());
		int pageIndex = 0;
		for(int i = 0; i < this.fonts.size(); i++) {
			// Every eighth font after the first starts a new page.
			if(i > 0 && i % 8 == 0) {
				pageIndex ++;
				this.pages.add(new ArrayList());
			}
			((ArrayList)this.pages.get(pageIndex)).add(this.fonts.get(i));
		}

		this.inflater = (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// Uses the same layout as CustomInputView, so it must contain indicatorView and
		// contentPager.
		View view = inflater.inflate(R.layout.custominputview, null);
		this.addView(view);

		this.indicator = (PagerIndicatorView)view.findViewById(R.id.indicatorView);
		// Counts eight-font pages, e.g. 17 fonts give 3.
		this.updateIndicator(0, (int)Math.ceil(this.fonts.size() / 8.0));
		this.pager = (ViewPager)view.findViewById(R.id.contentPager);
		this.pager.setAdapter(new FontPagerAdapter(this));
		this.pager.setOnPageChangeListener(new FontPageChangeListener(this));
	}

	public final void setListener(FontSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Lets the app notifier drop the page adapters once the screen is destroyed.
	 */
	public final void release() {
		// Each cache value must be a GridView whose adapter is a DownloadAdapter, or these casts
		// throw ClassCastException.
		for (Object grid : this.cache.values()) {
			AppNotifier.getInstance().deleteObserver((DownloadAdapter)((GridView)grid).getAdapter());
		}
	}
}

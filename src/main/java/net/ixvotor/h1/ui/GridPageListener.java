/*
 * Pager listener that reports each newly selected page to GridActivity. Only onPageSelected is
 * overridden, so scroll and scroll-state events keep SimpleOnPageChangeListener's empty behaviour.
 */
package net.ixvotor.h1.ui;

public final class GridPageListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

	final GridActivity activity;

	public GridPageListener(GridActivity activity) {
		this.activity = activity;
	}

	/**
	 * Passes the page index unchanged to selectTab.
	 */
	@Override
	public final void onPageSelected(int position) {
		GridActivity.selectTab(activity, position);
	}
}

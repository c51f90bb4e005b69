package net.ixvotor.h1.ui;

public final class GridPageListener implements android.support.v4.view.aw {

	final GridActivity activity;

	public GridPageListener(GridActivity activity) {
		this.activity = activity;
	}

	/**
	 * Passes the page index unchanged to selectTab.
	 */
	@Override
	public final void a(int paramInt) {
		GridActivity.selectTab(activity, paramInt);
	}
}

package net.ixvotor.h1.ui;

public final class GridPageListener implements android.support.v4.view.aw {

	final GridActivity activity;

	public GridPageListener(GridActivity activity) {
		this.activity = activity;
	}

	/**
	 * Passes the page index unchanged to access$2700.
	 */
	@Override
	public final void a(int paramInt) {
		GridActivity.access$2700(activity, paramInt);
	}
}

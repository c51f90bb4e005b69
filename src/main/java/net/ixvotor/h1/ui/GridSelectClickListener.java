package net.ixvotor.h1.ui;

import android.view.View;

final class GridSelectClickListener implements View.OnClickListener {

	final GridActivity activity;

	GridSelectClickListener(GridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Selects only the clicked tab and shows its page in the pager; every other tab is
		// deselected.
		for (int i = 0; i < activity.tabLayout.getChildCount(); i++) {
			View tab = activity.tabLayout.getChildAt(i);
			if (tab != view)
				tab.setSelected(false);
			else {
				tab.setSelected(true);
				activity.pager.setCurrentItem(i);
			}
		}
	}
}

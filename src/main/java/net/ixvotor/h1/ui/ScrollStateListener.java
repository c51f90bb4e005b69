package net.ixvotor.h1.ui;

import android.widget.AbsListView;

final class ScrollStateListener implements AbsListView.OnScrollListener {

	final ConversationActivity activity;

	private int scrollState;

	ScrollStateListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView,
			int paramInt1, int paramInt2, int paramInt3) {
		// State 2 is SCROLL_STATE_FLING: a fling that reaches position 0 is moved back to position
		// 1.
		if (this.scrollState == 2) {
			if (paramInt1 == 0)
				activity.listView.setSelection(1);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		this.scrollState = paramInt;
	}
}

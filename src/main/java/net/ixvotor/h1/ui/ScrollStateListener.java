/*
 * Keeps a flinging conversation list from resting on position 0 by remembering the latest scroll
 * state and checking it on every scroll callback.
 */
package net.ixvotor.h1.ui;

import android.widget.AbsListView;

final class ScrollStateListener implements AbsListView.OnScrollListener {

	final ConversationActivity activity;

	private int scrollState;

	ScrollStateListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// A fling that reaches position 0 is moved back to position 1.
		if (this.scrollState == SCROLL_STATE_FLING) {
			// Dragging can still show position 0; only a fling that reaches it is redirected.
			if (firstVisibleItem == 0)
				activity.listView.setSelection(1);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}
}

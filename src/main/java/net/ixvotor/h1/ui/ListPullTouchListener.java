/*
 * Drives a pull-down header on the conversation list by changing the header view's top padding as
 * the finger moves, then on release either hides the header or leaves it open. It reads and writes
 * state kept on ConversationActivity: startY, headerHeight, headerPaddingTop, headerView and
 * listView. It always returns false, so the list still receives and scrolls with the touch.
 */
package net.ixvotor.h1.ui;

import android.view.MotionEvent;
import android.view.View;

final class ListPullTouchListener implements View.OnTouchListener {

	final ConversationActivity activity;

	ListPullTouchListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent event) {
		// Lists with fewer than two items get no header handling at all.
		if (activity.listView.getAdapter().getCount() >= 2) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				activity.startY = (int) event.getY();
				break;
			}
			case MotionEvent.ACTION_UP: {
				// The header is hidden when the list is not at its top, or when its bottom sits
				// less than 20px past headerHeight while its top is at or above 0; otherwise it
				// stays open at headerPaddingTop.
				if ((activity.listView.getFirstVisiblePosition() != 0)
						|| ((activity.headerView.getBottom() < activity.headerHeight + 20) && (activity.headerView
								.getTop() <= 0))) {
					activity.listView.setSelection(1);
					activity.headerView.setVisibility(View.GONE);
					activity.headerView.setPadding(activity.headerView.getPaddingLeft(),
							-activity.headerHeight, activity.headerView.getPaddingRight(),
							activity.headerView.getPaddingBottom());
				} else {
					activity.headerView.setVisibility(View.VISIBLE);
					activity.headerView.setPadding(activity.headerView.getPaddingLeft(),
							activity.headerPaddingTop, activity.headerView.getPaddingRight(),
							activity.headerView.getPaddingBottom());
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				int historySize = event.getHistorySize();
				// Only the historical samples are applied; the event's current position is not
				// used for padding.
				for (int i = 0; i < historySize; i++) {
					if (activity.listView.getFirstVisiblePosition() == 0) {
						int y = (int) event.getHistoricalY(i);

						// With startY 100 and headerHeight 60, a sample at y 262 gives
						// (262-100-60)/1.7 = 60, while y 130 gives about -17, which keeps the
						// header partly hidden.
						y = (int) ((y - activity.startY - activity.headerHeight) / 1.7);
						activity.headerView.setVisibility(View.VISIBLE);
						activity.headerView.setPadding(activity.headerView.getPaddingLeft(), y,
								activity.headerView.getPaddingRight(),
								activity.headerView.getPaddingBottom());
					}
				}
			}
			}

		}
		return false;
	}
}

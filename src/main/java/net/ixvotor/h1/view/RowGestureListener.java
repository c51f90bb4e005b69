package net.ixvotor.h1.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a HorizontalListView's touches into row scrolls and item taps.
 */
final class RowGestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView listView;

	RowGestureListener(HorizontalListView listView) {
		this.listView = listView;
	}

	/**
	 * Takes the gesture from its start, so the moves and the lift that follow arrive too.
	 */
	@Override
	public final boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// distanceX is the old x minus the new x, so dragging left gives a positive value and
		// moves toward later items. Fractions are dropped on each event.
		listView.scrollRow((int) distanceX);
		return true;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		listView.clickAt(e.getX(), e.getY());
		return true;
	}
}

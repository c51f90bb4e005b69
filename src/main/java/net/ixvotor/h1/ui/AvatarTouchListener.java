package net.ixvotor.h1.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the canvas's touches to the editor's gesture detector, which turns swipes into material
 * changes and taps into deselection.
 */
final class AvatarTouchListener implements View.OnTouchListener {

	/**
	 * mygesture must be set before the first touch reaches this listener, or onTouch throws.
	 */
	final MainActivity activity;

	AvatarTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns what the detector returns; when it declines, the long-clickable canvas takes the
	 * touch itself, so the rest of the gesture still comes here.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return activity.mygesture.onTouchEvent(event);
	}
}

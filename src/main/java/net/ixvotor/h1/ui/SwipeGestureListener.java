/*
 * Gesture listener for MainActivity. Horizontal flings turn left or right, but only while the
 * avatar's needsRefresh flag is set. A single tap deselects on the avatar and resets its controls.
 */
package net.ixvotor.h1.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	final MainActivity activity;

	SwipeGestureListener(MainActivity activity ) {
        this.activity = activity;
    }

	public final boolean onDown(MotionEvent motionevent) {
		return super.onDown(motionevent);
	}

	public final void onLongPress(MotionEvent motionevent) {
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (MainActivity.avater.needsRefresh) {
			// Example: a fling from x=400 to x=100 covers 300 to the left. turnLeft runs when 300
			// exceeds FLING_MIN_DISTANCE and the absolute horizontal speed exceeds
			// FLING_MIN_VELOCITY.
			if (e1.getX() - e2.getX() > MainActivity.FLING_MIN_DISTANCE && Math.abs(velocityX) > MainActivity.FLING_MIN_VELOCITY) {
				activity.turnLeft();
			}
			if (e2.getX() - e1.getX() > MainActivity.FLING_MIN_DISTANCE && Math.abs(velocityX) > MainActivity.FLING_MIN_VELOCITY) {
				activity.turnRight();
			}
		}
		// Returning false leaves the fling unconsumed even after a turn.
		return false;
	}

	public final void onShowPress(MotionEvent motionevent) {
		return;
	}

	public final boolean onSingleTapUp(MotionEvent motionevent) {
		MainActivity.avater.deselect();
		MainActivity.avater.resetControls();
		// Returning true consumes the tap after the avatar has been deselected and reset.
		return true;
	}

	public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f,
		float f1) {
		return false;
	}


}

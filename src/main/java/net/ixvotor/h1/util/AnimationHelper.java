package net.ixvotor.h1.util;

import android.graphics.drawable.AnimationDrawable;

/**
 * Animation helpers.
 */
public final class AnimationHelper {

	private AnimationHelper() {
	}

	/**
	 * Starts the frame animation from its first frame.
	 */
	public static void startAnimation(AnimationDrawable animation) {
		// start() does nothing on a running animation, so it is stopped first to restart at the
		// first frame.
		if (animation.isRunning()) {
			animation.stop();
		}
		animation.start();
	}
}

package net.ixvotor.h1.ui;

/**
 * Runs loadLocalData on this thread instead of the caller's.
 */
final class CacheInitThread extends Thread {

	final WelcomeActivity activity;

	CacheInitThread(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Keeps the activity reachable for as long as loadLocalData runs.
		WelcomeActivity.loadLocalData(activity);
	}
}

/*
 * Waits three seconds off the main thread, then sends a message with what 0 to WelcomeActivity's
 * splashHandler; an interrupted sleep sends nothing.
 */
package net.ixvotor.h1.ui;

import android.os.Message;

final class SplashDelayThread extends Thread {

	final WelcomeActivity activity;

	SplashDelayThread(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(3000L);
			Message message = new Message();
			message.what = 0;
			activity.splashHandler.sendMessage(message);
		} catch (Exception e) {
		}
	}
}

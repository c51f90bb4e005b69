/*
 * On a message with what 0 it starts MainActivity and finishes WelcomeActivity, so the splash
 * screen leaves the back stack; other codes are ignored.
 */
package net.ixvotor.h1.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {

	final WelcomeActivity activity;

	SplashHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
			break;
		}
	}
}

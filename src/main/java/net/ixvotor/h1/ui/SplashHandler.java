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
	public final void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		// what 0 opens MainActivity and finishes the splash, so Back cannot return to it.
		case 0:
			Intent localIntent = new Intent(activity, MainActivity.class);
			activity.startActivity(localIntent);
			activity.finish();
			break;
		}
	}
}

/*
 * Body of the worker thread. It posts message 1, runs doInBackground, then posts 3 with the result
 * or 4 with any Exception thrown. Either onResult or onFailure therefore follows onStart.
 */
package net.ixvotor.h1.task;

import android.os.Message;

final class WorkRunnable implements Runnable {
	final BackgroundTask owner;

	WorkRunnable(BackgroundTask backgroundTask) {
		owner = backgroundTask;
	}

	public final void run() {
		try {
			owner.handler.sendEmptyMessage(1);
			Object result = owner.doInBackground();
			Message resultMessage = owner.handler.obtainMessage();
			resultMessage.what = 3;
			resultMessage.obj = result;
			owner.handler.sendMessage(resultMessage);
		} catch (Exception e) {
			Message errorMessage = owner.handler.obtainMessage();
			errorMessage.what = 4;
			errorMessage.obj = e;
			owner.handler.sendMessage(errorMessage);
		}
	}
}

/*
 * Runs doInBackground on a new thread for each execute call. MessageHandler delivers onStart,
 * onResult or onFailure on the thread whose Looper the Handler was created with.
 */
package net.ixvotor.h1.task;

import android.os.Handler;

import java.io.IOException;

import org.json.JSONException;

public abstract class BackgroundTask {
	Handler handler = new MessageHandler(this);

	protected abstract Object doInBackground() throws Exception,
			JSONException;

	public final void execute() {
		new Thread(new WorkRunnable(this)).start();
	}

	protected void onResult(Object result) {
	}

	protected void onStart() {
	}

	protected void onFailure(Exception e) {
	}
}

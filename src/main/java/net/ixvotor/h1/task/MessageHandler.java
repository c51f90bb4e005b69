/*
 * Dispatches WorkRunnable's messages to the owning task by their what code. Code 1 calls onStart,
 * 3 calls onResult with the result object, and 4 calls onFailure with the exception. Code 2 and
 * unknown codes trigger no callback.
 */
package net.ixvotor.h1.task;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
	final BackgroundTask owner;

	MessageHandler(BackgroundTask backgroundTask) {
		owner = backgroundTask;
	}

	public final void handleMessage(Message message) {
		switch (message.what){
		case 1:
			owner.onStart();
			break;
			
		case 3:
			owner.onResult(message.obj);
            break; 
            
		case 4:
			owner.onFailure((Exception) message.obj);
            break; 
		case 2:
			// progress value is read but not passed on
			((Long) message.obj).longValue();
			break;

		default:

		}
	}
}

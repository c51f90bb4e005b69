package net.ixvotor.h1.ui;

import android.os.Handler;
import android.os.Message;

final class UiHandler extends Handler {
	
	final MainActivity activity;

	UiHandler(MainActivity activity ) {
        this.activity = activity;
    }

	/**
	 * SENSOR_SHAKE comes from ShakeSensorListener, so shake runs on this handler's thread. Other
	 * message codes are ignored.
	 */
	public final void handleMessage(Message message) {
		switch(message.what) {
			case MainActivity.SENSOR_SHAKE:
				MainActivity.avater.clearOverlays();
				break;
		}
	}
}

package net.ixvotor.h1.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;

final class ShakeSensorListener
implements SensorEventListener {

	final MainActivity activity;
	
	ShakeSensorListener(MainActivity activity ) {
        this.activity = activity;
    }
	
	
	public final void onAccuracyChanged(Sensor sensor, int i) {
	}

	public final void onSensorChanged(SensorEvent sensorevent) {
		float ox = sensorevent.values[0];
		float oy = sensorevent.values[1];
		float oz = sensorevent.values[2];
		// Fires when any axis reading exceeds 14 in absolute value and the avatar allows shaking.
		// It vibrates for 300 ms and leaves the shake to UiHandler through SENSOR_SHAKE.
		if((Math.abs(ox) > 14F || Math.abs(oy) > 14F || Math.abs(oz) > 14F) && MainActivity.avater.hasItems()) {
			activity.vibrator.vibrate(300L);
			Message message = new Message();
			message.what = MainActivity.SENSOR_SHAKE;
			activity.handler.sendMessage(message);
		}
	}

}

/*
 * Turns accelerometer readings into a portrait or landscape decision stored in the owning
 * OrientationSensor's configuration, calling the owner's listener only when that state changes.
 */
package net.ralnotia.inote;

import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class SensorOrientationListener implements SensorEventListener {
	final OrientationSensor owner;

	public SensorOrientationListener(OrientationSensor owner) {
		this.owner = owner;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		float[] values = sensorEvent.values;
		int orientation = -1;
		float X = -values[0];
		float Y = -values[1];
		float Z = -values[2];
		float magnitude = X * X + Y * Y;
		// An angle is computed only when the squared horizontal part is at least a quarter of Z
		// squared; a device lying near flat leaves orientation at -1 and the event is ignored.
		if (magnitude * 4 >= Z * Z) {
			float OneEightyOverPi = 57.29577957855f;
			float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
			// Converts the tilt to degrees and wraps into 0 to 359; for example X -9.8 and Y 0
			// give atan2 180, so 90 - 180 = -90, wrapped to 270, landscape.
			orientation = 90 - Math.round(angle);
			while (orientation >= 360)
				orientation -= 360;
			while (orientation < 0)
				orientation += 360;
		}
		// Strictly between 225 and 315 counts as landscape, strictly between 315 and 360 or 0 and
		// 45 as portrait; any other value, including -1, returns and keeps the current state.
		if (orientation > 225 && orientation < 315) {
			if (owner.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				return;
			}
			owner.configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;
		} else if ((orientation > 315 && orientation < 360)
				|| (orientation > 0 && orientation < 45)) {
			if (owner.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
				return;
			}
			owner.configuration.orientation = Configuration.ORIENTATION_PORTRAIT;
		} else {
			return;
		}
		if (owner.listener != null)
			owner.listener.onConfigurationChanged(owner.configuration);
	}
}

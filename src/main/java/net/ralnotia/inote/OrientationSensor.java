/*
 * Senses portrait or landscape from the accelerometer: construction registers a
 * SensorOrientationListener at UI rate, which updates this object's configuration and notifies the
 * listener until stop unregisters it.
 */
package net.ralnotia.inote;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public class OrientationSensor {
    private SensorManager sensorManager;
    private Sensor sensor;
    private SensorOrientationListener sensorListener;
    Configuration configuration = new Configuration();
    OrientationListener listener;

    public OrientationSensor() {
        // Starting as portrait means the first callback comes only on a landscape reading.
        configuration.orientation = Configuration.ORIENTATION_PORTRAIT;
        // Requires INoteApplication.onCreate to have run, since getInstance is null before.
        sensorManager = (SensorManager) INoteApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorListener = new SensorOrientationListener(this);
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensorManager.unregisterListener(sensorListener);
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }
}

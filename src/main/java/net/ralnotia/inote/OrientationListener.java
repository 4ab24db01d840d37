/*
 * Callback that OrientationSensor calls with its Configuration when the sensed orientation flips.
 */
package net.ralnotia.inote;

import android.content.res.Configuration;

public interface OrientationListener {
    void onConfigurationChanged(Configuration config);
}

// Stand-in for the pen SDK (com.pengenerations.lib), which can't be had: discovery callback.
package com.pengenerations.lib.a.a;

import android.bluetooth.BluetoothDevice;

/**
 * Told of each Bluetooth device that discovery finds.
 */
public interface e {
    void a(BluetoothDevice device);
}

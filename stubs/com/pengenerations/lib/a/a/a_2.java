// Stand-in for the pen SDK (com.pengenerations.lib), which can't be had: Bluetooth discovery.
package com.pengenerations.lib.a.a;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Discovers through Android's own BluetoothAdapter: paired devices are reported at once, found
 * ones as the adapter broadcasts them. A host without Bluetooth finds none.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private e callback;
    private Context context;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null && callback != null) {
                callback.a(device);
            }
        }
    };

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(e callback) {
        this.callback = callback;
    }

    /**
     * Stand-in glue: the pen connection hands over its context, so found devices can be received.
     */
    public void a(Context context) {
        Context app = context.getApplicationContext();
        if (app != this.context) {
            this.context = app;
            app.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        }
    }

    /**
     * Starts or resumes discovery.
     */
    public void b() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        if (callback != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                callback.a(device);
            }
        }
        adapter.startDiscovery();
    }

    public void c() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }
}

/*
 * Bridges Android's binding callbacks into ScanServiceClient. On connect it stores the bound
 * ScanService and applies the client's listener, which may be null. On an unexpected disconnect it
 * clears the reference, so the client's guarded calls do nothing.
 */
package net.ralnotia.inote.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ScanServiceConnection implements ServiceConnection {

    ScanServiceConnection(ScanServiceClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.service = ((ScanBinder) service).getScanService();
        client.service.setScanCallback(client.listener);
    }

    final ScanServiceClient client;

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
    }


}

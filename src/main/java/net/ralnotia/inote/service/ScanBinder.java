/*
 * Hands the running ScanService to a client in the same process; ScanServiceConnection casts the
 * IBinder back to this class.
 */
package net.ralnotia.inote.service;

import android.os.Binder;

public class ScanBinder extends Binder {

    public ScanBinder(ScanService service) {
        scanService = service;
    }

    public ScanService getScanService() {
        return scanService;
    }

    final ScanService scanService;
}

/*
 * Process-wide entry point the UI uses to start, bind and talk to ScanService. startService both
 * starts and binds. When the binding arrives, ScanServiceConnection fills service and applies the
 * stored listener, so a listener set earlier still takes effect. The other calls forward only
 * while service is non-null.
 */
package net.ralnotia.inote.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.ArrayList;

import me.lxw.dtl.ui.UIBaseApplication;
import net.ralnotia.inote.ListItem;

public class ScanServiceClient {
    private static final ScanServiceClient INSTANCE = new ScanServiceClient();

    ScanService service;

    ServiceConnection connection = new ScanServiceConnection(this);

    ScanResultListener listener;

    public static ScanServiceClient getInstance() {
        return INSTANCE;
    }

    public void selectPen(String address) {
        // Not guarded like the other calls, so it needs a service already delivered by the
        // connection.
        service.selectPen(address);
    }

    public void setScanCallback(ScanResultListener listener) {
        this.listener = listener;

        // While unbound, the listener is only stored, and onServiceConnected applies it later.
        if (service != null) {
            service.setScanCallback(listener);
        }
    }

    public void stopService() {
        try {
            // If unbinding throws, as it does for a connection that is not bound, the catch skips
            // stopService and keeps connection. Unbinding does not call onServiceDisconnected, so
            // service keeps its last value.
            UIBaseApplication.getAppContext().unbindService(connection);
            UIBaseApplication.getAppContext().stopService(new Intent(UIBaseApplication.getAppContext(),
                    ScanService.class));
            connection = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList getScannedPens() {
        return service != null ? service.getScannedPens() : null;
    }

    public ListItem getSelectedPen() {
        return service != null ? service.getSelectedPen() : null;
    }

    /**
     * Starting as well as binding keeps the service running beyond the binding until stopService
     * stops it; after stopService a new connection is made.
     */
    public void startService() {
        if (connection == null)
            connection = new ScanServiceConnection(this);
        UIBaseApplication.getAppContext().startService(new Intent(UIBaseApplication.getAppContext(),
                ScanService.class));

        UIBaseApplication.getAppContext().bindService(new Intent(UIBaseApplication.getAppContext(),
                ScanService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void resumeScan() {
        if (service != null)
            service.resumeScan();
    }

    public void stopScan() {
        if (service != null)
            service.stopScan();
    }
}

/*
 * Android service that owns pen discovery and the pen connection. onCreate sizes the shared
 * PageStore canvas, creates penService with the two listeners, and starts discovery, whose
 * BluetoothScanCallback fills scannedPens and reports it to scanCallback. selectPen stores
 * pendingAddress and dispatches UIS_INIT, whose connectPen passes that address to penService. The
 * listeners then drive dispatchUiEvent and ConnectionStateManager as the connection progresses.
 * Clients bind through ScanBinder, and the helper classes read and write the package-private
 * fields directly.
 */
package net.ralnotia.inote.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.pengenerations.lib.a.b.PageStore;
import com.pengenerations.lib.util.PGUtils;

import java.util.ArrayList;

import net.ralnotia.inote.ListItem;

public class ScanService extends Service {

    String logTag;

    PageStore penInfo;

    com.pengenerations.lib.a.b.c penService;

    PGUtils pgUtils;

    com.pengenerations.lib.util.a_2 bluetoothManager;

    /**
     * True from construction, so a matching device can trigger the automatic connect until
     * stopScan or the first match clears it.
     */
    boolean scanning;

    boolean connectPending;

    String pendingAddress;

    /**
     * Read by ScanTimeoutChecker, which disconnects once more than 10000 ms have passed since this
     * time.
     */
    long lastScanTime;

    ListItem selectedPen;

    ScanResultListener scanCallback;

    final int modeNone = 0, modeSearch = 1, modeConnecting = 2, modeConnected = 3;
    ScanState scanState = ScanState.AS_PEN_DISCONNECTED;
    /**
     * Reposts itself through HandlerUtils every 1000 ms until the timeout passes.
     */
    Runnable timeoutTask = new ScanTimeoutChecker(this);

    /**
     * Filled only by BluetoothScanCallback and emptied by stopScan; entries are matched by
     * ListItem key.
     */
    ArrayList scannedPens = new ArrayList();

    com.pengenerations.lib.a.b.a_2 penServiceListener = new PenServiceListener(this);
    com.pengenerations.lib.a.b.b penEventListener = new PenEventListener(this);

    public ScanService() {
        scanning = true;
    }

    private void startDiscovery() {
        // A new BluetoothScanCallback is registered on each call; onDestroy registers null on the
        // same object.
        com.pengenerations.lib.a.a.a_2.a().a(new BluetoothScanCallback(this));
        com.pengenerations.lib.a.a.a_2.a().b();
    }

    public ArrayList getScannedPens() {
        return scannedPens;
    }

    void onDisconnectReason(int reasonCode) {
    }

    public void selectPen(String address) {
        // Set first because UIS_INIT reads it through connectPen.
        pendingAddress = address;

        ListItem item = new ListItem();
        item.setKey(address);
        // An address that is not in the list leaves selectedPen at its previous value, yet the
        // connect attempt still goes ahead.
        if (scannedPens.contains(item)) {
            selectedPen = (ListItem) scannedPens.get(scannedPens.indexOf(item));
        }
        dispatchUiEvent(ScanEvent.UIS_INIT, 0);
        dispatchUiEvent(ScanEvent.UIS_SEARCH_SERVICE, 0);
    }

    public void setScanCallback(ScanResultListener callback) {
        this.scanCallback = callback;

        if (callback != null) {
            // Delivers the current list at once, so a listener set after pens were found still
            // sees them.
            callback.onScanResults(scannedPens);
        }
    }

    void setScanState(ScanState state) {
        scanState = state;
    }

    void dispatchUiEvent(ScanEvent event, int reasonCode) {
        switch (event) {
            case UIS_INIT: {
                Log.d(logTag, "UIS_INIT] Enter");
                setScanState(ScanState.AS_APP_INIT);
                ConnectionStateManager.getInstance().notifyConnecting();
                // The only event that starts a connection; it reports connecting before penService
                // is asked.
                connectPen();

            }
            break;
            case UIS_SEARCH_SERVICE: {
                Log.d(logTag, "UIS_SEARCH_SERVICE] Enter");
                setScanState(ScanState.AS_PEN_SEARCH_SERVICE);
            }
            break;
            case UIS_CONNECTTING_APPLICATION: {
                Log.d(logTag, "UIS_CONNECTTING_APPLICATION] Enter");

                setScanState(ScanState.AS_PEN_CONNECTTING_APPLICATION_LAYER);
            }
            break;
            case UIS_CONNECTED: {
                Log.d(logTag, "UIS_CONNECTED] Enter");
                setScanState(ScanState.AS_PEN_CONNECTED);

                // Sent each time UIS_CONNECTED arrives; bytes 2 to 9 stay zero.
                byte[] data = new byte[10];
                data[0] = 0x06;
                data[1] = (byte) com.pengenerations.lib.a.b.j.LOW_LATENCY.ordinal();
                penService.a(data, (byte) 0x03);
            }
            break;
            case UIS_DISCONNECTED: {
                Log.d(logTag, "UIS_DISCONNECTED] Enter");

                onDisconnectReason(reasonCode);
                setScanState(ScanState.AS_PEN_DISCONNECTED);

            }
            break;
        }
    }

    public void resumeScan() {
        // Sets scanning again so a matching device can auto-connect, but the list cleared by
        // stopScan is not restored.
        scanning = true;
        com.pengenerations.lib.a.a.a_2.a().b();
    }

    public void stopScan() {
        com.pengenerations.lib.a.a.a_2.a().c();
        scanning = false;
        // With pendingAddress cleared, a later PenServiceListener connect skips the
        // bluetoothManager call, and listeners holding the list see it empty.
        pendingAddress = null;
        scannedPens.clear();
    }

    public ListItem getSelectedPen() {
        return selectedPen;
    }

    void connectPen() {
        penService.a(pendingAddress);
    }

    void requestPenInfo() {
        byte[] out = new byte[1];
        out[0] = (byte) com.pengenerations.lib.a.b.m.RHS_HOST_REQ_PEN_INFO.ordinal();
        penService.a(out, (byte) 0x01);
    }

    void initPen() {
        // Guarded, so repeated calls keep the first PGUtils and bluetoothManager.
        if (pgUtils == null) {
            pgUtils = new PGUtils();
            bluetoothManager = new com.pengenerations.lib.util.a_2(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ScanBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        penInfo = PageStore.getInstance();

        // Fits the area to a 656:1039 width-to-height ratio. E.g. height 1200, width 900: 0.75 >
        // 0.631, so width becomes 1200*656/1039 = 757.
        int maxHeight = me.lxw.dtl.util.AppUtils.getScreenHeight() - me.lxw.dtl.util.AppUtils.dp2px(260);
        int maxWidth = me.lxw.dtl.util.AppUtils.getScreenWidth();

        if (maxWidth * 1.0f / maxHeight > (656f / 1039f)) {
            maxWidth = (int) (maxHeight * 656f / 1039f);
        } else {
            maxHeight = (int) (maxWidth * 1039f / 656f);
        }

        penInfo.setCanvasSize(maxWidth, maxHeight);

        penService = new com.pengenerations.lib.a.b.c(getApplicationContext());

        // Listeners are registered before discovery starts, so they are in place before any
        // discovered pen can be selected.
        penService.a(penEventListener);
        penService.a(penServiceListener);

        // BluetoothScanCallback skips the automatic connect while bluetoothManager is null, so
        // initPen runs before startDiscovery.
        initPen();
        startDiscovery();
    }

    @Override
    public void onDestroy() {
        // The client side is unbound first; then discovery is stopped and its callback cleared
        // before penService.a().
        ScanServiceClient.getInstance().stopService();
        com.pengenerations.lib.a.a.a_2.a().c();
        com.pengenerations.lib.a.a.a_2.a().a((com.pengenerations.lib.a.a.e) null);

        // Any exception from penService.a() is dropped, so super.onDestroy still runs.
        try {
            if (penService != null) {
                penService.a();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}

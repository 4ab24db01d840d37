/*
 * Handles pen-service lifecycle callbacks for ScanService. Service start reports connecting. A
 * connect sets the pen type, asks the pen for its info, clears connectPending, passes any
 * pendingAddress to bluetoothManager.a(), and reports connected. A connect failure reports
 * disconnected with its reason code.
 */
package net.ralnotia.inote.service;

import android.text.TextUtils;
import android.util.Log;

class PenServiceListener implements com.pengenerations.lib.a.b.a_2 {

    PenServiceListener(ScanService service) {
        this.service = service;
    }


    @Override
    public void a() {
        Log.d(service.logTag, "onPenServiceStarted] Enter");
        ConnectionStateManager.getInstance().notifyConnecting();

        service.dispatchUiEvent(ScanEvent.UIS_SEARCH_SERVICE, 0);
    }


    @Override
    public void a(int penType) {
        Log.d(service.logTag, "onConnected] penType : " + penType);
        service.dispatchUiEvent(ScanEvent.UIS_CONNECTTING_APPLICATION, 0);

        // penType is used as an ordinal of j; a value outside its range throws
        // ArrayIndexOutOfBoundsException.
        service.penInfo.setPenType(com.pengenerations.lib.a.b.j.values()[penType]);
        service.requestPenInfo();

        service.connectPending = false;
        if (!TextUtils.isEmpty(service.pendingAddress)) {
            service.bluetoothManager.a(service.pendingAddress);
        }
        // Listeners hear connected only after the pen info request has been sent.
        ConnectionStateManager.getInstance().notifyConnected();

    }


    @Override
    public void b(int reasonCode) {
        Log.d(service.logTag, "onConnectFailed] reasonCode : " + reasonCode);
        ConnectionStateManager.getInstance().notifyDisconnected();
        service.dispatchUiEvent(ScanEvent.UIS_DISCONNECTED, reasonCode);
    }

    final ScanService service;
}

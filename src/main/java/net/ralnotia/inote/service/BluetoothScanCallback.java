/*
 * Receives each device found by discovery and keeps the service's pen list up to date. Only
 * devices whose address contains "B4:39:34:" and whose name contains "PGMODEM" are added, once
 * each by key. When scanning is still on and the address equals bluetoothManager.a(), scanning is
 * switched off and a ConnectPenTask is posted for that address. After every device with a
 * non-empty address and name, the listener gets the whole list.
 */
package net.ralnotia.inote.service;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import net.ralnotia.inote.ListItem;

class BluetoothScanCallback implements com.pengenerations.lib.a.a.e {

    BluetoothScanCallback(ScanService service) {
        this.service = service;
    }


    @Override
    public void a(BluetoothDevice device) {
        String address = device.getAddress();
        String name = device.getName();

        if (!TextUtils.isEmpty(address)) {
            if (!TextUtils.isEmpty(name)) {
                if (address.contains("B4:39:34:") && name.contains("PGMODEM")) {
                    ListItem item = new ListItem();
                    item.setKey(address);

                    // contains goes through ListItem.equals on a probe holding only the key; the
                    // title is set only for a new entry.
                    if (!service.scannedPens.contains(item)) {
                        item.setTitle(name);
                        service.scannedPens.add(item);
                    }

                    if (service.bluetoothManager != null && service.scanning
                            && address.equals(service.bluetoothManager.a())) {
                        // Cleared before posting, so later reports of the same device do not post
                        // a second connect.
                        service.scanning = false;
                        service.selectedPen = item;
                        me.lxw.dtl.util.HandlerUtils.post(new ConnectPenTask(this, address));
                    }
                }
                // Called even for devices that fail the filter, so the listener can receive an
                // unchanged list.
                if (service.scanCallback != null) {
                    service.scanCallback.onScanResults(service.scannedPens);
                }
            }
        }
    }

    final ScanService service;
}

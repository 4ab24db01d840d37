/*
 * Runnable posted from BluetoothScanCallback when the matching pen is seen; run() calls selectPen
 * with that address later from the handler, outside the scan callback.
 */
package net.ralnotia.inote.service;

class ConnectPenTask implements Runnable {

    ConnectPenTask(BluetoothScanCallback callback, String address) {
        this.callback = callback;
        this.address = address;
    }


    @Override
    public void run() {
        callback.service.selectPen(address);
    }

    final BluetoothScanCallback callback;
    final String address;
}

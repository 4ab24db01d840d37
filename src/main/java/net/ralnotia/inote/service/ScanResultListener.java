/*
 * Gets the service's own scannedPens list, not a copy, so the list may change later or be cleared
 * by stopScan.
 */
package net.ralnotia.inote.service;

import java.util.ArrayList;

public interface ScanResultListener {
    void onScanResults(ArrayList scannedPens);
}

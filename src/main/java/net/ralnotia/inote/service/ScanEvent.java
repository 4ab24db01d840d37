/*
 * Events passed to ScanService.dispatchUiEvent, each moving scanState to its matching ScanState;
 * UIS_INIT also starts the connection.
 */
package net.ralnotia.inote.service;

public enum ScanEvent {
    UIS_INIT(0),
    UIS_SEARCH_SERVICE(1),
    UIS_CONNECTTING_APPLICATION(2),
    UIS_CONNECTED(3),
    UIS_DISCONNECTED(4);

    private int code;

    ScanEvent(int code) {
        this.code = code;
    }
}

/*
 * Stages of a pen connection, stored in ScanService.scanState by dispatchUiEvent; the service
 * starts at AS_PEN_DISCONNECTED.
 */
package net.ralnotia.inote.service;

enum ScanState {
    AS_APP_INIT,
    AS_PEN_DISCONNECTED,
    AS_PEN_SEARCH_SERVICE,
    AS_PEN_CONNECTTING_APPLICATION_LAYER,
    AS_PEN_CONNECTED
}

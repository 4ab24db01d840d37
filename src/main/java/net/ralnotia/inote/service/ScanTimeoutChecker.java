/*
 * Polls once a second until more than 10000 ms have passed since service.lastScanTime, then calls
 * penService.a() and reports disconnected. For example, with lastScanTime at 5000 ms, a run at
 * 14000 reposts itself (9000 elapsed) and a run at 15500 ends the polling (10500 elapsed).
 */
package net.ralnotia.inote.service;

class ScanTimeoutChecker implements Runnable {

    ScanTimeoutChecker(ScanService service) {
        this.service = service;
    }


    @Override
    public void run() {
        boolean passed = System.currentTimeMillis() - service.lastScanTime > 10000L;
        if (passed) {
            service.penService.a();
            ConnectionStateManager.getInstance().notifyDisconnected();
            // Removes any queued copy so the polling stops after the timeout.
            me.lxw.dtl.util.HandlerUtils.removeCallbacks(service.timeoutTask);
        } else {
            me.lxw.dtl.util.HandlerUtils.postDelayed(service.timeoutTask, 1000L);
        }
    }

    final ScanService service;
}

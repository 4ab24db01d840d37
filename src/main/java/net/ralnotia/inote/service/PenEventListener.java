/*
 * Turns pen events from the pen library into updates of the shared PageStore and into app
 * navigation. Connection-level reports (disconnect, battery, pen id) feed
 * ScanService.dispatchUiEvent and ConnectionStateManager, while pen up/down and the memory level
 * are stored on penInfo. Each dot is added to penInfo. On a new page, or when the login state
 * changed since the previous dot, the dot opens the draft screen for that page or the login
 * screen; otherwise penInfo is passed to PenInfoDispatcher.
 */
package net.ralnotia.inote.service;

import android.content.Intent;
import android.util.Log;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.activity.DraftWriteActivity;
import net.ralnotia.inote.activity.LoginActivity;
import net.ralnotia.inote.model.NoteDocumentExt;

class PenEventListener implements com.pengenerations.lib.a.b.b {

    PenEventListener(ScanService service) {
        this.service = service;
        document = new NoteDocumentExt();
        // Taken at construction, so the first dot compares against the login state at that time.
        wasLoggedIn = INoteApplication.isLoggedIn();
    }


    @Override
    public int a() {
        Log.d(service.logTag, "onDisconnected] Enter");
        // The UI event is dispatched before ConnectionStateManager, so scanState is already
        // AS_PEN_DISCONNECTED when connection listeners run.
        service.dispatchUiEvent(ScanEvent.UIS_DISCONNECTED, 0);
        ConnectionStateManager.getInstance().notifyDisconnected();
        return 0;
    }


    @Override
    public int a(int percent) {
        Log.d(service.logTag, "onRemainBattery] Percent : " + percent);

        // The battery percent is kept as text. A one-byte request built from the ordinal of
        // RHS_HOST_REQ_MEM_INFO is then sent to the pen.
        service.penInfo.setBattery(String.valueOf(percent));
        byte[] out = new byte[1];
        out[0] = (byte) com.pengenerations.lib.a.b.m.RHS_HOST_REQ_MEM_INFO.ordinal();
        service.penService.a(out, (byte) 0x01);
        return 0;
    }


    @Override
    public int a(long lastAreaY, int nbOfCoords, int sizeOfPage, long penId, int battEmpty) {
        // The raw pen id is stored after conversion by pgUtils, before UIS_CONNECTED makes
        // ScanService send its follow-up packet.
        service.penInfo.setPenId(service.pgUtils.GetPenID(penId));
        service.penService.a((byte) 0x22, (byte) 0x00, (byte) 0x00);
        service.dispatchUiEvent(ScanEvent.UIS_CONNECTED, 0);
        return 0;
    }


    /**
     * nextPage is computed before penInfo.addDot records this dot, so it compares against the previous
     * area Y; no current page also counts as a new page.
     */
    @Override
    public int a(long areaX, long areaY, short x, short y, byte pressure) {
        boolean nextPage =
                service.penInfo.getPage() == null || service.penInfo.getPage().getId() != areaY;
        service.penInfo.addDot(x, y, pressure, areaX, areaY);

        // On this branch the dot is recorded but not dispatched; the launched screen starts
        // instead. A logout or login between two dots on the same page also takes this branch.
        if (nextPage || wasLoggedIn != INoteApplication.isLoggedIn()) {

            if (INoteApplication.isLoggedIn()) {

                NoteDocumentExt entity = new NoteDocumentExt();
                // The paper id is the dot's area Y, the same value the page check compares
                // against.
                entity.setPaperId(areaY);

                Intent intent = new Intent(service.getApplicationContext(), DraftWriteActivity.class);
                // Needed because the activity is started from a Service context, which has no task
                // of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("model", entity);
                service.startActivity(intent);
            } else {
                Intent intent = new Intent(service.getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
            }
        } else {
            PenInfoDispatcher.getInstance().dispatchPenInfo(service.penInfo);
        }

        // Refreshed after each dot, so a login change triggers one launch rather than one per dot.
        wasLoggedIn = INoteApplication.isLoggedIn();
        return 0;
    }


    @Override
    public int b() {
        Log.d(service.logTag, "onPendown] Enter");
        service.penInfo.penDown();
        return 0;
    }

    @Override
    public int b(int percent) {
        Log.d(service.logTag, "onMemoryFillLevel] percent : " + percent);
        service.penInfo.setMemory(String.valueOf(percent));
        return 0;
    }


    @Override
    public int c() {
        Log.d(service.logTag, "onPenup] Enter");
        service.penInfo.penUp();
        return 0;
    }

    final ScanService service;
    private NoteDocumentExt document;
    private boolean wasLoggedIn;
}

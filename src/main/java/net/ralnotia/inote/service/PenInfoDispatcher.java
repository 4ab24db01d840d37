/*
 * Relays penInfo to a single PenInfoListener after each dot on the current page, and clears the
 * drawn path once the pen is up.
 */
package net.ralnotia.inote.service;

import com.pengenerations.lib.a.b.PageStore;

public class PenInfoDispatcher {
    private static final PenInfoDispatcher INSTANCE = new PenInfoDispatcher();

    public PenInfoDispatcher() {

    }

    public static PenInfoDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatchPenInfo(PageStore penInfo) {
        if (listener != null) {
            listener.onPenInfoChanged(penInfo);
        }

        // The listener sees penInfo before resetPath() is called on it.
        if (!penInfo.isPenDown()) {
            penInfo.resetPath();
        }
    }

    /**
     * One listener only: setListener replaces the previous one. null stops delivery, while the
     * path reset still runs.
     */
    private PenInfoListener listener;

    public void setListener(PenInfoListener listener) {
        this.listener = listener;
    }

}

/*
 * Receives the shared PageStore from PenInfoDispatcher after each dot, before its path is reset on
 * pen up.
 */
package net.ralnotia.inote.service;

import com.pengenerations.lib.a.b.PageStore;

public interface PenInfoListener {
    void onPenInfoChanged(PageStore info);
}

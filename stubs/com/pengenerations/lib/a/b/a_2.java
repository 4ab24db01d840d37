// Stand-in for the pen SDK (com.pengenerations.lib), which can't be had: connection listener.
package com.pengenerations.lib.a.b;

/**
 * Told how connecting to a pen goes.
 */
public interface a_2 {
    /** The pen service started: connecting. */
    void a();

    /** Connected; penType indexes j.values(). */
    void a(int penType);

    /** Connecting failed. */
    void b(int reasonCode);
}

// Stand-in for the pen SDK (com.pengenerations.lib), which can't be had: pen types and modes.
package com.pengenerations.lib.a.b;

/**
 * Pen types as the connection reports them by ordinal; LOW_LATENCY is also sent as a mode.
 */
public enum j {
    NORMAL, LOW_LATENCY
}

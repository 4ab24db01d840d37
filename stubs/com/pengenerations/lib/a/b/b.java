// Stand-in for the pen SDK (com.pengenerations.lib), which can't be had: pen event listener.
package com.pengenerations.lib.a.b;

/**
 * Told what the connected pen reports. Each method returns 0 when handled.
 */
public interface b {
    /** The pen disconnected. */
    int a();

    /** Battery level in percent. */
    int a(int percent);

    /** Answer to the pen-info request. */
    int a(long lastAreaY, int nbOfCoords, int sizeOfPage, long penId, int battEmpty);

    /** One dot; areaY is the page. */
    int a(long areaX, long areaY, short x, short y, byte pressure);

    /** Pen down. */
    int b();

    /** Memory fill level in percent, the answer to the memory request. */
    int b(int percent);

    /** Pen up. */
    int c();
}

// Stand-in for the pen SDK (com.pengenerations.lib), which can't be had: host requests.
package com.pengenerations.lib.a.b;

/**
 * Requests the host sends to the pen; the ordinal is the command byte.
 */
public enum m {
    RHS_HOST_REQ_PEN_INFO, RHS_HOST_REQ_MEM_INFO
}

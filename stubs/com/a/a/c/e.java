// Universal-Image-Loader 1.9.5 logger L under its short name: a thin class handing on to com.nostra13.universalimageloader.
package com.a.a.c;

import com.nostra13.universalimageloader.utils.L;

public final class e {
    /** writeLogs */
    public static void b(boolean write) {
        L.writeLogs(write);
    }

    /** w: warning */
    public static void c(String message, Object... args) {
        L.w(message, args);
    }
}

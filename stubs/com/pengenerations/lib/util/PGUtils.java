// Stand-in for the pen SDK (com.pengenerations.lib), which can't be had: id and address text.
package com.pengenerations.lib.util;

/**
 * Turns pen ids and page ids into text.
 */
public class PGUtils {

    /**
     * The pen id as hexadecimal digits.
     */
    public String GetPenID(long penId) {
        return Long.toHexString(penId).toUpperCase();
    }

    /**
     * The page id as four dotted fields of 16 bits each, highest first.
     */
    public static String GetPageAddr(long pageId) {
        return (pageId >>> 48) + "." + ((pageId >>> 32) & 0xffff) + "." + ((pageId >>> 16) & 0xffff)
                + "." + (pageId & 0xffff);
    }
}

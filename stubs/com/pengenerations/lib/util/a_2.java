// Stand-in for the pen SDK (com.pengenerations.lib), which can't be had: the last pen's address.
package com.pengenerations.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the address of the last connected pen in SharedPreferences.
 */
public class a_2 {
    private final SharedPreferences prefs;

    public a_2(Context context) {
        prefs = context.getSharedPreferences("pen", Context.MODE_PRIVATE);
    }

    public String a() {
        return prefs.getString("address", null);
    }

    public void a(String address) {
        prefs.edit().putString("address", address).apply();
    }
}

// Stand-in for the pen SDK (com.pengenerations.lib), which can't be had: the pen connection.
package com.pengenerations.lib.a.b;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Connects to a pen by its Bluetooth address and answers the host's requests the way a pen does,
 * on the main thread. What the pen itself does (pen down, dots, pen up, battery) is played to the
 * listener of the connected pen, reached through current().listener().
 */
public class c {
    private static c current;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private b events;
    private a_2 connectionListener;
    private String address;

    public c(Context context) {
        com.pengenerations.lib.a.a.a_2.a().a(context);
    }

    /**
     * The connected pen, or null.
     */
    public static c current() {
        return current;
    }

    public b listener() {
        return events;
    }

    public void a(b listener) {
        events = listener;
    }

    public void a(a_2 listener) {
        connectionListener = listener;
    }

    /**
     * Connects: the service starts, then the pen is connected, or connecting fails without
     * Bluetooth or with an invalid address.
     */
    public void a(final String address) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connectionListener.a();
                if (BluetoothAdapter.getDefaultAdapter() == null
                        || !BluetoothAdapter.checkBluetoothAddress(address)) {
                    connectionListener.b(1);
                    return;
                }
                c.this.address = address;
                current = c.this;
                connectionListener.a(j.NORMAL.ordinal());
            }
        });
    }

    /**
     * Closes the connection.
     */
    public void a() {
        address = null;
        if (current == this) {
            current = null;
        }
    }

    /**
     * A host command: the pen-info and memory requests are answered; settings need no answer.
     */
    public void a(byte[] payload, byte n) {
        if (address == null) {
            return;
        }
        if (payload[0] == m.RHS_HOST_REQ_PEN_INFO.ordinal()) {
            final long penId = Long.parseLong(address.replace(":", ""), 16);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // This stand-in keeps no written pages, so no last page and no stored dots.
                    events.a(0L, 0, 0, penId, 0);
                }
            });
        } else if (payload[0] == m.RHS_HOST_REQ_MEM_INFO.ordinal()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    events.b(0);
                }
            });
        }
    }

    /**
     * A three-byte setting; it needs no answer.
     */
    public void a(byte command, byte first, byte second) {
    }
}

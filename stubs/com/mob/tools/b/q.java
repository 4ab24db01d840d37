// Stand-in for MobTools' UIHandler under its short name (vendor SDK, not served): posts a message to the main thread.
package com.mob.tools.b;

import android.os.Handler;
import android.os.Looper;

public class q {
    /** sendEmptyMessage: callback.handleMessage runs on the main thread with msg.what = what. */
    public static boolean a(int what, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
    }
}

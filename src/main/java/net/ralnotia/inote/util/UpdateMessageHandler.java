/*
 * Runs AppUpdater's UI work on the handler's looper thread. Message 101 shows its String obj as a
 * toast, 102 opens the update dialog, and all other codes are ignored.
 */
package net.ralnotia.inote.util;

import android.os.Handler;
import android.os.Message;

import me.lxw.dtl.util.AppUtils;

class UpdateMessageHandler implements Handler.Callback {
    final AppUpdater owner;

    UpdateMessageHandler(AppUpdater appUpdater) {
        owner = appUpdater;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101: {
                AppUtils.showToast((String) msg.obj);
                break;
            }
            case 102: {
                owner.showUpdateDialog();
                break;
            }
            default:
                break;
        }
        // Returning false lets the Handler also call its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }
}

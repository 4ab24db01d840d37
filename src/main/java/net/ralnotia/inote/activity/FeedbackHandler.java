/*
 * Runs on activity.handler's looper. FeedbackResponseHandler sends 101 with a String in obj and
 * then 102, so the text is queued before the close.
 */
package net.ralnotia.inote.activity;

import android.os.Handler;
import android.os.Message;

import me.lxw.dtl.util.AppUtils;

/**
 * Feedback screen messages on the main thread: 101 shows msg.obj as text, 102 closes the screen.
 */
class FeedbackHandler implements Handler.Callback {

    final FeedbackActivity activity;

    FeedbackHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                AppUtils.showToast((String) msg.obj);
                break;
            case 102:
                activity.finish();
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}

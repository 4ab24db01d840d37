/*
 * Message callback for the password screen: what 101 with a non-null obj shows obj, cast to
 * String, as a toast and reports it handled. Any other message returns false and is left to the
 * Handler's own handleMessage.
 */
package net.ralnotia.inote.activity;

import android.os.Handler;
import android.os.Message;

class ModifyPwdHandler implements Handler.Callback {

    final ModifyPwdActivity activity;

    ModifyPwdHandler(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                if(msg.obj != null) {
                    me.lxw.dtl.util.AppUtils.showToast((String) msg.obj);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}

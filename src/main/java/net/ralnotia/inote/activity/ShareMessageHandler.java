/*
 * Main-thread side of the shares screen: the network callbacks post codes here, where 1 shows a
 * prompt toast, 2 redraws the list, and 3 drops the selected shares and leaves edit mode.
 */
package net.ralnotia.inote.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import me.lxw.dtl.util.AppUtils;

class ShareMessageHandler implements Handler.Callback {
    final MyShareActivity activity;

    ShareMessageHandler(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String prompt = (String)msg.obj;
                // A null or empty prompt falls back to a fixed text.
                AppUtils.showToast(TextUtils.isEmpty(prompt) ? "服务器连接失败" : prompt);
                break;
            case 2:
                activity.adapter.notifyDataSetChanged();
                break;
            case 3:
                // The deleted rows leave the list here, on the main thread, as the list view expects.
                activity.shares.removeAll(activity.adapter.getSelectedItems());
                activity.adapter.notifyDataSetChanged();
                activity.exitEditMode();
                break;
        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}

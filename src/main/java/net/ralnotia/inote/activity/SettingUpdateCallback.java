/*
 * UpdateFoundListener for the settings page that answers a found update only by making the
 * activity's updateTagView visible.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.model.VersionInfo;
import net.ralnotia.inote.util.UpdateFoundListener;

/**
 * 更新检查回调
 */
class SettingUpdateCallback implements UpdateFoundListener{

    final SettingActivity activity;

    SettingUpdateCallback(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onUpdateFound(VersionInfo updateInfo) {
        // Called on the network thread: the tag is shown on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This callback only ever shows the tag and never hides it, so repeated calls
                // leave it visible.
                activity.updateTagView.setVisibility(View.VISIBLE);
            }
        });
    }
}

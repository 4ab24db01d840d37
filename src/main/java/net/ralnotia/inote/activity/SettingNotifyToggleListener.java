/*
 * Flips the notification setting on each click and saves it under setting_is_notify in
 * preferences. It then redraws the switch from the updated field.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * 开关通知
 */
class SettingNotifyToggleListener implements View.OnClickListener{

    final SettingActivity activity;

    SettingNotifyToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.notifyEnabled = !activity.notifyEnabled;
        me.lxw.dtl.util.PrefsUtil.putBoolean("setting_is_notify", activity.notifyEnabled);
        activity.updateNotifySwitch();
    }
}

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
        // The flag is flipped first, so the setting_is_notify key and the switch both get the new
        // value.
        activity.notifyEnabled = !activity.notifyEnabled;
        me.lxw.dtl.a.a_2.b("setting_is_notify", activity.notifyEnabled);
        activity.updateNotifySwitch();
    }
}

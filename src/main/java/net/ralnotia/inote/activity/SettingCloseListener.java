/*
 * Closes the settings screen by finishing its activity when the attached close control is clicked.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * 关闭设置页面
 */
class SettingCloseListener implements View.OnClickListener{

    final SettingActivity activity;

    SettingCloseListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

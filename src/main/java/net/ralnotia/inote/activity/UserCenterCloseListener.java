/*
 * Closes the user center screen by finishing its activity when the attached close control is
 * clicked.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * 关闭用户中心
 */
class UserCenterCloseListener implements View.OnClickListener{

    final UserCenterActivity activity;

    UserCenterCloseListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

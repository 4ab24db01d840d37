/*
 * Closes the user info screen by finishing its activity when the attached close control is
 * clicked.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * 关闭用户信息页
 */
class UserInfoCloseListener implements View.OnClickListener{

    final UserInfoActivity activity;

    UserInfoCloseListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

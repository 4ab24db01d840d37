/*
 * Reuses the login screen's own intent, sets forget_pwd to true and retargets the intent at
 * RegisterActivity, so that screen receives the flag along with any extras already on the login
 * intent.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.view.View;

class ForgetPwdClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ForgetPwdClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = activity.getIntent();
        intent.putExtra("forget_pwd", true);
        intent.setClass(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }
}

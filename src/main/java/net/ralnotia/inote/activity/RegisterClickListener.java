/*
 * Same hand-off as the forgot-password link but with forget_pwd false: the login intent, extras
 * kept, is retargeted at RegisterActivity and started.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = activity.getIntent();
        intent.putExtra("forget_pwd", false);
        intent.setClass(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }
}

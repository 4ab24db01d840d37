/*
 * Click handler that closes the password-change screen by finishing its ModifyPwdActivity.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class CloseListener implements View.OnClickListener {

    final ModifyPwdActivity activity;

    CloseListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

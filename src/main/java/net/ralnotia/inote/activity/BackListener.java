/*
 * Click handler that closes the help screen by finishing the HelpActivity it was built with.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class BackListener implements View.OnClickListener {

    final HelpActivity activity;

    BackListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

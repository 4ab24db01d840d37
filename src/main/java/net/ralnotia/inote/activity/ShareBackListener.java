/*
 * Back button for the shares screen; it finishes MyShareActivity without leaving edit mode first.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class ShareBackListener implements View.OnClickListener {
    final MyShareActivity activity;

    ShareBackListener(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

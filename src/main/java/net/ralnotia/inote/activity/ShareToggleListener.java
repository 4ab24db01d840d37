/*
 * Edit button handler that switches the shares screen between edit mode and normal mode according
 * to its editing flag.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class ShareToggleListener implements View.OnClickListener {
    final MyShareActivity activity;

    ShareToggleListener(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editing) {
            activity.exitEditMode();
        } else {
            activity.enterEditMode();
        }
    }
}

/*
 * Back button handler for the move-folder screen; it finishes the activity without setting a
 * result here.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class MoveFolderBackListener implements View.OnClickListener {
    final MoveFolderActivity activity;

    MoveFolderBackListener(MoveFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

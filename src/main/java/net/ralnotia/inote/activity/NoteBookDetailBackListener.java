/*
 * Back button of the notebook detail screen that finishes the activity without setting a result.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class NoteBookDetailBackListener implements View.OnClickListener {
    final NoteBookDetailActivity activity;

    NoteBookDetailBackListener(NoteBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

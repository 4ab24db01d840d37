/*
 * Back button of notebook creation; finishing here sets no result, unlike the save path, which
 * returns RESULT_OK.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class NoteBookCreateBackListener implements View.OnClickListener {
    final NoteBookCreateActivity activity;

    NoteBookCreateBackListener(NoteBookCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

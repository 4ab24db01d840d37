/*
 * Finishes the copy-note screen when its back control is tapped, returning to the previous screen.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * 返回上一页
 */
class CopyMyNoteBackListener implements View.OnClickListener {

    final CopyMyNoteActivity activity;

    CopyMyNoteBackListener(CopyMyNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

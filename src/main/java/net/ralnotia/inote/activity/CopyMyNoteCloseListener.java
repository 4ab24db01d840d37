/*
 * Closes the copy-note screen by finishing its activity, the same action the back listener takes.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * 关闭页面
 */
class CopyMyNoteCloseListener implements View.OnClickListener {

    final CopyMyNoteActivity activity;

    CopyMyNoteCloseListener(CopyMyNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Starts the notebook-creation screen on top of the copy-note screen, which stays open underneath
 * so the user returns to it afterwards.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.view.View;

/**
 * 创建笔记本
 */
class CopyMyNoteCreateListener implements View.OnClickListener {

    final CopyMyNoteActivity activity;

    CopyMyNoteCreateListener(CopyMyNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NoteBookCreateActivity.class);
        activity.startActivity(intent);
    }
}

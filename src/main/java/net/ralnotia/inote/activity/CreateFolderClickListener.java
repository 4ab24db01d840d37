/*
 * Click handler that opens folder creation for the notebook on screen, passing that notebook's
 * timestamp to CreateFolderActivity.start.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class CreateFolderClickListener implements View.OnClickListener {
    final NoteBookDetailActivity activity;

    CreateFolderClickListener(NoteBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CreateFolderActivity.start(activity, activity.notebook.getTimestamp());
    }
}

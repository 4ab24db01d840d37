/*
 * Click handler that opens NoteBookCreateActivity from the notebook list, using the list activity
 * both as the Intent's context and as the starter.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.view.View;

class CreateNoteClickListener implements View.OnClickListener {

    final NoteBookListActivity activity;

    CreateNoteClickListener(NoteBookListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent createIntent = new Intent(activity, NoteBookCreateActivity.class);
        activity.startActivity(createIntent);
    }
}

/*
 * Removes every note in the list given at construction from the activity's notes and the
 * application's cards, deletes it through FilingDao.deleteFiling, then refreshes the adapter.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import java.util.ArrayList;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.database.FilingDao;
import net.ralnotia.inote.model.NoteDocument;

class DeleteAllListener implements View.OnClickListener {

    final FilingListActivity activity;
    final ArrayList<NoteDocument> items;

    DeleteAllListener(FilingListActivity activity, ArrayList<NoteDocument> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        for(NoteDocument m : items) {
            activity.notes.remove(m);
            INoteApplication.getInstance().getCards().remove(m);
            FilingDao.deleteFiling(m);
        }
        // Refreshing once after the loop redraws the list a single time, even when items is empty.
        activity.noteAdapter.notifyDataSetChanged();
    }
}

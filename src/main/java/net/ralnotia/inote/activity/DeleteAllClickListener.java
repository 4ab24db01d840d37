/*
 * Deletes every note in the supplied list from the database and from the application's shared
 * template list, then refreshes the notebook list.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import java.util.ArrayList;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.database.MyNoteDao;
import net.ralnotia.inote.model.NoteEntry;

class DeleteAllClickListener implements View.OnClickListener {

	final NoteBookListActivity activity;

	final ArrayList notes;

	DeleteAllClickListener(NoteBookListActivity activity, ArrayList notes) {

		this.activity = activity;

		this.notes = notes;
	}

	@Override
	public void onClick(View v) {

		NoteEntry note;

		int i = 0;

		while (i < notes.size()) {

			note = (NoteEntry) notes.get(i);

			MyNoteDao.deleteMyNote(note);

			INoteApplication.getInstance().getTemplates().remove(note);

			i++;
		}

		// When no notes remain the top button is hidden; the adapter is notified afterwards even
		// if the supplied list was empty.
		if (INoteApplication.getInstance().getTemplates().size() == 0) {
			activity.topButton.setVisibility(View.INVISIBLE);
		}

		activity.noteBookAdapter.notifyDataSetChanged();
	}
}

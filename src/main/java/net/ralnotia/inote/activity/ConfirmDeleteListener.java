/*
 * Confirms the deletion of one note. It removes the note from the database and from the
 * application's shared template list, then refreshes the notebook list. The owning
 * NoteBookListActivity is reached through the menu listener, its view holder and its adapter.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.database.MyNoteDao;
import net.ralnotia.inote.model.NoteEntry;

class ConfirmDeleteListener implements View.OnClickListener {

	final NoteItemMenuListener listener;

	final NoteEntry note;

	ConfirmDeleteListener(NoteItemMenuListener listener, NoteEntry note) {

		this.listener = listener;

		this.note = note;
	}

	@Override
	public void onClick(View v) {

		MyNoteDao.deleteMyNote(note);

		INoteApplication.getInstance().getTemplates().remove(note);

		// When the last note is gone the top button is hidden; the adapter refresh follows in
		// every case.
		if (INoteApplication.getInstance().getTemplates().size() == 0) {
			listener.holder.adapter.activity.topButton.setVisibility(View.INVISIBLE);
		}

		listener.holder.adapter.activity.noteBookAdapter.notifyDataSetChanged();
	}
}

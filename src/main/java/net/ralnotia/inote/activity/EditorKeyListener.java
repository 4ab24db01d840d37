/*
 * Commits a rename when Enter is pressed in the notebook list's name editor. It hides the keyboard
 * and input panel, stores the edited text as the note's name, persists it and refreshes the list.
 */
package net.ralnotia.inote.activity;

import android.view.KeyEvent;
import android.view.View;

import net.ralnotia.inote.database.MyNoteDao;
import net.ralnotia.inote.model.NoteEntry;
import net.ralnotia.inote.util.CommonUtils;

class EditorKeyListener implements View.OnKeyListener {

	final NoteBookListActivity activity;

	final NoteEntry model;

	EditorKeyListener(NoteBookListActivity activity, NoteEntry model) {

		this.activity = activity;

		this.model = model;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		boolean ret = false;

		// Only the key-down event acts, so one Enter press renames once. Returning false for every
		// other event leaves normal typing to the edit text.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			switch (keyCode) {

				case KeyEvent.KEYCODE_ENTER:

					CommonUtils.hideKeyboardFromView(activity, activity.nameEdit);

					activity.inputLayout.setVisibility(View.GONE);

					model.setName(activity.nameEdit.getText().toString());

					MyNoteDao.updateMyNote(model);

					activity.noteBookAdapter.notifyDataSetChanged();

					ret = true;

					break;

				default:

					break;
			}
		}

		return ret;
	}
}

/*
 * Handles a tap in the notebook list. It selects the row, shows the matching template's name,
 * records the choice with selectNoteBook and closes the open panels with hideAll.
 */
package net.ralnotia.inote.activity;

import android.view.View;
import android.widget.AdapterView;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.model.NoteEntry;

class DraftToFilingNoteBookListener implements AdapterView.OnItemClickListener {
	final DraftToFilingActivity activity;

	DraftToFilingNoteBookListener(DraftToFilingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The position indexes the application's template list, so the notebook list must show
		// templates in that same order.
		activity.noteListView.setSelection(position);
		NoteEntry target = INoteApplication.getInstance()
				.getTemplates().get(position);
		activity.noteTextView.setText(target.getName());
		activity.selectNoteBook(position);
		// hideAll runs last, after the name and the choice are already set.
		activity.hideAll(null);
	}
}

/*
 * On click, starts NoteBookListActivity from the draft list screen with an explicit intent,
 * without finishing the draft list, so it stays on the back stack.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.view.View;

class DraftNoteBookListener implements View.OnClickListener {

	final DraftListActivity draftList;

	DraftNoteBookListener(DraftListActivity draftList) {
		this.draftList = draftList;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(draftList, NoteBookListActivity.class);
		draftList.startActivity(intent);
	}

}

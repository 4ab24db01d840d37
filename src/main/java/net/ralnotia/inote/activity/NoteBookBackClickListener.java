/*
 * Click handler that finishes NoteBookListActivity, whatever view triggered it.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class NoteBookBackClickListener implements View.OnClickListener {

	final NoteBookListActivity activity;

	NoteBookBackClickListener(NoteBookListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}
}

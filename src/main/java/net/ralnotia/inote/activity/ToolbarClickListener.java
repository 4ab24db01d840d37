/*
 * Click handler that opens or closes NoteBookListActivity's sliding menu by toggling it.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {

	final NoteBookListActivity activity;

	ToolbarClickListener(NoteBookListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.getSlidingMenu().toggle();
	}
}

/*
 * ActionMode callback for the draft writing activity's text boxes that refuses every action mode.
 */
package net.ralnotia.inote.activity;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Keeps the copy and paste bar away from text boxes, whose long press deletes them.
 */
class TextSelectionCallback implements ActionMode.Callback {
	final DraftWriteActivity activity;

	TextSelectionCallback(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Returning false here aborts the action mode before it is shown, so the prepare and item
		// callbacks are not expected to run.
		return false;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
	}
}

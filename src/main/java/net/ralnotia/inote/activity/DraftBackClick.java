/*
 * Routes the back button to saveAndExit, so the page is written before the editor closes.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * Title back button: saves the page and leaves the editor.
 */
class DraftBackClick implements View.OnClickListener {
	final DraftWriteActivity activity;

	DraftBackClick(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveAndExit();
	}
}

/*
 * removeLastImage acts on customImage as a whole, and the pressed view v is not read; the change
 * is saved at once.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * A long press on a picked picture or emoji removes it from the page and the note.
 */
class DraftImageDeleteLongClick implements View.OnLongClickListener {
	final DraftWriteActivity activity;

	DraftImageDeleteLongClick(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.customImage.removeLastImage();
		activity.saveInBackground();
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}

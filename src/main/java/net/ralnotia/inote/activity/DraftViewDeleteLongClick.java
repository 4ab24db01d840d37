/*
 * Each text-box view must carry its TextAccessory as its tag. The view leaves plusViews, the
 * accessory leaves the note, and then the note is saved.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.model.TextAccessory;

/**
 * A long press on a text box removes it from the page and from the note.
 */
class DraftViewDeleteLongClick implements View.OnLongClickListener {
	final DraftWriteActivity activity;

	DraftViewDeleteLongClick(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.plusViews.removeView(v);
		activity.note.removeDot((TextAccessory) v.getTag());
		activity.saveInBackground();
		return true;
	}
}

package net.ralnotia.inote.activity;

import android.view.View;

/**
 * Title share button: shares a snapshot of the page.
 */
class DraftCancelClick implements View.OnClickListener {
	final DraftWriteActivity activity;

	DraftCancelClick(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareDraft();
	}
}

/*
 * Forwards the click to shareDraft; building and sending the snapshot happen there.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * Title share button: shares a snapshot of the page.
 */
class DraftShareClick implements View.OnClickListener {
	final DraftWriteActivity activity;

	DraftShareClick(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareDraft();
	}
}

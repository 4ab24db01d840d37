/*
 * Click handler that closes DraftToFilingActivity by calling finish(), setting no result here.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class DraftToFilingCloseListener implements View.OnClickListener {
	final DraftToFilingActivity activity;

	DraftToFilingCloseListener(DraftToFilingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

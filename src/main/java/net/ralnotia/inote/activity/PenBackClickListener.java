/*
 * Click handler that finishes PenListActivity, regardless of which view was clicked.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class PenBackClickListener implements View.OnClickListener {

	final PenListActivity activity;

	PenBackClickListener(PenListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

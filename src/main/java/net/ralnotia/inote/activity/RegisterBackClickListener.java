/*
 * Click handler that finishes RegisterActivity, whichever view was clicked.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterBackClickListener(RegisterActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Click handler that finishes whichever Activity it was constructed with, no matter which view was
 * clicked.
 */
package net.ralnotia.inote.activity;

import android.app.Activity;
import android.view.View;

class AlarmBackClickListener implements View.OnClickListener {

	final Activity activity;

	AlarmBackClickListener(Activity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}
}

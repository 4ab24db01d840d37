/*
 * Click handler that finishes PhotoActivity without setting any result.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class PhotoBackClickListener implements View.OnClickListener {

	final PhotoActivity activity;

	PhotoBackClickListener(PhotoActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

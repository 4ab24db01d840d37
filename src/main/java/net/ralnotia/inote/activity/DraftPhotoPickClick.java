/*
 * Starts PhotoActivity for a result; the editor's onActivityResult must check request code 10000
 * to take the picked picture.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.view.View;

/**
 * Picks a picture from the device; the result comes back like an emoji, as request 10000.
 */
class DraftPhotoPickClick implements View.OnClickListener {
	final DraftWriteActivity activity;

	DraftPhotoPickClick(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, PhotoActivity.class), 10000);
	}
}

/*
 * Handles the cover source menu. It starts PhotoActivity with isSysAlbum true only for position 0
 * and passes the note along as "model". The chosen result comes back to NoteBookListActivity's
 * onActivityResult under request code 10001.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.view.View;

import net.ralnotia.inote.impl.widget.ItemClickListener;
import net.ralnotia.inote.model.NoteEntry;

class PhotoChooseListener implements ItemClickListener {

	final NoteBookListActivity activity;

	final NoteEntry model;

	PhotoChooseListener(NoteBookListActivity activity, NoteEntry model) {

		this.activity = activity;

		this.model = model;
	}

	@Override
	public void onItemClick(View view, int position) {

		final Intent intent;

		intent = new Intent(activity, PhotoActivity.class);

		intent.putExtra("isSysAlbum", position == 0);

		intent.putExtra("model", model);

		activity.startActivityForResult(intent, 10001);
	}
}

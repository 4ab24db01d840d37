/*
 * Runs when a photo is tapped. It stores the photo's path as the cover of the "model" note passed
 * to PhotoActivity and persists it. It then finishes with RESULT_OK, carrying "imageUrl" and the
 * model.
 */
package net.ralnotia.inote.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.ralnotia.inote.database.MyNoteDao;
import net.ralnotia.inote.model.NoteEntry;

class PhotoSelectListener implements View.OnClickListener {

	final PhotoAdapter adapter;

	final int position;

	PhotoSelectListener(PhotoAdapter adapter, int position) {

		this.adapter = adapter;

		this.position = position;
	}

	@Override
	public void onClick(View v) {

		Intent intent;

		NoteEntry model;

		model = (NoteEntry) adapter.activity.getIntent().getSerializableExtra("model");

		// Without a model nothing is written to the database, but the result still carries the
		// path, along with a null model.
		if (model != null) {

			model.setCover((String) adapter.activity.photoList.get(position));

			MyNoteDao.updateMyNote(model);
		}

		intent = new Intent();

		intent.putExtra("imageUrl", (String) adapter.activity.photoList.get(position));

		intent.putExtra("model", model);

		adapter.activity.setResult(Activity.RESULT_OK, intent);

		adapter.activity.finish();
	}
}

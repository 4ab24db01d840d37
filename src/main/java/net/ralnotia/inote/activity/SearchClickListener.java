/*
 * Click handler that starts SearchActivity from the notebook list, passing no extras.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {

	final NoteBookListActivity activity;

	SearchClickListener(NoteBookListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.startActivity(new Intent(activity, SearchActivity.class));
	}
}

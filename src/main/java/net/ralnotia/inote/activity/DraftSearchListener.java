/*
 * On click, opens SearchActivity from the draft list screen with an explicit intent; the draft
 * list itself is not finished.
 */
package net.ralnotia.inote.activity;

import android.content.Intent;
import android.view.View;

class DraftSearchListener implements View.OnClickListener {

	final DraftListActivity draftList;

	DraftSearchListener(DraftListActivity draftList) {
		this.draftList = draftList;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(draftList, SearchActivity.class);
		draftList.startActivity(intent);
	}

}

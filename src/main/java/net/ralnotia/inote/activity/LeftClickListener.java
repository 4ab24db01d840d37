/*
 * Click listener that holds the draft list activity and calls toggle on whatever draftList.a()
 * returns.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * The menu button opens or closes the side menu.
 */
class LeftClickListener implements View.OnClickListener {
	final DraftListActivity draftList;

	LeftClickListener(DraftListActivity draftList) {
		this.draftList = draftList;
	}

	@Override
	public void onClick(View view) {
		draftList.a().toggle();
	}
}

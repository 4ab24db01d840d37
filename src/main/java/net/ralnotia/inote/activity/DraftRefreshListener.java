package net.ralnotia.inote.activity;

import android.view.View;

/**
 * Manual refresh button that hands off to the draft list's refresh (its Action run).
 */
class DraftRefreshListener implements View.OnClickListener {
	final DraftListActivity draftList;

	DraftRefreshListener(DraftListActivity draftList) {
		this.draftList = draftList;
	}

	@Override
	public void onClick(View view) {
		draftList.run();
	}
}

/*
 * Turns a sort-menu row into one of DraftListActivity's three sort calls, so the rows in the menu
 * must follow the position mapping below.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.impl.widget.ItemClickListener;

class DraftSortMenuListener implements ItemClickListener {

	final DraftListActivity draftList;

	DraftSortMenuListener(DraftListActivity draftList) {
		this.draftList = draftList;
	}

	@Override
	public void onItemClick(View view, int position) {
		// Position 0 sorts by creation time, 1 by tag, and any other position by update time.
		if (position == 0)
			draftList.sortByCreateTime();
		else if (position == 1)
			draftList.sortByTag();
		else
			draftList.sortByUpdateTime();
	}
}

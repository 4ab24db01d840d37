/*
 * Closes the draft list's search bar: hides inputLayout with GONE so it takes no space, then hides
 * the soft keyboard from searchEdit.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.util.CommonUtils;

class DraftSearchCloseListener implements View.OnClickListener {
	final DraftListActivity draftList;

	DraftSearchCloseListener(DraftListActivity draftList) {
		this.draftList = draftList;
	}

	@Override
	public void onClick(View view) {
		draftList.inputLayout.setVisibility(View.GONE);
		CommonUtils.hideKeyboardFromView(draftList, draftList.searchEdit);
	}
}

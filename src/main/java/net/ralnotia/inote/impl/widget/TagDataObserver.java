/*
 * Rebuilds the layout's tag views through populateViews on each data change; invalidation only
 * runs the default handling.
 */
package net.ralnotia.inote.impl.widget;

import android.database.DataSetObserver;

class TagDataObserver extends DataSetObserver {

	final TagCloudLayout layout;

	TagDataObserver(TagCloudLayout cloudlayout) {
		layout = cloudlayout;
	}

	@Override
	public void onChanged() {
		layout.populateViews();
	}

	@Override
	public void onInvalidated() {
		super.onInvalidated();
	}
}

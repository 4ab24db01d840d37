/*
 * Holds one tag index fixed at creation and passes it to the layout's itemClickListener on each
 * click, doing nothing while that listener is null.
 */
package net.ralnotia.inote.impl.widget;

import android.view.View;

class TagClickListener implements View.OnClickListener {

	final TagCloudLayout layout;
	final int index;

	TagClickListener(TagCloudLayout tagcloudlayout, int tagindex) {
		layout = tagcloudlayout;
		index = tagindex;
	}

	@Override
	public void onClick(View view) {
		if (layout.itemClickListener != null) {
			layout.itemClickListener.onTagClick(index);
		}
	}
}

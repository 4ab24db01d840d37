/*
 * On click, reports -1 through onTagOverflow, a value no tags index takes, so receivers can tell
 * it apart.
 */
package net.ralnotia.inote.impl.widget;

import android.view.View;

class TagCloudClickListener implements View.OnClickListener {

	final TagCloudView view;

	TagCloudClickListener(TagCloudView tagcloudview) {
		view = tagcloudview;
	}

	@Override
	public void onClick(View p1) {
		if (view.onTagClickListener != null) {
			view.onTagClickListener.onTagOverflow(-1);
		}
	}
}

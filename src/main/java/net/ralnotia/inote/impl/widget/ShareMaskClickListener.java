/*
 * Dismisses the ShareDialog when its mask area is tapped, with no share made.
 */
package net.ralnotia.inote.impl.widget;

import android.view.View;

class ShareMaskClickListener implements View.OnClickListener {

	final ShareDialog dialog;

	ShareMaskClickListener(ShareDialog sharedialog) {
		dialog = sharedialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}

/*
 * Runs after an ActionSheet tap: re-enables the mask, closes the dialog, then calls listener only
 * for tags below items.length, so cancel and untagged mask taps report nothing.
 */
package net.ralnotia.inote.impl.widget;

import android.view.View;

public class ItemClickRunnable implements Runnable {

	final ActionSheet dialog;

	View view;

	public ItemClickRunnable(ActionSheet actionsheet, View v) {
		dialog = actionsheet;
		this.view = v;
	}

	@Override
	public void run() {
		dialog.mask.setClickable(true);
		dialog.superDismiss();
		if (view.getTag() != null) {
			int j = ((Integer) view.getTag()).intValue();
			if (dialog.listener != null && j < dialog.items.length) {
				dialog.listener.onItemClick(view, j);
			}
		}
	}
}

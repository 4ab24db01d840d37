/*
 * Closes the ActionSheet without animation after its slide-out, re-enabling the mask first.
 */
package net.ralnotia.inote.impl.widget;

class DismissRunnable implements Runnable {

	final ActionSheet dialog;

	DismissRunnable(ActionSheet actionsheet) {
		dialog = actionsheet;
	}

	@Override
	public void run() {
		dialog.mask.setClickable(true);
		if (dialog.isShowing())
			dialog.superDismiss();
	}
}

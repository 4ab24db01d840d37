/*
 * Shows the pending-connection state: the selected device's title, with the progress bar visible
 * and the connected icon hidden.
 */
package net.ralnotia.inote.activity;

import android.view.View;

class PenDisconnectedUpdater implements Runnable {

	final PenListActivity activity;

	PenDisconnectedUpdater(PenListActivity activity) {
		this.activity = activity;
	}

	public void run() {

		activity.deviceNameText
				.setText(activity.selectedDevice.getTitle());

		activity.connectingBar.setVisibility(View.VISIBLE);

		activity.connectedIcon.setVisibility(View.GONE);
	}
}

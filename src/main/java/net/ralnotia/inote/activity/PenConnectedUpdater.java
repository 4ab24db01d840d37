/*
 * Updates PenListActivity for a connected pen. It shows the connection panel with the device
 * title, marks the device checked, and swaps the progress bar for the connected icon.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.service.ScanServiceClient;

class PenConnectedUpdater implements Runnable {

	final PenListActivity activity;

	PenConnectedUpdater(PenListActivity activity) {

		this.activity = activity;
	}

	public void run() {

		// If the scan client reports no selected pen, the device the activity already holds is
		// shown instead.
		if (ScanServiceClient.getInstance().getSelectedPen() != null) {

			activity.selectedDevice = ScanServiceClient.getInstance().getSelectedPen();
		}

		activity.connectLayout.setVisibility(View.VISIBLE);

		activity.deviceNameText.setText(activity.selectedDevice.getTitle());

		activity.selectedDevice.setChecked(true);

		activity.connectingBar.setVisibility(View.GONE);

		activity.connectedIcon.setVisibility(View.VISIBLE);
	}
}

/*
 * Runnable that switches the pen list to its connecting state. It takes the scan client's selected
 * pen when there is one, shows the connect layout with that pen's title, unchecks the pen, and
 * shows the progress bar in place of the connected icon.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.service.ScanServiceClient;

class PenConnectingUpdater implements Runnable {

	final PenListActivity activity;

	PenConnectingUpdater(PenListActivity activity) {
		this.activity = activity;
	}

	public void run() {

		// With no selected pen, the activity's previous selectedDevice is kept, and it must be
		// non-null for the calls below.
		if (ScanServiceClient.getInstance().getSelectedPen() != null) {

			activity.selectedDevice = ScanServiceClient.getInstance().getSelectedPen();
		}

		activity.connectLayout.setVisibility(View.VISIBLE);

		activity.selectedDevice.setChecked(false);

		activity.deviceNameText
				.setText(activity.selectedDevice.getTitle());

		activity.connectingBar.setVisibility(View.VISIBLE);

		activity.connectedIcon.setVisibility(View.GONE);
	}
}

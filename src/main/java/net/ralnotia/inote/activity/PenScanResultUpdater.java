/*
 * Runnable that refreshes the pen list after a scan. If the selected device is among the found
 * devices, it is checked, and the connecting bar or the connected icon is shown according to the
 * current connection state; the name text and the list are then refreshed.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.service.ConnectionState;
import net.ralnotia.inote.service.ConnectionStateManager;

class PenScanResultUpdater implements Runnable {

	final PenListActivity activity;

	PenScanResultUpdater(PenListActivity activity) {
		this.activity = activity;
	}

	public void run() {

		// contains compares using the device's equals; when the device is absent, the check mark
		// and the indicators are left as they were.
		if (activity.devices.contains(activity.selectedDevice)) {

			activity.selectedDevice.setChecked(true);

			if (ConnectionStateManager.getInstance().getState() != ConnectionState.connected) {

				activity.connectingBar.setVisibility(View.VISIBLE);

				activity.connectedIcon.setVisibility(View.GONE);
			} else {

				activity.connectingBar.setVisibility(View.GONE);

				activity.connectedIcon.setVisibility(View.VISIBLE);
			}
		}

		// Runs in both cases, so selectedDevice must be non-null even when the scan did not find
		// it.
		activity.deviceNameText.setText(activity.selectedDevice.getTitle());

		activity.deviceAdapter.notifyDataSetChanged();
	}
}

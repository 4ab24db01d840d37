/*
 * Toggles the application-wide syncEnabled flag. Turning it on resumes scanning and shows the
 * device list with the open switch icon. Turning it off stops scanning, replaces the selected
 * device with a new ListItem, and hides the connection panel and the list.
 */
package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.INoteApplication;
import net.ralnotia.inote.ListItem;
import net.ralnotia.inote.R;
import net.ralnotia.inote.service.ScanServiceClient;

class PenSwitchClickListener implements View.OnClickListener {

	final PenListActivity activity;

	PenSwitchClickListener(PenListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		INoteApplication.syncEnabled = !INoteApplication.syncEnabled;

		if (INoteApplication.syncEnabled) {

			ScanServiceClient.getInstance().resumeScan();

			activity.deviceList.setVisibility(View.VISIBLE);

			activity.switchIcon.setImageResource(R.drawable.note_switch_open);
		} else {

			ScanServiceClient.getInstance().stopScan();

			// Dropping the old pen here means the pen updaters no longer read it.
			activity.selectedDevice = new ListItem();

			activity.connectLayout.setVisibility(View.GONE);

			activity.deviceList.setVisibility(View.GONE);

			activity.switchIcon.setImageResource(R.drawable.note_switch_close);
		}
	}
}

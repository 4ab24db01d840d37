package net.ralnotia.inote.activity;

import android.view.View;

import net.ralnotia.inote.service.ScanServiceClient;

class PenStatusUpdater implements Runnable {

	final PenListActivity activity;

	PenStatusUpdater(PenListActivity activity) {
		this.activity = activity;
	}

	public void run() {

		activity.deviceNameText
				.setText(ScanServiceClient.getInstance().getSelectedPen().getTitle());

		activity.connectingBar.setVisibility(View.VISIBLE);

		activity.connectedIcon.setVisibility(View.GONE);
	}
}

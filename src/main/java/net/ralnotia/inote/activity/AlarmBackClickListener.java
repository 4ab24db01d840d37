package net.ralnotia.inote.activity;

import android.view.View;

class AlarmBackClickListener implements View.OnClickListener {

	final AlarmListActivity activity;

	AlarmBackClickListener(AlarmListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}
}

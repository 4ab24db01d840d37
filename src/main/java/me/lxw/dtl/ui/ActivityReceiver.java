/*
 * Forwards broadcasts to a UIBaseActivity: an int extra named what equal to -1 finishes the
 * activity, and any other value goes to handleBroadcast.
 */
package me.lxw.dtl.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivityReceiver extends BroadcastReceiver {
	final UIBaseActivity activity;

	ActivityReceiver(UIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// An absent extra reads as 1, so it is handed on rather than closing the activity.
		final int what = intent.getIntExtra("what", 1);
		switch (what) {
		case -1:
			activity.finish();
			return;
		default:
			activity.handleBroadcast(what, intent);
		}
	}
}

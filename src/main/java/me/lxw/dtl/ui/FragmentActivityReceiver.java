/*
 * Routes broadcasts for a UIBaseFragmentActivity: what equal to -1 finishes it, and any other
 * value, 1 when the extra is absent, goes to dispatchBroadcast for its fragments.
 */
package me.lxw.dtl.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FragmentActivityReceiver extends BroadcastReceiver {
	final UIBaseFragmentActivity activity;

	FragmentActivityReceiver(UIBaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final int what = intent.getIntExtra("what", 1);
		switch (what) {
		case -1:
			activity.finish();
			return;
		default:
			activity.dispatchBroadcast(what, intent);
		}
	}
}

/*
 * Returning true for every message means other what values are swallowed as well, and the
 * Handler's own handleMessage never runs.
 */
package net.ralnotia.inote.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0, sent by onPenInfoChanged, draws the live pen path on the main thread.
 */
class DraftUiHandler implements Handler.Callback {
	final DraftWriteActivity activity;

	DraftUiHandler(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.drawCurrentPath();
		}
		return true;
	}
}

/*
 * The button's selected state is the only record of a running recording. DraftRecordListener's
 * callbacks set it, not this click, so a start that fails leaves the button unselected.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * The voice button starts a recording, or stops the one it shows as running.
 */
class DraftRecordToggleClick implements View.OnClickListener {
	final DraftWriteActivity activity;

	DraftRecordToggleClick(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.isSelected()) {
			activity.voiceRecorder.stop();
		} else {
			activity.voiceRecorder.start();
		}
	}
}

/*
 * Opens AlarmActivity for the open draft with type 1 and folder id 0, where filings pass type 2
 * and their own folder id.
 */
package net.ralnotia.inote.activity;

import android.view.View;

/**
 * Sets a reminder for this draft.
 */
class DraftAlarmClick implements View.OnClickListener {
	final DraftWriteActivity activity;

	DraftAlarmClick(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlarmActivity.start(activity, activity.note.getName(), activity.note.getCoverPath(), 1,
				activity.note.getPaperId(), 0L);
	}
}

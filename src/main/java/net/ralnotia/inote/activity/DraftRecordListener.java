/*
 * Keeps the voice button's selected state in step with the recorder, and DraftRecordToggleClick
 * reads that state to choose start or stop. A finished recording is added to the note with addText
 * and saved at once. An error only clears the button and shows the message for errorCode. Progress
 * ticks are ignored.
 */
package net.ralnotia.inote.activity;

import me.lxw.dtl.util.AppUtils;

import net.ralnotia.inote.media.ErrorMessages;
import net.ralnotia.inote.media.RecordListener;
import net.ralnotia.inote.model.AudioItem;

/**
 * The voice button shows while recording; a finished recording becomes an audio item of the note.
 */
class DraftRecordListener implements RecordListener {
	final DraftWriteActivity activity;

	DraftRecordListener(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(AudioItem item) {
		activity.addVoiceButton.setSelected(true);
	}

	@Override
	public void onError(int errorCode) {
		activity.addVoiceButton.setSelected(false);
		AppUtils.showToast(ErrorMessages.getErrorMessage(activity, errorCode));
	}

	@Override
	public void onStop(AudioItem item) {
		activity.addVoiceButton.setSelected(false);
		activity.note.addText(item);
		activity.saveInBackground();
	}

	@Override
	public void onProgress(int seconds) {
	}
}

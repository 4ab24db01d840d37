/*
 * Carries the note given at construction to DraftDao.updateDraft, so the row written holds that
 * object's state when run executes, not when the task was made.
 */
package net.ralnotia.inote.activity;

import net.ralnotia.inote.database.DraftDao;
import net.ralnotia.inote.model.NoteDocumentExt;

/**
 * Writes one draft to tabdraft; run on a worker thread.
 */
class DraftItemSaveTask implements Runnable {
	final DraftWriteActivity activity;
	final NoteDocumentExt note;

	DraftItemSaveTask(DraftWriteActivity activity, NoteDocumentExt note) {
		this.activity = activity;
		this.note = note;
	}

	@Override
	public void run() {
		DraftDao.updateDraft(note);
	}
}

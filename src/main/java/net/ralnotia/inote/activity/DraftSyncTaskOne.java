package net.ralnotia.inote.activity;

/**
 * Saves the note the editor holds when this task is made.
 */
class DraftSyncTaskOne extends DraftItemSaveTask {

	DraftSyncTaskOne(DraftWriteActivity activity) {
		super(activity, activity.note);
	}
}

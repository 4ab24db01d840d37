package net.ralnotia.inote.activity;

/**
 * Saves the note the editor holds when this task is made.
 */
class DraftSyncTaskThree extends DraftItemSaveTask {

	DraftSyncTaskThree(DraftWriteActivity activity) {
		super(activity, activity.note);
	}
}

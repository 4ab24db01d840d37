package net.ralnotia.inote.activity;

/**
 * Saves the note the editor holds when this task is made.
 */
class DraftSyncTaskTwo extends DraftItemSaveTask {

	DraftSyncTaskTwo(DraftWriteActivity activity) {
		super(activity, activity.note);
	}
}

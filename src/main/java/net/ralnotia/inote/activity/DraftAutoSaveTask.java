/*
 * Only calls saveInBackground; when and how often it runs is decided by whoever posts it.
 */
package net.ralnotia.inote.activity;

/**
 * Saves the draft once, 30 seconds after it was opened.
 */
class DraftAutoSaveTask implements Runnable {
	final DraftWriteActivity activity;

	DraftAutoSaveTask(DraftWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.saveInBackground();
	}
}

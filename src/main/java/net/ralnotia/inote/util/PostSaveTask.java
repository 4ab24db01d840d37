/*
 * BitmapSaveTask posts this after a save. It runs every ActionList action only when that task's
 * notifyChanges flag was set.
 */
package net.ralnotia.inote.util;

import net.ralnotia.inote.event.ActionList;

class PostSaveTask implements Runnable {
	final BitmapSaveTask saveTask;

	PostSaveTask(BitmapSaveTask task) {
		saveTask = task;
	}

	@Override
	public void run() {
		if (saveTask.notifyChanges) {
			ActionList.getInstance().runAll();
		}
	}
}
